package app.util

/** The class's simple name, for log tags; an anonymous class gives its outer class's name. */
fun Any.simpleClassName(): String =
    if (javaClass.isAnonymousClass) {
        // For example a.b.Outer$1 gives Outer. The name before the first $ wins, even for nested
        // classes.
        javaClass.name.substringBefore("$").substringAfterLast(".")
    } else {
        javaClass.simpleName
    }
