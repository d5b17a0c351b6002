/*
 * Gives the MD5 of DeviceInfo.deviceKey's value, which must be a String.
 */
package phonelogin.ui

import app.subscribe.ui2.CommonUtils

object CipherKeyProvider {
      operator fun invoke() = CommonUtils.md5(DeviceInfo.deviceKey.value as String)
}
