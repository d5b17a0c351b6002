package app.home.callbacks

/** Posted on the EventBus when the current team, or its VIP state, changed. */
class TeamChangedEvent
