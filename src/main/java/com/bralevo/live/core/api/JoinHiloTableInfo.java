/*
 * Hi-Lo join information with nothing of its own: every argument goes to the base constructor
 * unchanged.
 */
package com.bralevo.live.core.api;

import com.bralevo.live.proto.common.BettingMode;

public class JoinHiloTableInfo extends JoinTableInfo {

    public JoinHiloTableInfo(long physicalTableId, String networkId, String tableName, String dealerName, boolean watcher,
                             String gameTableId, String videoUrl, String displayName, boolean live2, BettingMode bettingMode,
                             int tableColor) {
        // Of these arguments the base keeps only the table name, dealer name and colour.
        super(physicalTableId, networkId, tableName, dealerName, watcher, gameTableId, videoUrl, displayName, live2,
                bettingMode, tableColor);
    }
}
