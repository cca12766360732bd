/*
 * Stand-in for the ad-mediation SDK, which no registry serves: no network, no ads shown.
 */
package com.bytedance.msdk.api.v2;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

/**
 * The config that initialize is given loads on the next turn of the main looper; callbacks
 * registered for it hear then, or on the next turn when it has loaded already.
 */
public class GMMediationAdSdk {
    private static final Handler mainThread = new Handler(Looper.getMainLooper());
    private static final List<GMSettingConfigCallback> configCallbacks = new ArrayList<>();
    private static GMAdConfig config;
    private static boolean configLoaded;

    public static void initialize(Context context, GMAdConfig adConfig) {
        config = adConfig;
        mainThread.post(GMMediationAdSdk::loadConfig);
    }

    private static void loadConfig() {
        configLoaded = true;
        List<GMSettingConfigCallback> callbacks = new ArrayList<>(configCallbacks);
        configCallbacks.clear();
        for (GMSettingConfigCallback callback : callbacks)
            callback.configLoad();
    }

    public static boolean configLoadSuccess() {
        return configLoaded;
    }

    public static void registerConfigCallback(GMSettingConfigCallback callback) {
        configCallbacks.add(callback);
        if (configLoaded)
            mainThread.post(GMMediationAdSdk::loadConfig);
    }

    public static void requestPermissionIfNecessary(Context context) {
        String permission = Manifest.permission.READ_PHONE_STATE;
        if (context instanceof Activity && context.checkSelfPermission(permission) != PackageManager.PERMISSION_GRANTED)
            ((Activity) context).requestPermissions(new String[] {permission}, 0);
    }
}
