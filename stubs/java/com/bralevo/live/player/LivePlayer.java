// Stand-in for the dealer-video player: it plays nothing.
package com.bralevo.live.player;

public class LivePlayer {
    private boolean destroyed;

    public void destroy() {
        destroyed = true;
    }

    public boolean isDestroyed() {
        return destroyed;
    }
}
