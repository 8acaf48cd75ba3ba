// Stand-in for AMap's location SDK (com.amap.api.location), handing on to Android's LocationManager and Geocoder.
package com.amap.api.location;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One result of {@link AMapLocationClient}: a fix from Android's LocationManager with the address from
 * Android's Geocoder, or an error (errorCode != 0, see AMapLocationClient). Strings are never null.
 */
public class AMapLocation implements Parcelable {
    int errorCode;
    String errorInfo = "";
    String locationDetail = "";
    int locationType;
    String provider = "";
    double latitude;
    double longitude;
    float accuracy;
    float speed;
    float bearing;
    int satellites;
    long time;
    String coordType = "";
    String country = "";
    String province = "";
    String city = "";
    String cityCode = "";
    String district = "";
    String adCode = "";
    String street = "";
    String address = "";
    String poiName = "";
    AMapLocationQualityReport locationQualityReport = new AMapLocationQualityReport();

    AMapLocation() {
    }

    public int getErrorCode() {
        return errorCode;
    }

    public String getErrorInfo() {
        return errorInfo;
    }

    public String getLocationDetail() {
        return locationDetail;
    }

    public int getLocationType() {
        return locationType;
    }

    public String getProvider() {
        return provider;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public float getAccuracy() {
        return accuracy;
    }

    public float getSpeed() {
        return speed;
    }

    public float getBearing() {
        return bearing;
    }

    public int getSatellites() {
        return satellites;
    }

    public long getTime() {
        return time;
    }

    public String getCoordType() {
        return coordType;
    }

    public String getCountry() {
        return country;
    }

    public String getProvince() {
        return province;
    }

    public String getCity() {
        return city;
    }

    public String getCityCode() {
        return cityCode;
    }

    public String getDistrict() {
        return district;
    }

    public String getAdCode() {
        return adCode;
    }

    public String getStreet() {
        return street;
    }

    public String getAddress() {
        return address;
    }

    public String getPoiName() {
        return poiName;
    }

    public AMapLocationQualityReport getLocationQualityReport() {
        return locationQualityReport;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(errorCode);
        dest.writeString(errorInfo);
        dest.writeString(locationDetail);
        dest.writeInt(locationType);
        dest.writeString(provider);
        dest.writeDouble(latitude);
        dest.writeDouble(longitude);
        dest.writeFloat(accuracy);
        dest.writeFloat(speed);
        dest.writeFloat(bearing);
        dest.writeInt(satellites);
        dest.writeLong(time);
        dest.writeString(coordType);
        dest.writeString(country);
        dest.writeString(province);
        dest.writeString(city);
        dest.writeString(cityCode);
        dest.writeString(district);
        dest.writeString(adCode);
        dest.writeString(street);
        dest.writeString(address);
        dest.writeString(poiName);
        dest.writeInt(locationQualityReport.wifiAble ? 1 : 0);
        dest.writeInt(locationQualityReport.gpsStatus);
        dest.writeInt(locationQualityReport.gpsSatellites);
        dest.writeString(locationQualityReport.networkType);
        dest.writeLong(locationQualityReport.netUseTime);
    }

    public static final Creator<AMapLocation> CREATOR = new Creator<AMapLocation>() {
        @Override
        public AMapLocation createFromParcel(Parcel in) {
            AMapLocation location = new AMapLocation();
            location.errorCode = in.readInt();
            location.errorInfo = in.readString();
            location.locationDetail = in.readString();
            location.locationType = in.readInt();
            location.provider = in.readString();
            location.latitude = in.readDouble();
            location.longitude = in.readDouble();
            location.accuracy = in.readFloat();
            location.speed = in.readFloat();
            location.bearing = in.readFloat();
            location.satellites = in.readInt();
            location.time = in.readLong();
            location.coordType = in.readString();
            location.country = in.readString();
            location.province = in.readString();
            location.city = in.readString();
            location.cityCode = in.readString();
            location.district = in.readString();
            location.adCode = in.readString();
            location.street = in.readString();
            location.address = in.readString();
            location.poiName = in.readString();
            location.locationQualityReport.wifiAble = in.readInt() != 0;
            location.locationQualityReport.gpsStatus = in.readInt();
            location.locationQualityReport.gpsSatellites = in.readInt();
            location.locationQualityReport.networkType = in.readString();
            location.locationQualityReport.netUseTime = in.readLong();
            return location;
        }

        @Override
        public AMapLocation[] newArray(int size) {
            return new AMapLocation[size];
        }
    };
}
