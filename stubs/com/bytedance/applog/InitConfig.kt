/*
 * Stand-in for the ByteDance AppLog SDK's start settings (see AppLog.kt): the app id, channel and
 * the switches the app sets.
 */
package com.bytedance.applog

class InitConfig(val appId: String, val channel: String) {
    val switches = HashMap<String, Any>()

    fun setUriConfig(config: Int) { switches["uri"] = config }
    fun setImeiEnable(enable: Boolean) { switches["imei"] = enable }
    fun setMacEnable(enable: Boolean) { switches["mac"] = enable }
    fun setIccIdEnabled(enable: Boolean) { switches["iccid"] = enable }
    fun setSerialNumberEnable(enable: Boolean) { switches["serial"] = enable }
    fun setGaidEnabled(enable: Boolean) { switches["gaid"] = enable }
    fun setOperatorInfoEnabled(enable: Boolean) { switches["operator"] = enable }
    fun setAutoTrackEnabled(enable: Boolean) { switches["autoTrack"] = enable }
    fun enableDeferredALink() { switches["deferredALink"] = true }
    fun setLogEnable(enable: Boolean) { switches["log"] = enable }
    fun setEnablePlay(enable: Boolean) { switches["play"] = enable }
}
