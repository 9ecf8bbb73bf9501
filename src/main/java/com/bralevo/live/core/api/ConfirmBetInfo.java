package com.bralevo.live.core.api;

import com.bralevo.live.protocol.BetType;

/** A bet to confirm: its cash amount and, per gift-chip group, chip count, chip value and bonus id. */
public class ConfirmBetInfo {
    public final BetType betType;
    public final int position;
    public final String type;
    public final long amount;
    public final int[] gcAmounts;
    public final long[] gcValues;
    public final String[] gcBonusIds;

    public ConfirmBetInfo(BetType betType, int position, String type, long amount, int[] gcAmounts, long[] gcValues, String[] gcBonusIds) {
        this.betType = betType;
        this.position = position;
        this.type = type;
        this.amount = amount;
        this.gcAmounts = gcAmounts;
        this.gcValues = gcValues;
        this.gcBonusIds = gcBonusIds;
    }
}
