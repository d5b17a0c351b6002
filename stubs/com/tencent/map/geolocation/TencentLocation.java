// Stand-in for the Tencent location SDK (com.tencent.map.geolocation), whose native library and map
// server this host lacks: see TencentLocationManager. A fix as the app reads it.
package com.tencent.map.geolocation;

import java.util.List;

public interface TencentLocation {
    int ERROR_OK = 0;
    /** The places could not be looked up (no Geocoder, or its lookup failed). */
    int ERROR_NETWORK = 1;

    double getLatitude();

    double getLongitude();

    double getAltitude();

    /** The places near the fix, nearest first, as Android's Geocoder named them. */
    List<TencentPoi> getPoiList();
}
