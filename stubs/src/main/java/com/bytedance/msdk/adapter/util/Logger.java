/*
 * Stand-in for the ad-mediation SDK, which no registry serves: no network, no ads shown.
 */
package com.bytedance.msdk.adapter.util;

import android.util.Log;

public class Logger {
    public static void e(String tag, String message) {
        Log.e(tag, message);
    }
}
