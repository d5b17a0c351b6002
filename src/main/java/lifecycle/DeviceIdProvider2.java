/*
 * Default id source that reads both ids through DeviceUtils using Analytics.context, which must be
 * set before either call.
 */
package lifecycle;

import androidx.annotation.Nullable;

import device.DeviceUtils;

public final class DeviceIdProvider2 implements DeviceIdProvider {

  @Override
  public String getOpenId() {
    return DeviceUtils.getOpenId(Analytics.context);
  }

  @Nullable
  @Override
  public String getAndroidId() {
    return DeviceUtils.getAndroidId(Analytics.context);
  }
}
