// Stand-in for Baidu location's fix: type, coordinates and city.
package com.baidu.location;

public class BDLocation {
    public static final int TypeGpsLocation = 61, TypeOffLineLocation = 66, TypeNetWorkLocation = 161,
            TypeServerError = 167;
    private final int locType;
    private final double latitude, longitude;
    private final String city;

    /**
     * The fields here are set only by this constructor; Baidu's BDLocation also has setters and
     * many more fields.
     */
    BDLocation(int locType, double latitude, double longitude, String city) {
        this.locType = locType;
        this.latitude = latitude;
        this.longitude = longitude;
        this.city = city;
    }

    public int getLocType() {
        return locType;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public String getCity() {
        return city;
    }
}
