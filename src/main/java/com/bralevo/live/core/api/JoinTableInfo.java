package com.bralevo.live.core.api;

import android.graphics.Color;

import com.bralevo.live.proto.common.BettingMode;

/** What the game shows of the table it joined. */
public class JoinTableInfo {
    public final String tableName;
    public final String dealerName;
    public final int tableColor;

    public JoinTableInfo(long physicalTableId, String networkId, String tableName, String dealerName, boolean watcher,
                         String gameTableId, String videoUrl, String displayName, boolean live2, BettingMode bettingMode,
                         int tableColor) {
        this.tableName = tableName;
        this.dealerName = dealerName;
        this.tableColor = tableColor;
    }

    /** A Live2 table colour ("#RRGGBB"); none is transparent. */
    public static int convertLive2TableColor(String tableColor) {
        return tableColor == null ? Color.TRANSPARENT : Color.parseColor(tableColor);
    }
}
