package com.pelmezo.ktv;

import android.annotation.SuppressLint;
import android.content.Context;
import android.location.Location;

/**
 * The device's last known position, which event tracking reports as latitude and longitude. The
 * home page starts it once the location permission is granted; until a position is known both
 * values are 0.
 */
public class LocationManager {

    private static volatile LocationManager instance;

    private volatile double latitude;
    private volatile double longitude;

    public static LocationManager getInstance() {
        if (instance == null) {
            synchronized (LocationManager.class) {
                if (instance == null) {
                    instance = new LocationManager();
                }
            }
        }
        return instance;
    }

    /** Takes the newest last known position of the system's providers. */
    @SuppressLint("MissingPermission")
    public void startLocation() {
        android.location.LocationManager system = (android.location.LocationManager)
                AppContext.getContext().getSystemService(Context.LOCATION_SERVICE);
        if (system == null) {
            return;
        }
        Location best = null;
        try {
            for (String provider : system.getProviders(true)) {
                Location location = system.getLastKnownLocation(provider);
                if (location != null && (best == null || location.getTime() > best.getTime())) {
                    best = location;
                }
            }
        } catch (SecurityException e) {
            KtvLog.error("LocationManager", "no location permission");
            return;
        }
        if (best != null) {
            latitude = best.getLatitude();
            longitude = best.getLongitude();
        }
    }

    /** {latitude, longitude}. */
    public double[] getLocation() {
        return new double[]{latitude, longitude};
    }
}
