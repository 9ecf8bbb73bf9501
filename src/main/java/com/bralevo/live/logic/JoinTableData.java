/*
 * Carries what a join needs: the lobby table, the chosen limits and the requested seat index.
 * NewLiveApi.joinTable sends that index in its seat reservation. All three fields are fixed at
 * construction.
 */
package com.bralevo.live.logic;

import com.bralevo.live.core.api.GameLimits;
import com.bralevo.live.lobby.Table;
import com.bralevo.live.utils.KUtilsKt;

/** A table to join, with the limits and seat the player chose. */
public class JoinTableData {
    public final Table tableInfo;
    public final GameLimits limits;
    public final int desiredPosition;

    public JoinTableData(Table tableInfo, GameLimits limits, int desiredPosition) {
        this.tableInfo = tableInfo;
        this.limits = limits;
        this.desiredPosition = desiredPosition;
    }

    public long getMinLimit() {
        // Computed from the chosen limits by KUtilsKt on each call; nothing is cached.
        return KUtilsKt.minbet(limits);
    }

    public long getMaxLimit() {
        return KUtilsKt.maxbet(limits);
    }
}
