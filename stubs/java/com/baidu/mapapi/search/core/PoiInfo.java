// Stand-in for Baidu map search's PoiInfo: one point of interest.
package com.baidu.mapapi.search.core;

import com.baidu.mapapi.model.LatLng;

public class PoiInfo {
    public String name, address;
    public LatLng location;
}
