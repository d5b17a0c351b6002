package app.team.manager

/**
 * EventBus message; with refreshNeeded true, the photo list reloads from page one.
 */
class UpdateEvent {

	var refreshNeeded: Boolean = false
}
