// Stand-in for Baidu location's options: whether to use GPS and whether to look up the city.
package com.baidu.location;

public class LocationClientOption {
    boolean openGps, needAddress;

    public void setOpenGps(boolean openGps) {
        this.openGps = openGps;
    }

    public void setIsNeedAddress(boolean needAddress) {
        this.needAddress = needAddress;
    }
}
