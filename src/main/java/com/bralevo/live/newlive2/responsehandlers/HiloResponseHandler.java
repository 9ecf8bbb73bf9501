/*
 * Translates live table server messages for a Hi-Lo table into calls on the app's game API and its
 * HiLo sub-API. Each override lets the base handler do the shared work first and then adds the
 * Hi-Lo parts. These include installing the video overlay, restoring card, history and limits on
 * join, and forwarding dealt cards, statistics, results and cancellations. The HiLo sub-API is
 * looked up from the game API on every call rather than kept in a field.
 */
package com.bralevo.live.newlive2.responsehandlers;

import android.support.annotation.NonNull;

import com.bralevo.live.api.impl.APIFactory;
import com.bralevo.live.core.api.GameCategory;
import com.bralevo.live.core.api.GameLimits;
import com.bralevo.live.core.api.GameType;
import com.bralevo.live.core.api.JoinHiloTableInfo;
import com.bralevo.live.core.api.JoinTableInfo;
import com.bralevo.live.core.api.game.HiloStatisticItem;
import com.bralevo.live.core.api.game.IHiloApi;
import com.bralevo.live.newlive2.DigitalOverlayFactory;
import com.bralevo.live.newlive2.HiloDigitalOverlay;
import com.bralevo.live.newlive2.Live2Utils;
import com.bralevo.live.proto.common.BettingMode;
import com.bralevo.live.proto.game.CancelGame;
import com.bralevo.live.proto.game.DealCard;
import com.bralevo.live.proto.game.GameResultStatistics;
import com.bralevo.live.proto.game.GameRoundOver;
import com.bralevo.live.proto.game.GameTableInfo;
import com.bralevo.live.proto.game.JoinResponse;
import com.bralevo.live.proto.game.PropertiesUpdate;
import com.bralevo.live.proto.game.ReserveSeatRequest;
import com.bralevo.live.proto.game.ReserveSeatResponse;
import com.bralevo.live.protocol.CardSuit;
import com.bralevo.live.protocol.CardValue;
import com.bralevo.live.protocol.GameCard;
import com.bralevo.live.utils.KotlinUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public final class HiloResponseHandler extends GameResponseHandler {

    public HiloResponseHandler(final APIFactory apiFactory) {
        super(apiFactory);
    }

    @Override
    public void onSeatReserved(final ReserveSeatResponse response, final ReserveSeatRequest request) {
        super.onSeatReserved(response, request);

        // The overlay is built from two fixed stream profile names plus the overlay data sent with
        // the reservation, and is installed only after the base handler has processed the
        // response.
        HiloDigitalOverlay digitalOverlay = DigitalOverlayFactory.createHiloDigitalOverlay(
                Arrays.asList("s_mobile_360p_hilo", "s_mobile_480p_hilo"),
                response.digitalOverlayInfo);

        apiFactory.getGameAPI().setDigitalOverlay(digitalOverlay);
    }

    @Override
    public void onJoinResponse(final JoinResponse response) {
        super.onJoinResponse(response);

        setLimits(makeLimits(response.tableInfo));

        IHiloApi iHiloApi = (IHiloApi)apiFactory.getGameAPI().getGameApi(GameType.HiLo);
        GameCard card = response.hiloPayload.lastDealtCard;
        // The card shown on join falls back in three steps: the last dealt card, else the result
        // of the first history entry, else a two of clubs, so the view never receives a null card.
        // With no dealt card and a history starting with a king, the king is shown.
        if (card == null) {
            if (response.hiloPayload.tableHistory.size() > 0) {
                card = response.hiloPayload.tableHistory.get(0).result;
            } else {
                card = new GameCard(CardSuit.CLUBS, CardValue.TWO);
            }
        }
        iHiloApi.onCardChange(card, false);
        iHiloApi.onHiloHistory(response.hiloPayload.tableHistory);

        // The card and history are pushed before the game state hears that the table data is
        // ready, and a round already in progress is started only after that.
        apiFactory.getNewLiveApi().getGameState().onTableDataPrepared();

        if (response.currentGameRoundInfo != null) {
            startRound(response.currentGameRoundInfo);
        }

        iHiloApi.setMultiplaceBetAllowed(response.tableInfo.bettingMode == BettingMode.MULTI);
    }

    @Override
    protected JoinTableInfo makeJoinTableInfo(BettingMode bettingMode, JoinResponse response) {
        // Table and dealer names come from the stored reserve-seat response, so onSeatReserved
        // must have run first; only the table color is taken from the join response. The table
        // name fills two slots and the other arguments are fixed values.
        final GameTableInfo tableInfo = getReserveSeatResponse().gameTableInfo;
        return new JoinHiloTableInfo(
                0L,
                "0",
                tableInfo.tableName,
                tableInfo.dealerName,
                false,
                "0",
                "",
                tableInfo.tableName,
                true,
                bettingMode,
                JoinTableInfo.convertLive2TableColor(response.tableInfo.tableColor)
        );
    }

    @Override
    protected GameLimits makeLimits(GameTableInfo tableInfo) {
        // Returns null unless the table info, its Hi-Lo part and its limit list are all present.
        // Only HILO_LIMIT_POSITION entries are used: min becomes the minimum bet, the maximum bet
        // is left at Long.MAX_VALUE, and max is stored as the payout value. With min 1 and max
        // 500, the result holds KEY_MINBET 1, KEY_MAXBET Long.MAX_VALUE and KEY_HILO_PAYOUT 500.
        GameLimits result = null;
        if (tableInfo != null && tableInfo.hiloTableInfo != null
                && tableInfo.hiloTableInfo.limits != null) {
            result = new GameLimits();
            for (GameTableInfo.HiloTableInfo.HiloBettingLimit limit : tableInfo.hiloTableInfo.limits) {
                switch (limit.type) {
                    case HILO_LIMIT_POSITION:
                        result.setLimit("KEY_MINBET", limit.min);
                        result.setLimit("KEY_MAXBET", Long.MAX_VALUE);

                        result.setLimit("KEY_HILO_PAYOUT", limit.max);
                        break;
                }
            }
        }

        return result;
    }

    @NonNull
    @Override
    protected GameCategory getCategory() {
        return GameCategory.HiLo;
    }

    public void onStatistics(final GameResultStatistics gameResultStatistics) {
        // The ranges are copied so the message's list is left untouched, then sorted ascending by
        // roundsRange, so the smallest range is used. Given ranges of 500 and 100 rounds, the
        // 100-round range is chosen. An empty range list makes get(0) throw.
        ArrayList<GameResultStatistics.RangeStatistic> rangeStatistic = new ArrayList<>(gameResultStatistics.rangeStatistic);
        Collections.sort(rangeStatistic, (lhs, rhs) -> lhs.roundsRange.intValue() - rhs.roundsRange.intValue());

        final List<HiloStatisticItem> hiloStatisticItems = new ArrayList<>();
        final GameResultStatistics.RangeStatistic firstRange = rangeStatistic.get(0);
        for (GameResultStatistics.GameResultStatistic grs : firstRange.resultStatistic) {
            hiloStatisticItems.add(new HiloStatisticItem(
                    KotlinUtils.convertCardToGameCard(grs.card),
                    grs.count.intValue()
            ));
        }

        IHiloApi iHiloApi = (IHiloApi)apiFactory.getGameAPI().getGameApi(GameType.HiLo);
        iHiloApi.onHiloStats(hiloStatisticItems);
    }

    public void onDealCard(final DealCard dealCard) {
        IHiloApi iHiloApi = (IHiloApi)apiFactory.getGameAPI().getGameApi(GameType.HiLo);
        // Dealt cards pass true as the second argument, whereas the card restored on join passes
        // false.
        iHiloApi.onCardChange(dealCard.hiloPayload.card, true);
    }

    public void onGameRoundOver(final GameRoundOver grOver) {
        // The result card is converted to the integer form the base round-over handling takes, and
        // the win amount is derived from the message's winnings and winAmount fields.
        super.onGameRoundOver(
                Live2Utils.Cards.toInteger(grOver.hiloPayload.resultCard),
                calculateWinAmount(grOver.winnings, grOver.winAmount),
                grOver
        );
    }

    public void onCancelGame(final CancelGame cancelGame) {
        apiFactory.getCommonAPI().showCancelGame(cancelGame.cancelMessage);

        IHiloApi iHiloApi = (IHiloApi)apiFactory.getGameAPI().getGameApi(GameType.HiLo);
        iHiloApi.onRoundCancel();
    }

    @Override
    protected void handlePropertiesUpdate(final PropertiesUpdate pu) {
        super.handlePropertiesUpdate(pu);

        IHiloApi iHiloApi = (IHiloApi)apiFactory.getGameAPI().getGameApi(GameType.HiLo);
        // The multi-bet flag is refreshed only when the update carries Hi-Lo table info; other
        // updates leave it unchanged.
        if (pu.tableInfo != null && pu.tableInfo.hiloTableInfo != null) {
            iHiloApi.setMultiplaceBetAllowed(pu.tableInfo.bettingMode == BettingMode.MULTI);
        }
    }
}
