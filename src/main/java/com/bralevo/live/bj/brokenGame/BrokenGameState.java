/*
 * Carries a restored blackjack round from the server answer to the screen: the bet and card lists
 * are public fields, and the limits are behind a getter.
 */
package com.bralevo.live.bj.brokenGame;

import com.bralevo.live.core.api.GameLimits;

import java.util.List;

/** What the server kept of a broken blackjack round. */
public class BrokenGameState {
    /**
     * LiveAPI builds this from the server's name-to-value limits.
     */
    private final GameLimits limits;
    public final long bet;
    public final List<String> playerCards;
    public final List<String> dealerCards;

    public BrokenGameState(GameLimits limits, long bet, List<String> playerCards, List<String> dealerCards) {
        this.limits = limits;
        this.bet = bet;
        this.playerCards = playerCards;
        this.dealerCards = dealerCards;
    }

    public GameLimits getLimits() {
        return limits;
    }
}
