/*
 * Holds the HiLo table's client state: the current card, a newest-first list of past results,
 * per-card counts and two bindable betting settings. updateCurrentCard stores the card, optionally
 * pushes it onto the front of the history and posts a card event through the inherited event
 * queue. setHistory and setStats replace their collections as a whole. The getters return the live
 * collections, so a later setter call changes what an earlier caller holds. The setters of the
 * bindable fields call notifyPropertyChanged so bound views refresh.
 */
package com.bralevo.live.hilo;

import android.databinding.Bindable;

import com.bralevo.live.BR;
import com.bralevo.live.CommonApplication;
import com.bralevo.live.config.ui.UIConfigUtils;
import com.bralevo.live.core.api.Card;
import com.bralevo.live.core.api.GameType;
import com.bralevo.live.core.api.game.HiloStatisticItem;
import com.bralevo.live.hilo.bets.HiloBetManager;
import com.bralevo.live.hilo.bets.StakeBettingMode;
import com.bralevo.live.logic.AbstractContext;
import com.bralevo.live.logic.Event;
import com.bralevo.live.newlive2.Live2Utils;
import com.bralevo.live.proto.game.JoinResponse.HiloPayload.HiloHistoryResult;
import com.bralevo.live.protocol.GameCard;

import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

public class HiloContext extends AbstractContext<HiloBetManager> {
    /**
     * Volatile so a thread reading the card sees the latest value written by updateCurrentCard.
     */
    private volatile GameCard currentCard;
    private LinkedList<HiloHistoryResult> history = new LinkedList<>();
    private Map<GameCard, Integer> stat = new HashMap<>();

    public static final int PAYOUT_TO_REGULAR_COEFICIENT = 10;

    @Bindable
    private boolean multiplaceBetAllowed;
    @Bindable
    private StakeBettingMode stakeBettingMode = StakeBettingMode.BET_ALL;

    @Override
    public GameType getGameType() {
        return GameType.HiLo;
    }

    /** A new join: the chips of the table left stay behind. */
    @Override
    public void openGameScreen() {
        getBetManager().clear();
        // The bet manager is cleared before the screen opens; a tablet gets the tablet activity
        // and any other device gets the phone one.
        CommonApplication.getInstance().startNewActivity(
                UIConfigUtils.isTablet() ? HiloTabletActivity.class : HiloPhoneActivity.class, GameType.HiLo);
    }

    /**
     * The card event is posted whether or not addToHistory is set, so listeners are notified on
     * every update. Only adding the card to the front of the history is optional.
     */
    public void updateCurrentCard(GameCard code, boolean addToHistory) {
        currentCard = code;
        // The card is converted from the field that was just stored, so the posted Card always
        // matches getCurrentCard.
        final Card card = new Card(Live2Utils.Cards.getCardCode(currentCard));

        if (addToHistory) {
            history.add(0, new HiloHistoryResult(code, false));
        }
        eventQueue.postEvent(Event.EVENT_ON_HILO_CARD_UPDATED, card);
    }

    public GameCard getCurrentCard() {
        return currentCard;
    }

    public void addHistoryItem(HiloHistoryResult item) {
        // Appends at the end, which under setHistory's ordering is the oldest position.
        history.add(item);
    }

    public void setHistory(List<HiloHistoryResult> history) {
        this.history.clear();
        this.history.addAll(history);
        // Lets have the latest result to be the first (and all the rest is reverse ordered).
        Collections.reverse(this.history);
    }

    /**
     * Returns history in reverse order to it's setting.
     */
    public List<HiloHistoryResult> getHistory() {
        return history;
    }

    public void setStats(List<HiloStatisticItem> stats) {
        stat.clear();
        for (HiloStatisticItem item : stats) {
            // A card listed twice keeps the count of its last entry, since put overwrites the
            // earlier one.
            stat.put(item.getCard(), item.getCardCount());
        }
    }

    @Override
    public HiloBetManager initBetManager() {
        return new HiloBetManager(this);
    }

    /*
     * Returns accumulated stats.
     */
    public Map<GameCard, Integer> getStats() {
        return stat;
    }

    public void setMultiplaceBetAllowed(boolean multiplaceBetAllowed) {
        this.multiplaceBetAllowed = multiplaceBetAllowed;
        notifyPropertyChanged(BR.multiplaceBetAllowed);
    }

    public boolean isMultiplaceBetAllowed() {
        return multiplaceBetAllowed;
    }

    public StakeBettingMode getStakeBettingMode() {
        return stakeBettingMode;
    }

    public void setStakeBettingMode(StakeBettingMode stakeBettingMode) {
        this.stakeBettingMode = stakeBettingMode;
        notifyPropertyChanged(BR.stakeBettingMode);
        // The bet manager property is also notified, so views bound to it refresh when the mode
        // changes.
        notifyPropertyChanged(BR.betManager);
    }
}
