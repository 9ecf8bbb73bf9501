package com.bralevo.live.hilo;

import com.bralevo.live.core.api.GameType;
import com.bralevo.live.logic.GameContext;
import com.bralevo.live.newlive2.responsehandlers.HiloResponseHandler;
import com.bralevo.live.proto.common.BettingMode;
import com.bralevo.live.proto.game.GameTableInfo;
import com.bralevo.live.proto.game.JoinResponse;
import com.bralevo.live.proto.game.JoinResponse.HiloPayload.HiloHistoryResult;
import com.bralevo.live.proto.game.ReserveSeatRequest;
import com.bralevo.live.proto.game.ReserveSeatResponse;
import com.bralevo.live.protocol.CardSuit;
import com.bralevo.live.protocol.CardValue;
import com.bralevo.live.protocol.GameCard;
import com.bralevo.live.utils.U;
import com.bralevo.live.utils.Utils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class HiloRulesTest {
    private static final GameCard A = new GameCard(CardSuit.HEARTS, CardValue.ACE);
    private static final GameCard B = new GameCard(CardSuit.CLUBS, CardValue.SEVEN);
    private static final GameCard D = new GameCard(CardSuit.DIAMONDS, CardValue.THREE);

    private static List<HiloHistoryResult> history(GameCard... cards) {
        return Utils.map(Arrays.asList(cards), card -> new HiloHistoryResult(card, false));
    }

    @Test
    public void firstCardIsTheLastDealtElseTheNewestResultElseTwoOfClubs() {
        GameContext.getInstance().selectNewGame(null, GameType.HiLo);
        assertEquals(D, join(D, history(A, B)));
        assertEquals(A, join(null, history(A, B)));
        assertEquals(new GameCard(CardSuit.CLUBS, CardValue.TWO), join(null, history()));
    }

    private static GameCard join(GameCard lastDealtCard, List<HiloHistoryResult> history) {
        GameTableInfo info = new GameTableInfo("Hi-Lo", "Mia", null, BettingMode.SINGLE, null, null, Collections.emptyList(), null);
        HiloResponseHandler handler = new HiloResponseHandler(U.app().getApiFactory());
        handler.onSeatReserved(new ReserveSeatResponse(null, info), new ReserveSeatRequest("hilo1", 0));
        handler.onJoinResponse(new JoinResponse(info, new JoinResponse.HiloPayload(lastDealtCard, history), null, null, null));
        return ((HiloContext) GameContext.getInstance().getContext(GameType.HiLo)).getCurrentCard();
    }
}
