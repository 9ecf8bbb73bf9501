/*
 * Blackjack's game context. It opens BJActivity, creates a BJBetManager for its bets, and keeps
 * the broken-game flag and restored state for a round left unfinished at an earlier logout.
 */
package com.bralevo.live.bj;

import com.bralevo.live.CommonApplication;
import com.bralevo.live.bj.brokenGame.BrokenGameState;
import com.bralevo.live.core.api.GameType;
import com.bralevo.live.logic.AbstractContext;

public class BJContext extends AbstractContext<BJBetManager> {
    public BrokenGameState brokenGameState;
    /**
     * Reported by isInBrokenGame and changed only through setBrokenGame.
     */
    private boolean brokenGame;

    @Override
    public GameType getGameType() {
        return GameType.Blackjack;
    }

    @Override
    public void openGameScreen() {
        CommonApplication.getInstance().startNewActivity(BJActivity.class, GameType.Blackjack);
    }

    @Override
    public BJBetManager initBetManager() {
        return new BJBetManager();
    }

    public void setBrokenGame(boolean brokenGame) {
        this.brokenGame = brokenGame;
    }

    @Override
    public boolean isInBrokenGame() {
        return brokenGame;
    }
}
