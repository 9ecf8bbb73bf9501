// Stand-in for the dealer-video player: it plays nothing; it reports play, stop and error of the
// stream it is given to its statistics listener, on the main looper as a player's callbacks arrive.
package com.bralevo.live.player;

import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import com.bralevo.live.newlive2.statistic.StatisticEventListener;

public class LivePlayer {
    /** The stream cannot be opened: its URL names no host. */
    public static final int ERROR_SOURCE = 1;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final StatisticEventListener listener;
    private String url;
    private boolean destroyed;

    public LivePlayer(StatisticEventListener listener) {
        this.listener = listener;
    }

    public void play(String url) {
        boolean opens = url != null && Uri.parse(url).getHost() != null;
        long start = SystemClock.elapsedRealtime();
        this.url = opens ? url : null;
        handler.post(() -> {
            if (opens) {
                listener.sendPlayEvent(url, String.valueOf(SystemClock.elapsedRealtime() - start));
            } else {
                listener.sendErrorEvent(ERROR_SOURCE);
            }
        });
    }

    /** Nothing was buffered, so the stop reports no buffering. */
    public void stop() {
        String stopped = url;
        if (stopped != null) {
            url = null;
            handler.post(() -> listener.sendStopEvent(0, 0, stopped));
        }
    }

    public void destroy() {
        destroyed = true;
    }

    public boolean isDestroyed() {
        return destroyed;
    }
}
