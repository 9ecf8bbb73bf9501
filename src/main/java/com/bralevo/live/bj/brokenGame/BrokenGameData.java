package com.bralevo.live.bj.brokenGame;

/** A game left unfinished at the last logout, to restore at login. */
public class BrokenGameData {
    public final String gameType;
    public final String tableId;

    public BrokenGameData(String gameType, String tableId) {
        this.gameType = gameType;
        this.tableId = tableId;
    }
}
