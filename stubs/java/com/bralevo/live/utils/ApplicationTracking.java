// Stand-in for the analytics service: tracked events go to the log instead.
package com.bralevo.live.utils;

import android.util.Log;

public class ApplicationTracking {
    public static final String NETWORK_ERROR = "network_error";

    public static void track(String event, String message) {
        Log.i("ApplicationTracking", event + ": " + message);
    }
}
