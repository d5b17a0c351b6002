/*
 * Stand-in for the ByteDance AppLog attribution SDK, which no registry serves: it keeps the config it
 * was started with and the events handed to it, and sends nothing.
 */
package com.bytedance.applog

import android.content.Context
import org.json.JSONObject

object AppLog {
    @JvmStatic var config: InitConfig? = null
        private set
    @JvmStatic var encryptAndCompress = false
        private set
    @JvmField val events = ArrayList<Pair<String, JSONObject?>>()

    @JvmStatic
    fun setEncryptAndCompress(enable: Boolean) {
        encryptAndCompress = enable
    }

    @JvmStatic
    fun init(context: Context, config: InitConfig) {
        this.config = config
    }

    @JvmStatic
    fun onEventV3(event: String, params: JSONObject?, type: Int) {
        if (config != null) {
            events.add(event to params)
        }
    }
}
