package app.event

/** Posted on the EventBus when the team data was changed and screens should reload it. */
class RefreshEvent
