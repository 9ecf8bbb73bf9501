package com.bralevo.live.logic;

import android.databinding.BaseObservable;

import com.bralevo.live.core.api.GameType;
import com.bralevo.live.logic.bets.BetManager;
import com.bralevo.live.logic.bets.JackpotState;
import com.bralevo.live.utils.U;

/** The state of one game type, with its bet manager made on first use. */
public abstract class AbstractContext<T extends BetManager> extends BaseObservable {
    protected final EventQueue eventQueue = U.eventQueue();
    private T betManager;
    private JackpotState jackpotState = JackpotState.OFF;

    public abstract GameType getGameType();

    public abstract void openGameScreen();

    public abstract T initBetManager();

    public T getBetManager() {
        if (betManager == null) {
            betManager = initBetManager();
        }
        return betManager;
    }

    public boolean isInBrokenGame() {
        return false;
    }

    public void setJackpotState(JackpotState jackpotState) {
        this.jackpotState = jackpotState;
    }

    public JackpotState getJackpotState() {
        return jackpotState;
    }

    /** The result of the round just over (the winning number in roulette). */
    public void onRoundResult(int result) {
    }
}
