// Stand-in for the Baidu location SDK (LocationClient), written for this project; not the library itself.
// It reports the position android.location.LocationManager knows.
package com.baidu.location;

import android.content.Context;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Handler;
import android.os.Looper;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class LocationClient {
    private static final Handler MAIN = new Handler(Looper.getMainLooper());
    private final Context context;
    private final LocationClientOption option;
    private final List<BDLocationListener> listeners = new ArrayList<>();
    private final LocationListener updates = this::onFix;
    private boolean started;

    public LocationClient(Context context, LocationClientOption option) {
        this.context = context.getApplicationContext();
        this.option = option;
    }

    public void registerLocationListener(BDLocationListener listener) {
        listeners.add(listener);
    }

    public void unRegisterLocationListener(BDLocationListener listener) {
        listeners.remove(listener);
    }

    /** Reports the newest last-known fix once; without one it waits for the first new fix. */
    public void start() {
        if (started) {
            return;
        }
        started = true;
        LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        Location best = null;
        try {
            List<String> providers = manager.getProviders(true);
            for (String provider : providers) {
                Location last = manager.getLastKnownLocation(provider);
                if (last != null && (best == null || last.getTime() > best.getTime())) {
                    best = last;
                }
            }
            if (best == null && !providers.isEmpty()) {
                for (String provider : providers) {
                    manager.requestLocationUpdates(provider, 0, 0, updates, Looper.getMainLooper());
                }
                return;
            }
        } catch (SecurityException e) {
            // no location permission: reported as no fix
        }
        report(best);
    }

    public void stop() {
        started = false;
        ((LocationManager) context.getSystemService(Context.LOCATION_SERVICE)).removeUpdates(updates);
    }

    private void onFix(Location location) {
        ((LocationManager) context.getSystemService(Context.LOCATION_SERVICE)).removeUpdates(updates);
        report(location);
    }

    /** Looks the address up off the main thread, then calls the listeners on it. */
    private void report(Location fix) {
        new Thread(() -> {
            BDLocation result = toBDLocation(fix);
            MAIN.post(() -> {
                if (started) {
                    for (BDLocationListener listener : new ArrayList<>(listeners)) {
                        listener.onReceiveLocation(result);
                    }
                }
            });
        }).start();
    }

    private BDLocation toBDLocation(Location fix) {
        BDLocation result = new BDLocation();
        if (fix == null) {
            return result;
        }
        result.latitude = fix.getLatitude();
        result.longitude = fix.getLongitude();
        result.speed = fix.getSpeed();
        result.radius = fix.getAccuracy();
        result.locType = LocationManager.GPS_PROVIDER.equals(fix.getProvider())
                ? BDLocation.TypeGpsLocation : BDLocation.TypeNetWorkLocation;
        // The address comes from Android's Geocoder rather than the Baidu SDK's own address
        // lookup, so city, district and address stay null when needAddress is false, when no
        // geocoder is present, or when the lookup fails or finds nothing.
        if (option.needAddress && Geocoder.isPresent()) {
            try {
                List<Address> found = new Geocoder(context).getFromLocation(fix.getLatitude(), fix.getLongitude(), 1);
                if (found != null && !found.isEmpty()) {
                    Address address = found.get(0);
                    result.city = address.getLocality();
                    result.district = address.getSubLocality();
                    result.addrStr = address.getAddressLine(0);
                }
            } catch (IOException e) {
                // no address service: the city stays unknown
            }
        }
        return result;
    }
}
