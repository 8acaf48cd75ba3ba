// Stand-in for AMap's location SDK (com.amap.api.location), handing on to Android's LocationManager and Geocoder.
package com.amap.api.location;

/** Receives each result of {@link AMapLocationClient}, on the main thread. */
public interface AMapLocationListener {
    void onLocationChanged(AMapLocation location);
}
