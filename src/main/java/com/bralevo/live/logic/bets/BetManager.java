package com.bralevo.live.logic.bets;

/** Base of the games' bet managers. */
public abstract class BetManager {

    public boolean isJackpotSupported() {
        return false;
    }
}
