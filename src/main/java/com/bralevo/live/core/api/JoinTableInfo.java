package com.bralevo.live.core.api;

import android.graphics.Color;

import com.bralevo.live.proto.common.BettingMode;

/** What the game shows of the table it joined. */
public class JoinTableInfo {
    public final long physicalTableId;
    public final String networkId;
    public final String tableName;
    public final String dealerName;
    public final boolean watcher;
    public final String gameTableId;
    public final String videoUrl;
    public final String displayName;
    public final boolean live2;
    public final BettingMode bettingMode;
    public final int tableColor;

    public JoinTableInfo(long physicalTableId, String networkId, String tableName, String dealerName, boolean watcher,
                         String gameTableId, String videoUrl, String displayName, boolean live2, BettingMode bettingMode,
                         int tableColor) {
        this.physicalTableId = physicalTableId;
        this.networkId = networkId;
        this.tableName = tableName;
        this.dealerName = dealerName;
        this.watcher = watcher;
        this.gameTableId = gameTableId;
        this.videoUrl = videoUrl;
        this.displayName = displayName;
        this.live2 = live2;
        this.bettingMode = bettingMode;
        this.tableColor = tableColor;
    }

    /** A Live2 table colour ("#RRGGBB"); none or an unreadable one is transparent. */
    public static int convertLive2TableColor(String tableColor) {
        try {
            return tableColor == null ? Color.TRANSPARENT : Color.parseColor(tableColor);
        } catch (IllegalArgumentException e) {
            return Color.TRANSPARENT;
        }
    }
}
