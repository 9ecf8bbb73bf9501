/*
 * Forwards each Hi-Lo table callback to the Hi-Lo context, which is looked up afresh from the game
 * context on every call, so each call acts on whichever context is registered at that moment.
 */
package com.bralevo.live.hilo;

import com.bralevo.live.core.api.GameType;
import com.bralevo.live.core.api.game.HiloStatisticItem;
import com.bralevo.live.core.api.game.IHiloApi;
import com.bralevo.live.logic.GameContext;
import com.bralevo.live.proto.game.JoinResponse.HiloPayload.HiloHistoryResult;
import com.bralevo.live.protocol.GameCard;

import java.util.List;

/** Hands what the Hi-Lo table tells to the Hi-Lo context, whose observers redraw. */
public class HiloApi implements IHiloApi {

    private static HiloContext context() {
        return (HiloContext) GameContext.getInstance().getContext(GameType.HiLo);
    }

    @Override
    public void onCardChange(GameCard card, boolean dealt) {
        context().updateCurrentCard(card, dealt);
        // notifyChange after the update triggers the context's observers, such as the Hi-Lo
        // screen's refresh.
        context().notifyChange();
    }

    @Override
    public void onHiloHistory(List<HiloHistoryResult> history) {
        context().setHistory(history);
        context().notifyChange();
    }

    @Override
    public void setMultiplaceBetAllowed(boolean allowed) {
        // No notify here: the flag is stored and appears at the next change.
        context().setMultiplaceBetAllowed(allowed);
    }

    @Override
    public void onHiloStats(List<HiloStatisticItem> stats) {
        context().setStats(stats);
        context().notifyChange();
    }

    @Override
    public void onRoundCancel() {
        // A cancelled round goes to the bet manager rather than the context's own state.
        context().getBetManager().onRoundCancel();
    }
}
