package app.common

/**
 * Load state of a value: Initial with optional data, Success with data, or Failure holding only an
 * error.
 */
sealed class Resource<T>(open val data: T? = null, open val error: Throwable? = null) {
    data class Initial<T>(override val data: T? = null) : Resource<T>(data)
    data class Success<T>(override val data: T) : Resource<T>(data)
    class Failure<T>(override val error: Throwable) : Resource<T>(error = error)
}
