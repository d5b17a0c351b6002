// Stand-in for the Tencent location SDK (com.tencent.map.geolocation): see TencentLocationManager.
// What a request asks for: at REQUEST_LEVEL_POI the places near each fix, and GPS fixes when allowed.
package com.tencent.map.geolocation;

public final class TencentLocationRequest {
    public static final int REQUEST_LEVEL_POI = 4;

    int requestLevel;
    boolean allowGps = true;

    private TencentLocationRequest() {
    }

    public static TencentLocationRequest create() {
        return new TencentLocationRequest();
    }

    public TencentLocationRequest setRequestLevel(int level) {
        requestLevel = level;
        return this;
    }

    public TencentLocationRequest setAllowGPS(boolean allow) {
        allowGps = allow;
        return this;
    }
}
