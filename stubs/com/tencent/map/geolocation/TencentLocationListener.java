// Stand-in for the Tencent location SDK (com.tencent.map.geolocation): see TencentLocationManager.
package com.tencent.map.geolocation;

public interface TencentLocationListener {
    /** A fix, with ERROR_OK or the error its places met; reason is never null. */
    void onLocationChanged(TencentLocation location, int error, String reason);

    void onStatusUpdate(String name, int status, String desc);
}
