package com.bralevo.live.utils;

import android.os.Handler;
import android.os.Looper;

import com.bralevo.live.CommonApplication;
import com.bralevo.live.config.Config;
import com.bralevo.live.logic.EventQueue;

/** Short access to the application's shared objects. */
public final class U {
    private static final Handler HANDLER = new Handler(Looper.getMainLooper());

    private U() {
    }

    public static CommonApplication app() {
        return CommonApplication.getInstance();
    }

    public static Config config() {
        return app().getConfig();
    }

    public static Config.ServerConfig serverConfig() {
        return app().getServerConfig();
    }

    public static Config.WebGameConfig WGconfig() {
        return config().webgame;
    }

    public static EventQueue eventQueue() {
        return app().getEventQueue();
    }

    public static Handler handler() {
        return HANDLER;
    }
}
