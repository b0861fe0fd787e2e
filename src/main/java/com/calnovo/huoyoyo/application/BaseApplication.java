/*
 * Process-wide setup and activity bookkeeping. onCreate first stores the singleton. It then
 * registers lifecycle callbacks: each created activity is added to a list, the most recently
 * resumed one becomes current, and destroyed ones are dropped. After that it configures LoadSir's
 * global pages, the image picker's loader, one shared LocationService and the sharing SDK.
 * getCurrentActivity and finishAll only read the state those callbacks keep up to date.
 */
package com.calnovo.huoyoyo.application;

import android.app.Activity;
import android.app.Application;
import android.app.DownloadManager;
import android.os.Bundle;

import com.bumptech.glide.Glide;
import com.calnovo.huoyoyo.application.loadsir.EmptyCallback;
import com.calnovo.huoyoyo.application.loadsir.ErrorCallback;
import com.calnovo.huoyoyo.application.loadsir.LoadingCallback;
import com.calnovo.huoyoyo.service.LocationService;
import com.kingja.loadsir.core.LoadSir;
import com.lzy.imagepicker.ImagePicker;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import cn.jiguang.share.android.api.JShareInterface;

/**
 * App entry: tracks live activities and the foreground one, sets up LoadSir, the image picker's
 * loader, location and sharing.
 */
public class BaseApplication extends Application {
    /**
     * Assigned in onCreate, so getInstance returns null until the application has been created.
     */
    private static BaseApplication instance;
    public static DownloadManager downloadManager;
    public LocationService locationService;
    /**
     * Every activity created since onCreate that has not yet been destroyed, in creation order.
     */
    private final List<Activity> activities = new ArrayList<>();
    private Activity currentActivity;

    public static BaseApplication getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        // Only create, resume and destroy carry logic. The other four callbacks exist because the
        // interface requires them.
        registerActivityLifecycleCallbacks(new ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity a, Bundle b) {
                activities.add(a);
            }

            @Override
            public void onActivityResumed(Activity a) {
                currentActivity = a;
            }

            @Override
            public void onActivityDestroyed(Activity a) {
                activities.remove(a);
                // Cleared only when the destroyed activity is the current one. A later resume of
                // another activity replaces it anyway.
                if (currentActivity == a) currentActivity = null;
            }

            @Override
            public void onActivityStarted(Activity a) {
            }

            @Override
            public void onActivityPaused(Activity a) {
            }

            @Override
            public void onActivityStopped(Activity a) {
            }

            @Override
            public void onActivitySaveInstanceState(Activity a, Bundle b) {
            }
        });
        // Global LoadSir setup that LoadSir.getDefault() in BaseActivity.setLoadSir relies on.
        // Loading is the default, so a newly registered screen starts on the loading page.
        LoadSir.beginBuilder()
                .addCallback(new LoadingCallback())
                .addCallback(new EmptyCallback())
                .addCallback(new ErrorCallback())
                .setDefaultCallback(LoadingCallback.class)
                .commit();
        // The picker hands over local file paths, so Glide loads them as File objects into the
        // given ImageView.
        ImagePicker.getInstance().setImageLoader((activity, path, imageView, width, height) ->
                Glide.with(activity).load(new File(path)).into(imageView));
        // One instance for the whole process. Screens such as NearServiceMapActivity attach and
        // detach their own listeners to it.
        locationService = new LocationService(this);
        JShareInterface.init(this);
    }

    /** The resumed activity, or null when none is alive. */
    public Activity getCurrentActivity() {
        return currentActivity;
    }

    public void finishAll() {
        // Iterates over a snapshot, so removals made by onActivityDestroyed cannot change the list
        // being looped over.
        for (Activity a : new ArrayList<>(activities)) a.finish();
    }
}
