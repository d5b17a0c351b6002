package app.common2

/** The component below the app-wide one: it reaches its services through [parent]. */
class ApiException(val parent: AppComponent)
