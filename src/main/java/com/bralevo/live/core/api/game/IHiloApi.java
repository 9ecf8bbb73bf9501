/*
 * Hi-Lo table callbacks; HiloApi implements each one by storing the data on the Hi-Lo context, and
 * most calls also notify its observers.
 */
package com.bralevo.live.core.api.game;

import com.bralevo.live.proto.game.JoinResponse.HiloPayload.HiloHistoryResult;
import com.bralevo.live.protocol.GameCard;

import java.util.List;

/** What a Hi-Lo table tells the game. */
public interface IHiloApi {
    void onCardChange(GameCard card, boolean dealt);

    void onHiloHistory(List<HiloHistoryResult> history);

    void setMultiplaceBetAllowed(boolean allowed);

    void onHiloStats(List<HiloStatisticItem> stats);

    void onRoundCancel();
}
