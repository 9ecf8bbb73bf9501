package com.bralevo.live.newlive2;

import java.util.List;

/** The Hi-Lo graphics the server draws over the dealer video, on the named streams. */
public class HiloDigitalOverlay {
    public final String url;
    public final List<String> streams;

    public HiloDigitalOverlay(String url, List<String> streams) {
        this.url = url;
        this.streams = streams;
    }
}
