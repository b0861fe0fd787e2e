// Stand-in for Baidu's nearby POI search (no place data here): it answers three made-up sample
// points named after the keyword, 300/800/1500 m north, east and south of the centre.
package com.baidu.mapapi.search.poi;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.PoiInfo;

import java.util.ArrayList;
import java.util.List;

public class PoiSearch {
    public static List<PoiInfo> searchNearby(String keyword, LatLng center, int radius) {
        List<PoiInfo> list = new ArrayList<>();
        int[] metres = {300, 800, 1500};
        String[] dirs = {"北", "东", "南"};
        double[][] unit = {{1, 0}, {0, 1}, {-1, 0}};
        for (int i = 0; i < metres.length && metres[i] <= radius; i++) {
            PoiInfo p = new PoiInfo();
            p.name = "示例" + keyword + (i + 1);
            p.address = "当前位置以" + dirs[i] + "约" + metres[i] + "米（示例数据）";
            double d = metres[i] / 111320.0;
            p.location = new LatLng(center.latitude + unit[i][0] * d,
                    center.longitude + unit[i][1] * d / Math.cos(Math.toRadians(center.latitude)));
            list.add(p);
        }
        return list;
    }
}
