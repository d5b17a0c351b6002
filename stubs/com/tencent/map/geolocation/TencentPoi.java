// Stand-in for the Tencent location SDK (com.tencent.map.geolocation): see TencentLocationManager.
// A place near a fix.
package com.tencent.map.geolocation;

public interface TencentPoi {
    String getName();
}
