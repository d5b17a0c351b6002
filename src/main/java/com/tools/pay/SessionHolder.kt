package com.tools.pay

/**
 * Whether this device is signed in to the pay server; kept in PaySettings so that it outlives the
 * process.
 */
class SessionHolder {
    fun hasRegister(): Boolean = PaySettings.hasRegister

    fun setHasRegister(hasRegister: Boolean) {
        PaySettings.hasRegister = hasRegister
    }

    companion object {
        /**
         * The state lives in PaySettings, so any instance reads and writes the same value.
         */
        val instance = SessionHolder()
    }
}
