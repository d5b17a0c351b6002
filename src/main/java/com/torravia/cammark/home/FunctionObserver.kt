package com.torravia.cammark.home

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

// Observer that forwards each value to the wrapped function; equal to any observer wrapping the same function
class FunctionObserver(private val function: TimeUpdateHandler2) : Observer<Any?>, FunctionAdapter {
    /**
     * Equality compares wrapped functions, so removing an observer works with a new wrapper around
     * the same handler.
     */
    override fun equals(other: Any?): Boolean {
        if ((other is Observer<*>) && (other is FunctionAdapter)) {
            return function == other.getFunctionDelegate()
        }
        return false
    }

    override fun getFunctionDelegate(): Function<*> {
        return function
    }

    /**
     * Hash matches equals by using the wrapped function's hash.
     */
    override fun hashCode(): Int {
        return function.hashCode()
    }

    override fun onChanged(param: Any?) {
        // Throws ClassCastException if a non-Long or null value is emitted.
        function.invoke(param as Long)
    }
}
