/*
 * Copies the fields of a jackpot offline game record into final fields.
 */
package com.bralevo.live.jackpot;

import com.bralevo.live.proto.user.JackpotOfflineGame;

public class JackpotOfflineGameMessage {
    public final String jackpotInstance;
    public final String tableName;
    public final Integer level;
    public final Long amount;

    public JackpotOfflineGameMessage(JackpotOfflineGame game) {
        jackpotInstance = game.jackpotInstance;
        tableName = game.tableName;
        // The level stays null when the record has no level, or when its level object holds no
        // level value; otherwise the value's getValue() is kept.
        level = game.level != null && game.level.level != null ? game.level.level.getValue() : null;
        amount = game.amount;
    }
}
