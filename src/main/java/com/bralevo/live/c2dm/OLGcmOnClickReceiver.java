package com.bralevo.live.c2dm;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

/** Keeps the extras of the last push notification the player tapped, for the next login screen. */
public class OLGcmOnClickReceiver extends BroadcastReceiver {
    private static Bundle lastPushExtras;

    @Override
    public void onReceive(Context context, Intent intent) {
        lastPushExtras = intent.getExtras();
    }

    public static void preparePushIntentData(Intent intent) {
        if (lastPushExtras != null) {
            intent.putExtras(lastPushExtras);
            lastPushExtras = null;
        }
    }
}
