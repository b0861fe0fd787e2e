/*
 * Lists points of one category near the device. initData picks the keyword before initView uses it
 * for the title. onStart attaches a listener to the shared LocationService and starts it. The
 * first fix received is searched around and fills the list, and the listener then detaches itself.
 * onStop detaches it as well, so a fix arriving after the screen stops is not handled.
 */
package com.calnovo.huoyoyo.feature.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.baidu.location.BDAbstractLocationListener;
import com.baidu.location.BDLocation;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.PoiInfo;
import com.baidu.mapapi.search.poi.PoiSearch;
import com.calnovo.huoyoyo.R;
import com.calnovo.huoyoyo.adapter.PoiInfoAdapter;
import com.calnovo.huoyoyo.application.BaseApplication;
import com.calnovo.huoyoyo.base.BaseActivity;
import com.calnovo.huoyoyo.bean.PoiInfoBean;
import com.calnovo.huoyoyo.feature.view.NearServiceMapView;
import com.calnovo.huoyoyo.service.LocationService;
import com.calnovo.huoyoyo.utils.UIUtils;
import com.calnovo.huoyoyo.widgets.TopTitleView;

import java.util.ArrayList;
import java.util.List;

/**
 * 附近服务: the map and the points of one category ("near_type") around the device; a point opens
 * NaviActivity with its "name" and "address".
 */
public class NearServiceMapActivity extends BaseActivity implements NearServiceMapView<PoiInfoBean> {
    /** By near_type: 0 bank, 1 lodging, 2 petrol station, 3 parking, 4 repair. */
    private static final String[] KEYWORDS = {"银行", "住宿", "加油站", "停车场", "修理厂"};

    private MapView mMapView;
    private PoiInfoAdapter adapter;
    private LocationService locationService;
    /**
     * Set in initData, which BaseActivity runs before initView reads it for the title.
     */
    private String keyword;

    @SuppressLint("NewApi")
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_near_service_map);
        initWindow(R.color.color_white);
    }

    @Override
    protected void initView() {
        TopTitleView title = findViewById(R.id.top_title);
        title.setActivity(this);
        // Example: near_type 2 gives the title "附近加油站" (nearby petrol stations).
        title.setTitle("附近" + keyword);
        mMapView = findViewById(R.id.map);
        RecyclerView list = findViewById(R.id.rv_poi);
        list.setLayoutManager(new LinearLayoutManager(this));
        // The list stays empty until a location fix arrives.
        adapter = new PoiInfoAdapter(R.layout.item_poi_info_adapter, new ArrayList<>());
        adapter.setOnItemClickListener((a, view, position) -> {
            PoiInfoBean poi = adapter.getData().get(position);
            Intent intent = new Intent(this, NaviActivity.class);
            intent.putExtra("name", poi.name);
            intent.putExtra("address", poi.address);
            // The chosen point's name and address are the extras that NaviActivity reads.
            UIUtils.startActivity(intent);
        });
        list.setAdapter(adapter);
    }

    @Override
    public void initData() {
        int type = getIntent().getIntExtra("near_type", 0);
        // An out-of-range value falls back to index 0. Example: near_type 7 gives "银行" (bank).
        keyword = KEYWORDS[type >= 0 && type < KEYWORDS.length ? type : 0];
    }

    @Override
    protected void onStart() {
        super.onStart();
        // The application-wide instance created in BaseApplication.onCreate.
        locationService = BaseApplication.getInstance().locationService;
        // Registered on every start, so returning to the screen triggers a new fix and a new
        // search.
        locationService.registerListener(mListener);
        locationService.start();
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Detaching here keeps a fix that arrives while the screen is stopped from being
        // processed.
        locationService.unregisterListener(mListener);
    }

    /** One fix is enough: it is searched around, then the listener leaves. */
    private BDAbstractLocationListener mListener = new BDAbstractLocationListener() {
        @Override
        public void onReceiveLocation(BDLocation location) {
            // Detaching first means only the first fix after registration leads to a search.
            locationService.unregisterListener(this);
            // A null location is treated as a server error, so it ends with the failure toast.
            int type = location == null ? BDLocation.TypeServerError : location.getLocType();
            // Only GPS, network and offline fixes count as success. Any other type shows the
            // location-failure toast and leaves the list unchanged.
            if (type != BDLocation.TypeGpsLocation && type != BDLocation.TypeNetWorkLocation && type != BDLocation.TypeOffLineLocation) {
                UIUtils.showToastSafe("定位失败，请检查定位权限");
                return;
            }
            LatLng here = new LatLng(location.getLatitude(), location.getLongitude());
            List<PoiInfoBean> pois = new ArrayList<>();
            // Searches for the keyword around the fix, passing 5000 as the radius argument.
            for (PoiInfo info : PoiSearch.searchNearby(keyword, here, 5000)) {
                PoiInfoBean bean = new PoiInfoBean();
                bean.name = info.name;
                bean.address = info.address;
                // Name, address and location are copied from each result into a bean.
                bean.location = info.location;
                pois.add(bean);
            }
            // Replaces whatever the list showed with this search's results.
            adapter.setNewData(pois);
        }
    };

    @Override
    protected void onResume() {
        super.onResume();
        mMapView.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        mMapView.onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mMapView.onDestroy();
    }
}
