package com.bralevo.live.newlive2;

import com.bralevo.live.proto.game.DigitalOverlayInfo;

import java.util.ArrayList;
import java.util.List;

public class DigitalOverlayFactory {

    /** The overlay on those of the game's streams that the server has it for; null when the server sends none. */
    public static HiloDigitalOverlay createHiloDigitalOverlay(List<String> streams, DigitalOverlayInfo info) {
        if (info == null) {
            return null;
        }
        List<String> overlaid = new ArrayList<>(streams);
        overlaid.retainAll(info.streams);
        return new HiloDigitalOverlay(info.url, overlaid);
    }
}
