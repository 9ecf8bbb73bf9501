package com.bralevo.live.roulette;

import com.bralevo.live.core.api.GameType;
import com.bralevo.live.logic.AbstractContext;
import com.bralevo.live.logic.Event;
import com.bralevo.live.logic.EventQueue;
import com.bralevo.live.logic.bets.BetManager;
import com.bralevo.live.proto.game.GameTableInfo;
import com.bralevo.live.utils.U;

import java.util.ArrayList;
import java.util.List;

/**
 * The Live2 roulette table as its screen shows it: the last numbers (latest first), the table's
 * properties, how often each number came, the last winning number or cancel message, and whether
 * the player joined while a round was in progress. Roulette bets take part in the table's jackpot.
 */
public class RouletteContext extends AbstractContext<BetManager> {
    private List<Integer> lastNumbers = new ArrayList<>();
    private GameTableInfo.RouletteTableInfo properties;
    private int[] stats = new int[0];
    private Integer winningNumber;
    private String cancelMessage;
    private boolean roundInProgress;

    private final EventQueue.EventListener listener = new EventQueue.EventListener() {
        @Override public <T> void onEvent(Event<T> event, T data) {
            if (event == Event.EVENT_DIALOG_ROUND_IN_PROGRESS) {
                roundInProgress = true;
                notifyChange();
            }
        }
    };

    @Override
    public GameType getGameType() {
        return GameType.Roulette;
    }

    /** A new join: the round-in-progress notice of this join may come before the screen is up, it waits here. */
    @Override
    public void openGameScreen() {
        roundInProgress = false;
        winningNumber = null;
        cancelMessage = null;
        U.eventQueue().addListener(listener);
        U.app().startNewActivity(RouletteActivity.class, GameType.Roulette);
    }

    @Override
    public BetManager initBetManager() {
        return new BetManager() {
            @Override public boolean isJackpotSupported() {
                return true;
            }
        };
    }

    /** True once after a round-in-progress notice. */
    public boolean takeRoundInProgress() {
        boolean taken = roundInProgress;
        roundInProgress = false;
        return taken;
    }

    public void setLastNumbers(List<Integer> lastNumbers) {
        this.lastNumbers = new ArrayList<>(lastNumbers);
        notifyChange();
    }

    public List<Integer> getLastNumbers() {
        return lastNumbers;
    }

    public void setProperties(GameTableInfo.RouletteTableInfo properties) {
        this.properties = properties;
        notifyChange();
    }

    public GameTableInfo.RouletteTableInfo getProperties() {
        return properties;
    }

    public void setStats(int[] stats) {
        this.stats = stats;
        notifyChange();
    }

    public int[] getStats() {
        return stats;
    }

    @Override
    public void onRoundResult(int result) {
        winningNumber = result;
        cancelMessage = null;
        lastNumbers.add(0, result);
        notifyChange();
    }

    public Integer getWinningNumber() {
        return winningNumber;
    }

    public void onRoundCancel(String message) {
        cancelMessage = message;
        winningNumber = null;
        notifyChange();
    }

    public String getCancelMessage() {
        return cancelMessage;
    }
}
