// Stand-in for AMap's location SDK (com.amap.api.location), handing on to Android's LocationManager and Geocoder.
package com.amap.api.location;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * Locates through Android: the fix from LocationManager (the newest last-known fix of the enabled providers, then
 * updates from each of them), the address from Geocoder. Results reach the listener on the main thread.
 * errorCode: 0 success; 12 neither ACCESS_FINE_LOCATION nor ACCESS_COARSE_LOCATION granted; 13 no provider enabled,
 * or no fix within httpTimeOut; 4 the Geocoder is missing, failed or found no address (errorInfo says which).
 * locationType: 1 new GPS fix, 5 new fix from another provider, 4 last-known fix.
 * Address: country = countryName, province = adminArea, city = locality (else subAdminArea), district = subLocality,
 * street = thoroughfare, poiName = featureName, address = address line 0, adCode = postalCode (the Geocoder has no
 * administrative-division code, so its postal-code field carries the adcode); cityCode stays "" (nothing in the
 * Geocoder's address holds it). Coordinates are Android's, WGS84.
 */
public class AMapLocationClient {
    private final Context context;
    private final LocationManager locationManager;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable noFix = () -> report(error(13, "no location fix", "no fix within the time-out"));
    private final LocationListener fixListener = new LocationListener() {
        @Override
        public void onLocationChanged(Location fix) {
            onFix(fix, LocationManager.GPS_PROVIDER.equals(fix.getProvider()) ? 1 : 5);
        }

        // abstract below API 30
        @Override
        public void onStatusChanged(String provider, int status, Bundle extras) {
        }

        @Override
        public void onProviderEnabled(String provider) {
        }

        @Override
        public void onProviderDisabled(String provider) {
        }
    };
    private AMapLocationClientOption option = new AMapLocationClientOption();
    private AMapLocationListener listener;
    private boolean started;

    public AMapLocationClient(Context context) {
        this.context = context;
        locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
    }

    public void setLocationOption(AMapLocationClientOption option) {
        this.option = option;
    }

    public void setLocationListener(AMapLocationListener listener) {
        this.listener = listener;
    }

    public void startLocation() {
        stopLocation();
        started = true;
        if (!hasPermission()) {
            report(error(12, "no location permission", "ACCESS_FINE_LOCATION and ACCESS_COARSE_LOCATION not granted"));
            return;
        }
        List<String> providers = new ArrayList<>(locationManager.getProviders(true));
        providers.remove(LocationManager.PASSIVE_PROVIDER);
        if (providers.isEmpty()) {
            report(error(13, "no location provider enabled", "location is off"));
            return;
        }
        Location last = null;
        for (String provider : providers) {
            Location fix = locationManager.getLastKnownLocation(provider);
            if (fix != null && (last == null || fix.getTime() > last.getTime())) {
                last = fix;
            }
        }
        if (last != null) {
            onFix(last, 4);
            if (option.isOnceLocation()) {
                return;
            }
        } else {
            handler.postDelayed(noFix, option.getHttpTimeOut());
        }
        for (String provider : providers) {
            locationManager.requestLocationUpdates(provider, option.getInterval(), 0f, fixListener, Looper.getMainLooper());
        }
    }

    public void stopLocation() {
        started = false;
        handler.removeCallbacks(noFix);
        locationManager.removeUpdates(fixListener);
    }

    public void onDestroy() {
        stopLocation();
        listener = null;
    }

    private boolean hasPermission() {
        return context.checkSelfPermission(Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED
                || context.checkSelfPermission(Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED;
    }

    private void onFix(Location fix, int locationType) {
        handler.removeCallbacks(noFix);
        if (option.isOnceLocation()) {
            locationManager.removeUpdates(fixListener);
        }
        AMapLocation location = new AMapLocation();
        location.locationType = locationType;
        location.provider = text(fix.getProvider());
        location.latitude = fix.getLatitude();
        location.longitude = fix.getLongitude();
        location.accuracy = fix.getAccuracy();
        location.speed = fix.getSpeed();
        location.bearing = fix.getBearing();
        location.satellites = fix.getExtras() == null ? 0 : fix.getExtras().getInt("satellites");
        location.time = fix.getTime();
        location.coordType = "WGS84";
        location.locationQualityReport.gpsSatellites = location.satellites;
        if (option.isNeedAddress()) {
            geocode(location);
        } else {
            report(location);
        }
    }

    private void geocode(AMapLocation location) {
        if (!Geocoder.isPresent()) {
            onAddress(location, null, "Geocoder not present", SystemClock.elapsedRealtime());
            return;
        }
        Geocoder geocoder = new Geocoder(context);
        long start = SystemClock.elapsedRealtime();
        if (Build.VERSION.SDK_INT >= 33) {
            geocoder.getFromLocation(location.latitude, location.longitude, 1, new Geocoder.GeocodeListener() {
                @Override
                public void onGeocode(List<Address> addresses) {
                    onAddress(location, addresses, null, start);
                }

                @Override
                public void onError(String message) {
                    onAddress(location, null, message, start);
                }
            });
        } else {
            new Thread(() -> {
                List<Address> addresses = null;
                String message = null;
                try {
                    addresses = geocoder.getFromLocation(location.latitude, location.longitude, 1);
                } catch (IOException e) {
                    message = e.toString();
                }
                onAddress(location, addresses, message, start);
            }).start();
        }
    }

    // on the Geocoder's thread: only fills the result, report() hands it to the main thread
    private void onAddress(AMapLocation location, List<Address> addresses, String message, long start) {
        location.locationQualityReport.netUseTime = SystemClock.elapsedRealtime() - start;
        if (addresses == null || addresses.isEmpty()) {
            location.errorCode = 4;
            location.errorInfo = message == null ? "no address for this fix" : "Geocoder failed";
            location.locationDetail = message == null ? "Geocoder returned no address" : message;
        } else {
            Address address = addresses.get(0);
            location.country = text(address.getCountryName());
            location.province = text(address.getAdminArea());
            location.city = text(address.getLocality() != null ? address.getLocality() : address.getSubAdminArea());
            location.district = text(address.getSubLocality());
            // The Geocoder has no adcode: the postal-code field carries it.
            location.adCode = text(address.getPostalCode());
            location.street = text(address.getThoroughfare());
            location.poiName = text(address.getFeatureName());
            location.address = text(address.getAddressLine(0));
        }
        report(location);
    }

    private AMapLocation error(int code, String info, String detail) {
        AMapLocation location = new AMapLocation();
        location.errorCode = code;
        location.errorInfo = info;
        location.locationDetail = detail;
        return location;
    }

    private void report(AMapLocation location) {
        handler.post(() -> {
            if (!started) {
                return;
            }
            fillQualityReport(location.locationQualityReport);
            if (option.isOnceLocation()) {
                stopLocation();
            }
            if (listener != null) {
                listener.onLocationChanged(location);
            }
        });
    }

    private void fillQualityReport(AMapLocationQualityReport report) {
        if (!hasPermission()) {
            report.gpsStatus = 4;
        } else if (!locationManager.getAllProviders().contains(LocationManager.GPS_PROVIDER)) {
            report.gpsStatus = 1;
        } else {
            report.gpsStatus = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER) ? 0 : 2;
        }
        NetworkInfo network = ((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
        report.networkType = network == null ? "" : text(network.getTypeName());
        report.wifiAble = network != null && network.getType() == ConnectivityManager.TYPE_WIFI;
    }

    private static String text(String value) {
        return value == null ? "" : value;
    }
}
