package app.callback

/** The one-key login's state as OneKeyLoginManager keeps it; -1 until a login has run. */
class LoginStatus(var status: Int)
