/*
 * Drives the Hi-Lo screen from shared state: the Hi-Lo context and its bet manager, the balance
 * manager and the game limits. One change callback, registered on both the context and the balance
 * manager, and one event listener are added in onCreate and removed in onDestroy. Every change
 * runs refresh, which redraws all views from that state. The place and confirm buttons only call
 * the bet manager, and the video stream plays between onStart and onStop.
 */
package com.bralevo.live.hilo;

import android.databinding.Observable;
import android.os.Bundle;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bralevo.live.CommonApplication;
import com.bralevo.live.R;
import com.bralevo.live.core.api.GameLimits;
import com.bralevo.live.core.api.GameType;
import com.bralevo.live.hilo.bets.HiloBetManager;
import com.bralevo.live.hilo.bets.HiloTablePosition;
import com.bralevo.live.logic.Event;
import com.bralevo.live.logic.EventQueue;
import com.bralevo.live.logic.GameContext;
import com.bralevo.live.logic.menu.MenuGameViewModel;
import com.bralevo.live.logic.menu.MenuPreset;
import com.bralevo.live.newlive2.HiloDigitalOverlay;
import com.bralevo.live.newlive2.Live2Utils;
import com.bralevo.live.proto.game.JoinResponse.HiloPayload.HiloHistoryResult;
import com.bralevo.live.protocol.GameCard;
import com.bralevo.live.ui.activity.AbstractLiveActivity;
import com.bralevo.live.utils.U;
import com.bralevo.live.utils.Utils;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.EnumMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * The Hi-Lo screen: the table, the current card, the history, statistics and limits, a button per bet
 * place and the confirm button, a message line cleared when a round opens or a confirm is accepted; back is the
 * menu's LOBBY.
 * The in-game menu goes in menu_container.
 */
public class HiloPhoneActivity extends AbstractLiveActivity {
    /**
     * Suit symbols by suit value, 0 clubs through 3 spades, as label indexes them.
     */
    private static final String SUITS = "♣♦♥♠";

    private final Map<HiloTablePosition, Button> places = new EnumMap<>(HiloTablePosition.class);
    private HiloContext context;
    /**
     * Place names from resources, indexed by each position's betPosition.
     */
    private String[] names;
    private TextView card;
    private TextView history;
    private TextView stats;
    private TextView limits;
    private TextView balance;
    private TextView win;
    private TextView message;
    private Button confirm;
    private MenuGameViewModel menu;
    /**
     * The overlay URL joined with "/" to its first stream, e.g. url U and streams [s1, s2] give
     * U/s1; null with no overlay or no streams.
     */
    private String stream;
    /**
     * Whether betting was open at the last refresh, so the message clears only when betting
     * changes from closed to open.
     */
    private boolean bettingOpen;

    /**
     * One callback serves both the context and the balance manager; each change redraws the whole
     * screen.
     */
    private final Observable.OnPropertyChangedCallback changed = new Observable.OnPropertyChangedCallback() {
        @Override public void onPropertyChanged(Observable sender, int propertyId) {
            refresh();
        }
    };

    private final EventQueue.EventListener listener = new EventQueue.EventListener() {
        @Override public <T> void onEvent(Event<T> event, T data) {
            // Error strings and round-in-progress events go to the message line instead of a
            // dialog; other events are ignored.
            if (event.getType() == Event.EventType.DIALOG_ERROR_SHOW_STRING) {
                message.setText(Event.EVENT_DIALOG_ERROR_SHOW_STRING.getValue(data));
            } else if (event == Event.EVENT_DIALOG_ROUND_IN_PROGRESS) {
                message.setText(R.string.hilo_round_in_progress);
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.hilo_game);
        context = (HiloContext) GameContext.getInstance().getContext(GameType.HiLo);
        card = findViewById(R.id.hilo_card);
        history = findViewById(R.id.hilo_history);
        stats = findViewById(R.id.hilo_stats);
        limits = findViewById(R.id.hilo_limits);
        balance = findViewById(R.id.hilo_balance);
        win = findViewById(R.id.hilo_win);
        message = findViewById(R.id.hilo_message);
        confirm = findViewById(R.id.hilo_confirm);
        // The clearing lambda runs only if the bet manager calls it back.
        confirm.setOnClickListener(v -> context.getBetManager().confirm(() -> message.setText("")));
        names = getResources().getStringArray(R.array.hilo_places);
        LinearLayout placesView = findViewById(R.id.hilo_places);
        for (HiloTablePosition place : HiloTablePosition.ALL_PLACES) {
            Button button = new Button(this);
            // Each button asks the bet manager to place a chip on its own place.
            button.setOnClickListener(v -> context.getBetManager().placeChip(place));
            placesView.addView(button);
            places.put(place, button);
        }
        menu = showTableAndMenu(R.id.hilo_table);
        HiloDigitalOverlay overlay = U.app().getApiFactory().getGameAPI().getDigitalOverlay();
        stream = overlay == null || overlay.streams.isEmpty() ? null : overlay.url + "/" + overlay.streams.get(0);
        // Registered after every view exists, since any callback calls refresh; onDestroy removes
        // all three.
        context.addOnPropertyChangedCallback(changed);
        GameContext.getInstance().getBalanceManager().addOnPropertyChangedCallback(changed);
        U.eventQueue().addListener(listener);
        refresh();
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Starts the stream on each start and stops it on each stop; stream is null when there is
        // none.
        CommonApplication.getPlayerInstance().play(stream);
    }

    @Override
    protected void onStop() {
        CommonApplication.getPlayerInstance().stop();
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        context.removeOnPropertyChangedCallback(changed);
        GameContext.getInstance().getBalanceManager().removeOnPropertyChangedCallback(changed);
        U.eventQueue().removeListener(listener);
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        menu.onItemClick(MenuPreset.LOBBY, this);
    }

    private void refresh() {
        HiloBetManager bets = context.getBetManager();
        card.setText(context.getCurrentCard() == null ? "" : label(context.getCurrentCard()));
        List<String> cards = new ArrayList<>();
        for (HiloHistoryResult result : context.getHistory()) {
            cards.add(label(result.result));
        }
        history.setText(getString(R.string.hilo_history, String.join(" ", cards)));
        // Sorted by Live2Utils.Cards.toInteger, so the statistics keep a fixed order across
        // refreshes.
        List<GameCard> counted = new ArrayList<>(context.getStats().keySet());
        counted.sort(Comparator.comparingInt(Live2Utils.Cards::toInteger));
        cards.clear();
        for (GameCard statCard : counted) {
            // E.g. the king of spades counted 3 times gives "K♠×3".
            cards.add(label(statCard) + "×" + context.getStats().get(statCard));
        }
        stats.setText(getString(R.string.hilo_stats, String.join(" ", cards)));
        GameLimits table = GameContext.getInstance().getGameLimits();
        // Empty until game limits exist; otherwise shows the min bet and the Hi-Lo payout limit.
        limits.setText(table == null ? "" : getString(R.string.hilo_limits, Utils.formatMoneyString(table.getLimit("KEY_MINBET"), true),
                Utils.formatMoneyString(table.getLimit("KEY_HILO_PAYOUT"), true)));
        for (Map.Entry<HiloTablePosition, Button> place : places.entrySet()) {
            place.getValue().setText(getString(R.string.hilo_place, names[place.getKey().betPosition],
                    Utils.formatMoneyString(bets.getBet(place.getKey()))));
        }
        // Confirm needs betting to be open and at least one placed bet.
        confirm.setEnabled(bets.isBettingOpen() && bets.hasPlacedBets());
        // Clears only when betting changes from closed to open; later refreshes while betting
        // stays open keep any message.
        if (bets.isBettingOpen() && !bettingOpen) {
            message.setText("");
        }
        bettingOpen = bets.isBettingOpen();
        // Leaving is refused while any bet is confirmed.
        menu.getCanLeave().set(!bets.hasConfirmedBets());
        balance.setText(getString(R.string.hilo_balance,
                Utils.formatMoneyString(GameContext.getInstance().getBalanceManager().getLobbyBalance(), true)));
        // A zero or negative last win empties the line.
        win.setText(bets.getLastWin() > 0 ? getString(R.string.hilo_win, Utils.formatMoneyString(bets.getLastWin())) : "");
    }

    /** "K♠" for the king of spades. */
    private static String label(GameCard card) {
        // Locale.US makes upper-casing the same whatever the device language; the suit symbol is
        // picked by suit value.
        return Live2Utils.Cards.getCode(card.value).toUpperCase(Locale.US) + SUITS.charAt(card.suit.getValue());
    }
}
