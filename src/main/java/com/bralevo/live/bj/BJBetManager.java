/*
 * Holds the blackjack total bet as a long: it is set from a restored round and reset to 0 by
 * clearOnLogout.
 */
package com.bralevo.live.bj;

import com.bralevo.live.logic.bets.BetManager;

public class BJBetManager extends BetManager {
    private long totalBet;

    public long getTotalBet() {
        return totalBet;
    }

    public void setTotalBet(long totalBet) {
        this.totalBet = totalBet;
    }

    public void clearOnLogout() {
        totalBet = 0;
    }
}
