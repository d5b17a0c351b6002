/*
 * Builds a device ID from the prefix plus a dashless UUID. The UUID is random for a blank seed and
 * name-based otherwise, so one seed always gives the same ID. The result is saved under key_udid
 * and in deviceId.
 */
package phonelogin.ui

import java.util.UUID

object DeviceIdGenerator {

    /**
     * 生成设备ID
     * @param profix 前缀
     * @param seed 种子
     * @return 设备ID
     */
    fun generateDeviceId(profix: String, seed: String): String {
        deviceId = if (seed.isBlank()) {
            profix + UUID.randomUUID().toString().replace("-", "")
        } else {
            profix + UUID.nameUUIDFromBytes(seed.toByteArray()).toString().replace("-", "")
        }
        PrefsHolder.prefsLazy.value.prefs.edit().putString("key_udid", deviceId).apply()
        return deviceId
    }

    var deviceId = ""
}
