package com.bralevo.live.logic.bets;

/** Base of the games' bet managers: bets are taken while a round is open. */
public abstract class BetManager {
    private boolean bettingOpen;

    public boolean isJackpotSupported() {
        return false;
    }

    public boolean isBettingOpen() {
        return bettingOpen;
    }

    public void onRoundStarted() {
        bettingOpen = true;
    }

    /** The round is settled: the win is paid and bets wait for the next round. */
    public void onRoundOver(long win) {
        bettingOpen = false;
    }
}
