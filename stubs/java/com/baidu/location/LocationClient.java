// Stand-in for Baidu's LocationClient: each start() reports the device's last known position (or TypeServerError)
// once to the listeners on the main thread, unless stop() comes first; the city comes from Geocoder.
package com.baidu.location;

import android.content.Context;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;
import android.os.Handler;
import android.os.Looper;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class LocationClient {
    private final Context context;
    private final List<BDAbstractLocationListener> listeners = new ArrayList<>();
    private LocationClientOption option = new LocationClientOption();
    private boolean started;

    public LocationClient(Context context) {
        this.context = context.getApplicationContext();
    }

    public void registerLocationListener(BDAbstractLocationListener l) {
        if (!listeners.contains(l)) listeners.add(l);
    }

    public void unRegisterLocationListener(BDAbstractLocationListener l) {
        listeners.remove(l);
    }

    public void setLocOption(LocationClientOption option) {
        this.option = option;
    }

    public void stop() {
        started = false;
    }

    /**
     * Each start() gives one delivery here, whereas Baidu's client repeats fixes at the option's
     * scan span when one is set.
     */
    public void start() {
        started = true;
        LocationClientOption opt = option;
        Handler main = new Handler(Looper.getMainLooper());
        new Thread(() -> { // the geocoder may block
            BDLocation fix = locate(opt);
            main.post(() -> {
                if (started) for (BDAbstractLocationListener l : new ArrayList<>(listeners)) l.onReceiveLocation(fix);
            });
        }).start();
    }

    private BDLocation locate(LocationClientOption opt) {
        LocationManager lm = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        Location loc = null;
        for (String p : new String[]{LocationManager.GPS_PROVIDER, LocationManager.NETWORK_PROVIDER, LocationManager.PASSIVE_PROVIDER}) {
            try {
                if (loc == null && (opt.openGps || !p.equals(LocationManager.GPS_PROVIDER))) loc = lm.getLastKnownLocation(p);
            } catch (RuntimeException e) { // no permission or no such provider
            }
        }
        if (loc == null) return new BDLocation(BDLocation.TypeServerError, 0, 0, null);
        String city = null;
        if (opt.needAddress && Geocoder.isPresent()) {
            try {
                List<Address> a = new Geocoder(context, Locale.CHINA).getFromLocation(loc.getLatitude(), loc.getLongitude(), 1);
                if (a != null && !a.isEmpty()) city = a.get(0).getLocality();
            } catch (IOException e) { // no geocoding service
            }
        }
        // Latitude and longitude are passed on as the device reports them, whereas Baidu's client
        // converts them to the coordinate type chosen in its option.
        return new BDLocation(LocationManager.GPS_PROVIDER.equals(loc.getProvider()) ? BDLocation.TypeGpsLocation
                : BDLocation.TypeNetWorkLocation, loc.getLatitude(), loc.getLongitude(), city);
    }
}
