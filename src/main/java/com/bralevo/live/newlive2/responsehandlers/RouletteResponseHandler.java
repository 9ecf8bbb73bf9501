/*
 * Translates live table server messages for a roulette table into calls on the app's game API.
 * After the base handler's shared work, joining loads the last-number history, table properties
 * and limits, all before the table data is marked ready. Later messages deliver full statistics,
 * round results, cancellations and property updates. Wheel positions arrive as enum values and are
 * turned into numbers by subtracting 100, so a value of 117 becomes 17.
 */
package com.bralevo.live.newlive2.responsehandlers;

import android.support.annotation.NonNull;

import com.bralevo.live.CommonApplication;
import com.bralevo.live.api.impl.APIFactory;
import com.bralevo.live.core.api.GameCategory;
import com.bralevo.live.core.api.GameLimits;
import com.bralevo.live.logic.Event;
import com.bralevo.live.proto.common.RouletteGame;
import com.bralevo.live.proto.game.CancelGame;
import com.bralevo.live.proto.game.GameResultStatistics;
import com.bralevo.live.proto.game.GameRoundOver;
import com.bralevo.live.proto.game.GameTableInfo;
import com.bralevo.live.proto.game.JoinResponse;
import com.bralevo.live.proto.game.PropertiesUpdate;
import com.bralevo.live.proto.game.ReserveSeatRequest;
import com.bralevo.live.proto.game.ReserveSeatResponse;
import com.bralevo.live.protocol.WheelPosition;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class RouletteResponseHandler extends GameResponseHandler {

    public RouletteResponseHandler(final APIFactory apiFactory) {
        super(apiFactory);
    }

    @Override
    public void onSeatReserved(final ReserveSeatResponse response, final ReserveSeatRequest request) {
        super.onSeatReserved(response, request);
    }

    @Override
    public void onJoinResponse(final JoinResponse response) {
        super.onJoinResponse(response);

        apiFactory.getGameAPI().onRouletteLastNumberStats(buildRouletteHistory(response.roulettePayload.tableHistory));
        apiFactory.getGameAPI().onTablePropertiesUpdate(response.tableInfo.rouletteTableInfo);
        setLimits(makeLimits(response.tableInfo));

        apiFactory.getNewLiveApi().getGameState().onTableDataPrepared();

        // When a round is already in progress it is started here; otherwise an event is posted
        // that opens the round-in-progress dialog.
        if (response.currentGameRoundInfo != null) {
            startRound(response.currentGameRoundInfo);
        } else {
            CommonApplication.getInstance().getEventQueue().postEvent(Event.EVENT_DIALOG_ROUND_IN_PROGRESS);
        }
    }

    @Override
    protected GameLimits makeLimits(GameTableInfo tableInfo) {
        // Returns null unless the table info, its roulette part and the top-level limit list are
        // all present. Four limit types map to min/max key pairs, with LIMIT_TYPE_ROL_STRAIGHT
        // filling the general KEY_MINBET and KEY_MAXBET; any other type is skipped.
        GameLimits result = null;
        if (tableInfo != null && tableInfo.rouletteTableInfo != null && tableInfo.limits != null) {
            result = new GameLimits();
            for (GameTableInfo.BetLimit limit : tableInfo.limits) {
                switch (limit.limitType) {
                    case LIMIT_TYPE_ROL_FIFTY_FIFTY:
                        result.setLimit("KEY_RLT_MIN_SPOT50x50_LIMIT", limit.min);
                        result.setLimit("KEY_RLT_MAX_SPOT50x50_LIMIT", limit.max);
                        break;

                    case LIMIT_TYPE_ROL_TABLE:
                        result.setLimit("KEY_RLT_MIN_TABLE_LIMIT", limit.min);
                        result.setLimit("KEY_RLT_MAX_TABLE_LIMIT", limit.max);
                        break;

                    case LIMIT_TYPE_ROL_DOZEN:
                        result.setLimit("KEY_RLT_MIN_DOZEN_LIMIT", limit.min);
                        result.setLimit("KEY_RLT_MAX_DOZEN_LIMIT", limit.max);
                        break;

                    case LIMIT_TYPE_ROL_STRAIGHT:
                        result.setLimit("KEY_MINBET", limit.min);
                        result.setLimit("KEY_MAXBET", limit.max);
                        break;
                }
            }
        }

        return result;
    }

    @NonNull
    @Override
    protected GameCategory getCategory() {
        return GameCategory.Roulette;
    }

    public void onRouletteStats(final GameResultStatistics gameResultStatistics) {
        // One count per slot, indexed by wheel value minus 100, so only values 100 to 136 fit and
        // any other value would throw; positions missing from the statistics stay at zero.
        final int[] rouletteFullHistory = new int[37];

        ArrayList<GameResultStatistics.RangeStatistic> rangeStatistic = new ArrayList<>(gameResultStatistics.rangeStatistic);
        // Sorted descending by roundsRange, so the widest range is used: given ranges of 100 and
        // 500 rounds, the 500-round one is chosen. The list is copied first to leave the message
        // untouched, and an empty list makes get(0) throw.
        Collections.sort(rangeStatistic, (lhs, rhs) -> rhs.roundsRange.intValue() - lhs.roundsRange.intValue());

        final GameResultStatistics.RangeStatistic firstRange = rangeStatistic.get(0);
        for (GameResultStatistics.GameResultStatistic gres : firstRange.resultStatistic) {
            // Entries without a wheel position are skipped.
            if ( gres.wheelPosition != null ) {
                rouletteFullHistory[gres.wheelPosition.getValue() - 100] = gres.count;
            }
        }

        apiFactory.getGameAPI().onRouletteFullStats(rouletteFullHistory);
    }

    public void onGameRoundOver(final GameRoundOver grOver) {
        // The winning number is read from the round state's wheel position with the same minus-100
        // conversion.
        super.onGameRoundOver(
                grOver.state.gameRoundState.roulette.wheelPosition.getValue() - 100,
                calculateWinAmount(grOver.winnings, grOver.winAmount),
                grOver
        );
    }

    public void onGameCancel(final CancelGame cancelGame) {
        apiFactory.getGameAPI().onRoundCancel(cancelGame.cancelMessage);
    }

    private List<Integer> buildRouletteHistory(final List<RouletteGame> tableHistory) {
        // Walks the history from its last entry to its first, so the output is in reverse order,
        // and WHEEL_NONE becomes -1. For entries valued 105, WHEEL_NONE and 132, the result is
        // [32, -1, 5].
        final int size = tableHistory.size();
        final List<Integer> result = new ArrayList<>(size);
        for (int i = size - 1; i >= 0; i-- ) {
            result.add(tableHistory.get(i).wheelPosition == WheelPosition.WHEEL_NONE
                    ? -1
                    : tableHistory.get(i).wheelPosition.getValue() - 100);
        }

        return result;
    }

    @Override
    protected void handlePropertiesUpdate(final PropertiesUpdate pu) {
        super.handlePropertiesUpdate(pu);

        // Properties are forwarded only when the update carries roulette table info.
        if (pu.tableInfo != null && pu.tableInfo.rouletteTableInfo != null) {
            apiFactory.getGameAPI().onTablePropertiesUpdate(pu.tableInfo.rouletteTableInfo);
        }
    }
}
