package app.team.manager

/** Takes the name the invite dialog's input holds when the dialog closes. */
typealias InviteByNameHandler = (String) -> Unit
