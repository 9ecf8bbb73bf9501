/*
 * Turns the server's table messages for a Live2 game into client state. A seat reservation is kept
 * for later reading. A join response sets the table info, the tips flag and any jackpot config.
 * Round start and round over go to the current context and its bet manager, and property updates
 * refresh the limits. Subclasses supply makeLimits and getCategory, and may override the other
 * steps to read their game's own payload.
 */
package com.bralevo.live.newlive2.responsehandlers;

import android.support.annotation.NonNull;

import com.bralevo.live.api.impl.APIFactory;
import com.bralevo.live.core.api.GameCategory;
import com.bralevo.live.core.api.GameLimits;
import com.bralevo.live.core.api.JoinTableInfo;
import com.bralevo.live.logic.GameContext;
import com.bralevo.live.logic.bets.BetManager;
import com.bralevo.live.newlive2.Live2Utils;
import com.bralevo.live.proto.common.BettingMode;
import com.bralevo.live.proto.game.GameRoundInfo;
import com.bralevo.live.proto.game.GameRoundOver;
import com.bralevo.live.proto.game.GameTableInfo;
import com.bralevo.live.proto.game.JoinResponse;
import com.bralevo.live.proto.game.PropertiesUpdate;
import com.bralevo.live.proto.game.ReserveSeatRequest;
import com.bralevo.live.proto.game.ReserveSeatResponse;
import com.bralevo.live.proto.game.ResolvedBet;

import java.util.List;

/**
 * What every Live2 game does with its table's messages: the reserved seat, the joined table's
 * info, limits and jackpot, rounds opening, their results and wins. Each game adds its own payload.
 */
public abstract class GameResponseHandler {
    protected final APIFactory apiFactory;
    /**
     * Null until the first onSeatReserved; each later reservation replaces it.
     */
    private ReserveSeatResponse reserveSeatResponse;

    public GameResponseHandler(APIFactory apiFactory) {
        this.apiFactory = apiFactory;
    }

    public void onSeatReserved(ReserveSeatResponse response, ReserveSeatRequest request) {
        reserveSeatResponse = response;
    }

    protected ReserveSeatResponse getReserveSeatResponse() {
        return reserveSeatResponse;
    }

    /** A betting mode this client does not know yet counts as single-bet. */
    public void onJoinResponse(JoinResponse response) {
        BettingMode bettingMode = Live2Utils.getEnumValue(response.tableInfo, "bettingMode", BettingMode.SINGLE.name());
        apiFactory.getGameAPI().setJoinTableInfo(makeJoinTableInfo(bettingMode, response));
        // tipsEnabled is a nullable Boolean, so Boolean.TRUE.equals turns both null and false into
        // false.
        apiFactory.getGameAPI().setTipsEnabled(Boolean.TRUE.equals(response.tableInfo.tipsEnabled));
        // The jackpot config is optional; without it neither jackpot parser runs.
        if (response.jackpotGameConfig != null) {
            Live2Utils.parseJackpotConfig(response.jackpotGameConfig.config, response.jackpotGameConfig.levels);
            Live2Utils.parseJackpotGameConfig(response.jackpotGameConfig);
        }
    }

    protected JoinTableInfo makeJoinTableInfo(BettingMode bettingMode, JoinResponse response) {
        GameTableInfo tableInfo = response.tableInfo;
        // Only the table name (passed twice), dealer name, betting mode and colour come from the
        // response; the other arguments are constants.
        return new JoinTableInfo(0L, "0", tableInfo.tableName, tableInfo.dealerName, false, "0", "",
                tableInfo.tableName, true, bettingMode, JoinTableInfo.convertLive2TableColor(tableInfo.tableColor));
    }

    protected void setLimits(GameLimits limits) {
        // Limits are handed over together with this handler's getCategory().
        GameContext.getInstance().setGameLimits(limits, getCategory());
    }

    /**
     * May return null; handlePropertiesUpdate then keeps the current limits.
     */
    protected abstract GameLimits makeLimits(GameTableInfo tableInfo);

    @NonNull
    protected abstract GameCategory getCategory();

    /** A round opens for bets. */
    public void startRound(GameRoundInfo roundInfo) {
        betManager().onRoundStarted();
    }

    /**
     * The result goes first to the current context's onRoundResult (RouletteContext records it as
     * the winning number and puts it at the head of its last numbers), then the win goes to the
     * bet manager.
     */
    protected void onGameRoundOver(int result, long win, GameRoundOver grOver) {
        GameContext.getInstance().getAbstractContext().onRoundResult(result);
        betManager().onRoundOver(win);
    }

    /** The total the server sends, else the sum of the bets won. */
    protected long calculateWinAmount(List<ResolvedBet> winnings, Long winAmount) {
        if (winAmount != null) {
            return winAmount;
        }
        long sum = 0;
        for (ResolvedBet bet : winnings) {
            sum += bet.winAmount;
        }
        return sum;
    }

    public void onPropertiesUpdate(PropertiesUpdate pu) {
        // Only delegates, so overriding handlePropertiesUpdate changes what every update does.
        handlePropertiesUpdate(pu);
    }

    /** The limits change with an update that carries them. */
    protected void handlePropertiesUpdate(PropertiesUpdate pu) {
        GameLimits limits = makeLimits(pu.tableInfo);
        if (limits != null) {
            setLimits(limits);
        }
    }

    private static BetManager betManager() {
        // Looked up on each call rather than cached, so it always uses the context GameContext
        // holds at that moment.
        return GameContext.getInstance().getAbstractContext().getBetManager();
    }
}
