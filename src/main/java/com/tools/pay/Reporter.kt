/*
 * Forwards named events to Analytics.track, first copying any given parameters into a new HashMap.
 */
package com.tools.pay

import lifecycle.Analytics

internal object Reporter {

    fun onEvent(eventKey: String, map: Map<String, Any?>? = null) {
        val parameters = HashMap<String, Any?>()
        map?.let { parameters.putAll(it) }
        Analytics.track(eventKey, parameters, false)
    }
}
