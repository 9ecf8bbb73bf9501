package com.bralevo.live.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.util.DisplayMetrics;

import com.bralevo.live.BuildConfig;
import com.bralevo.live.config.ui.UIConfigUtils;

/** What the servers are told of this device. */
public class DeviceInfo {
    public final String os = "Android";
    public final String osVersion = Build.VERSION.RELEASE;
    public final String model = Build.MODEL;
    public final String resolution;
    public final String network;
    public final boolean smartphone = !UIConfigUtils.isTablet();
    public final String appVersion = BuildConfig.VERSION_NAME;

    public DeviceInfo() {
        DisplayMetrics metrics = U.app().getResources().getDisplayMetrics();
        resolution = metrics.widthPixels + "x" + metrics.heightPixels;
        NetworkInfo info = ((ConnectivityManager) U.app().getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
        network = info != null ? info.getTypeName() : "none";
    }
}
