// Stand-in for AMap's location SDK (com.amap.api.location), handing on to Android's LocationManager and Geocoder.
package com.amap.api.location;

/**
 * State of the device behind one result, filled by {@link AMapLocationClient}.
 * gpsStatus: 0 GPS provider on, 1 device has no GPS provider, 2 GPS provider off, 4 no location permission.
 */
public class AMapLocationQualityReport {
    boolean wifiAble;
    int gpsStatus;
    int gpsSatellites;
    String networkType = "";
    long netUseTime;

    public boolean isWifiAble() {
        return wifiAble;
    }

    public int getGpsStatus() {
        return gpsStatus;
    }

    public int getGpsSatellites() {
        return gpsSatellites;
    }

    public String getNetworkType() {
        return networkType;
    }

    public long getNetUseTime() {
        return netUseTime;
    }
}
