package com.bralevo.live.hilo.bets;

import com.bralevo.live.BR;
import com.bralevo.live.core.api.ConfirmBetInfo;
import com.bralevo.live.core.api.GameType;
import com.bralevo.live.hilo.HiloContext;
import com.bralevo.live.logic.GameContext;
import com.bralevo.live.logic.bets.BetManager;
import com.bralevo.live.utils.KUtilsKt;
import com.bralevo.live.utils.U;

import java.util.ArrayList;
import java.util.Collections;
import java.util.EnumMap;
import java.util.List;
import java.util.Map;

/**
 * The player's Hi-Lo bets: chips of the table's minimum bet put on places (one place at a time
 * unless the table allows several), sent on confirm and taken off when refused, settled when the
 * round is over or cancelled.
 */
public class HiloBetManager extends BetManager {
    private final HiloContext context;
    private final Map<HiloTablePosition, Long> placed = new EnumMap<>(HiloTablePosition.class);
    private final Map<HiloTablePosition, Long> confirmed = new EnumMap<>(HiloTablePosition.class);
    private long lastWin;

    public HiloBetManager(HiloContext context) {
        this.context = context;
    }

    public void placeChip(HiloTablePosition place) {
        if (!context.isMultiplaceBetAllowed()) {
            placed.keySet().retainAll(Collections.singleton(place));
        }
        placed.merge(place, KUtilsKt.minbet(GameContext.getInstance().getGameLimits()), Long::sum);
        changed();
    }

    /** Sends the placed chips; onAccepted runs when the server takes them. */
    public void confirm(Runnable onAccepted) {
        final Map<HiloTablePosition, Long> bets = new EnumMap<>(placed);
        List<ConfirmBetInfo> infos = new ArrayList<>();
        for (Map.Entry<HiloTablePosition, Long> bet : bets.entrySet()) {
            infos.add(new ConfirmBetInfo(bet.getKey().toBetType(), bet.getKey().betPosition, null, bet.getValue(),
                    new int[0], new long[0], new String[0]));
        }
        U.app().getApiFactory().getNewLiveApi().placeBets(GameType.HiLo, infos.toArray(new ConfirmBetInfo[0]), accepted -> {
            if (accepted) {
                bets.forEach((place, amount) -> confirmed.merge(place, amount, Long::sum));
                onAccepted.run();
            }
            placed.clear();
            changed();
        });
    }

    public boolean hasConfirmedBets() {
        return !confirmed.isEmpty();
    }

    public boolean hasPlacedBets() {
        return !placed.isEmpty();
    }

    /** Placed and confirmed chips on the place. */
    public long getBet(HiloTablePosition place) {
        return placed.getOrDefault(place, 0L) + confirmed.getOrDefault(place, 0L);
    }

    public long getLastWin() {
        return lastWin;
    }

    @Override
    public void onRoundStarted() {
        super.onRoundStarted();
        changed();
    }

    @Override
    public void onRoundOver(long win) {
        super.onRoundOver(win);
        lastWin = win;
        confirmed.clear();
        changed();
    }

    /** The server gives the confirmed bets back: the round ends without a win. */
    public void onRoundCancel() {
        onRoundOver(0);
    }

    /** A new table: no chips and no win of the last one. */
    public void clear() {
        placed.clear();
        onRoundOver(0);
    }

    private void changed() {
        context.notifyPropertyChanged(BR.betManager);
    }
}
