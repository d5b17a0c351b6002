// Stand-in for the Tencent location SDK (com.tencent.map.geolocation, served as
// TencentLocationSdk-openplatform), which needs its native library and Tencent's map server, neither of
// which this host has. It keeps the members the app calls and does their work with Android's own services:
// fixes come from Android's LocationManager (the GPS provider when the request allows it, and the network
// provider; a request first reports the last fix Android knows), and at REQUEST_LEVEL_POI the places near a
// fix are the addresses Android's Geocoder gives for it, looked up off the calling thread. Nothing is made
// up: with no Geocoder, or a failed lookup, the fix is reported with ERROR_NETWORK and no places.
package com.tencent.map.geolocation;

import android.content.Context;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class TencentLocationManager {
    /** How many addresses the Geocoder is asked for near one fix. */
    private static final int MAX_PLACES = 10;

    private static TencentLocationManager instance;

    private Context context;
    private Geocoder geocoder;
    private final Map<TencentLocationListener, Updates> updates = new HashMap<>();
    private final ExecutorService lookups = Executors.newSingleThreadExecutor(task -> {
        Thread thread = new Thread(task, "TencentLocation-geocoder");
        thread.setDaemon(true);
        return thread;
    });

    private TencentLocationManager(Context context) {
        this.context = context;
        this.geocoder = new Geocoder(context);
    }

    public static synchronized TencentLocationManager getInstance(Context context) {
        if (instance == null) {
            instance = new TencentLocationManager(context.getApplicationContext());
        }
        return instance;
    }

    /** The SDK names the device to Tencent's server with this id; no server is asked here. */
    public void setDeviceID(Context context, String deviceId) {
    }

    /**
     * Reports the fixes of Android's providers to the listener on the calling thread's looper (the main
     * looper when it has none). Answers 0, or 1 when no provider could be listened to.
     */
    public int requestLocationUpdates(TencentLocationRequest request, TencentLocationListener listener) {
        removeUpdates(listener);
        Looper looper = Looper.myLooper() != null ? Looper.myLooper() : Looper.getMainLooper();
        Updates registration = new Updates(request, listener, new Handler(looper));
        LocationManager system = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        List<String> providers = new ArrayList<>();
        if (request.allowGps) {
            providers.add(LocationManager.GPS_PROVIDER);
        }
        providers.add(LocationManager.NETWORK_PROVIDER);
        Location last = null;
        for (String provider : providers) {
            if (!system.getAllProviders().contains(provider)) {
                continue;
            }
            try {
                system.requestLocationUpdates(provider, 0L, 0f, registration, looper);
                registration.providers++;
                Location known = system.getLastKnownLocation(provider);
                if (known != null && (last == null || known.getTime() > last.getTime())) {
                    last = known;
                }
            } catch (SecurityException refused) {
                // No location permission: this provider gives nothing.
            }
        }
        if (registration.providers == 0) {
            return 1;
        }
        updates.put(listener, registration);
        if (last != null) {
            Location first = last;
            registration.handler.post(() -> registration.onLocationChanged(first));
        }
        return 0;
    }

    public void removeUpdates(TencentLocationListener listener) {
        Updates registration = updates.remove(listener);
        if (registration != null) {
            ((LocationManager) context.getSystemService(Context.LOCATION_SERVICE)).removeUpdates(registration);
        }
    }

    /** One listener's registration with Android's providers. */
    private final class Updates implements LocationListener {
        final TencentLocationRequest request;
        final TencentLocationListener listener;
        final Handler handler;
        int providers;

        Updates(TencentLocationRequest request, TencentLocationListener listener, Handler handler) {
            this.request = request;
            this.listener = listener;
            this.handler = handler;
        }

        @Override
        public void onLocationChanged(Location fix) {
            if (request.requestLevel != TencentLocationRequest.REQUEST_LEVEL_POI) {
                report(new Fix(fix, Collections.emptyList()), TencentLocation.ERROR_OK, "OK");
                return;
            }
            Geocoder places = geocoder;
            lookups.execute(() -> {
                List<TencentPoi> found = new ArrayList<>();
                try {
                    if (!Geocoder.isPresent()) {
                        throw new IOException("no Geocoder on this device");
                    }
                    List<Address> addresses = places.getFromLocation(fix.getLatitude(), fix.getLongitude(), MAX_PLACES);
                    for (Address address : addresses == null ? Collections.<Address>emptyList() : addresses) {
                        String name = address.getFeatureName() != null ? address.getFeatureName()
                                : address.getMaxAddressLineIndex() >= 0 ? address.getAddressLine(0) : null;
                        if (name != null) {
                            found.add(new Place(name));
                        }
                    }
                } catch (IOException | IllegalArgumentException failed) {
                    String reason = failed.getMessage() != null ? failed.getMessage() : failed.toString();
                    handler.post(() -> report(new Fix(fix, Collections.emptyList()), TencentLocation.ERROR_NETWORK, reason));
                    return;
                }
                handler.post(() -> report(new Fix(fix, found), TencentLocation.ERROR_OK, "OK"));
            });
        }

        /** Hands the fix on unless the listener was removed or registered anew meanwhile. */
        private void report(TencentLocation location, int error, String reason) {
            if (updates.get(listener) == this) {
                listener.onLocationChanged(location, error, reason);
            }
        }

        @Override
        public void onStatusChanged(String provider, int status, Bundle extras) {
        }

        @Override
        public void onProviderEnabled(String provider) {
        }

        @Override
        public void onProviderDisabled(String provider) {
        }
    }

    private static final class Fix implements TencentLocation {
        private final Location fix;
        private final List<TencentPoi> places;

        Fix(Location fix, List<TencentPoi> places) {
            this.fix = fix;
            this.places = places;
        }

        @Override
        public double getLatitude() {
            return fix.getLatitude();
        }

        @Override
        public double getLongitude() {
            return fix.getLongitude();
        }

        @Override
        public double getAltitude() {
            return fix.getAltitude();
        }

        @Override
        public List<TencentPoi> getPoiList() {
            return places;
        }

        @Override
        public String toString() {
            return "Fix(" + fix + ", places=" + places.size() + ")";
        }
    }

    private static final class Place implements TencentPoi {
        private final String name;

        Place(String name) {
            this.name = name;
        }

        @Override
        public String getName() {
            return name;
        }
    }
}
