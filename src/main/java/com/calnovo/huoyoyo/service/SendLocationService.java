/*
 * Runs a repeating tick on a main-thread Handler. Each tick registers a one-shot listener on the
 * shared location client, starts the client and schedules the next tick after PERIOD. The listener
 * removes itself on its first fix and broadcasts that fix only if it came from GPS, the network or
 * the offline source. onStartCommand restarts the schedule, and onDestroy cancels it and removes
 * the listener.
 */
package com.calnovo.huoyoyo.service;

import android.app.Service;
import android.content.Intent;
import android.os.Handler;
import android.os.IBinder;
import android.support.v4.content.LocalBroadcastManager;

import com.baidu.location.BDAbstractLocationListener;
import com.baidu.location.BDLocation;
import com.calnovo.huoyoyo.application.BaseApplication;

/**
 * Follows the device while a waybill is in transit: every 3 minutes it takes a fix and broadcasts it
 * locally on "com.calnovo.huoyoyo.broadcast" (goodsid, latitude, longitude). Nothing goes to the
 * server: 70/7005, the only call with coordinates, moves the waybill state, so it can't carry a report.
 */
public class SendLocationService extends Service {
    /**
     * 3 × 60 × 1000 = 180000 ms between ticks.
     */
    private static final long PERIOD = 3 * 60 * 1000;
    private final Handler handler = new Handler();
    private LocationService locationService;
    private String goodsid;

    private final BDAbstractLocationListener listener = new BDAbstractLocationListener() {
        @Override
        public void onReceiveLocation(BDLocation location) {
            // Removed first, so each tick produces at most one broadcast even if the client keeps
            // reporting.
            locationService.unregisterListener(this);
            // A null location is treated as a server error, so the type check below drops it
            // before getLatitude is reached.
            int type = location == null ? BDLocation.TypeServerError : location.getLocType();
            if (type != BDLocation.TypeGpsLocation && type != BDLocation.TypeNetWorkLocation && type != BDLocation.TypeOffLineLocation) return;
            LocalBroadcastManager.getInstance(SendLocationService.this).sendBroadcast(
                    new Intent("com.calnovo.huoyoyo.broadcast").putExtra("goodsid", goodsid)
                            .putExtra("latitude", location.getLatitude()).putExtra("longitude", location.getLongitude()));
        }
    };

    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            locationService.registerListener(listener);
            locationService.start();
            handler.postDelayed(this, PERIOD);
        }
    };

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // If the service restarts with no intent, the previous goodsid is kept.
        if (intent != null) goodsid = intent.getStringExtra("goodsid");
        locationService = BaseApplication.getInstance().locationService;
        // Removing any pending tick before posting keeps a single chain of ticks running when the
        // service is started again.
        handler.removeCallbacks(tick);
        handler.post(tick);
        return START_NOT_STICKY;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        handler.removeCallbacks(tick);
        if (locationService != null) locationService.unregisterListener(listener);
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
