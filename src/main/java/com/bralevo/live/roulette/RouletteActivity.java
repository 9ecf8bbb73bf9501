/*
 * Shows a roulette table's state as plain text views and redraws all of them whenever the
 * RouletteContext reports a change. onCreate loads the layout, takes the context, sets up header
 * and menu, registers the callback and draws once; onDestroy unregisters it. Each refresh reads
 * context, limits and jackpot info afresh and may pop a one-time dialog.
 */
package com.bralevo.live.roulette;

import android.app.AlertDialog;
import android.databinding.Observable;
import android.os.Bundle;
import android.widget.TextView;

import com.bralevo.live.R;
import com.bralevo.live.core.api.GameLimits;
import com.bralevo.live.core.api.GameType;
import com.bralevo.live.jackpot.JackpotDialogHelper;
import com.bralevo.live.logic.GameContext;
import com.bralevo.live.logic.bets.JackpotInfo;
import com.bralevo.live.logic.menu.MenuGameViewModel;
import com.bralevo.live.logic.menu.MenuPreset;
import com.bralevo.live.proto.game.GameTableInfo;
import com.bralevo.live.ui.activity.AbstractLiveActivity;
import com.bralevo.live.utils.U;
import com.bralevo.live.utils.Utils;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * The roulette screen: the table, its properties and limits, the jackpot, the last numbers and
 * statistics, the winning number or the cancel message; back is the menu's LOBBY. The in-game menu
 * goes in menu_container.
 */
public class RouletteActivity extends AbstractLiveActivity {
    /**
     * Passed in this order as the eight format arguments of roulette_limits, so the order must
     * match that string's placeholders.
     */
    private static final String[] LIMIT_KEYS = {"KEY_MINBET", "KEY_MAXBET", "KEY_RLT_MIN_DOZEN_LIMIT", "KEY_RLT_MAX_DOZEN_LIMIT",
            "KEY_RLT_MIN_SPOT50x50_LIMIT", "KEY_RLT_MAX_SPOT50x50_LIMIT", "KEY_RLT_MIN_TABLE_LIMIT", "KEY_RLT_MAX_TABLE_LIMIT"};

    private RouletteContext context;
    private MenuGameViewModel menu;

    /**
     * Any property change of the context redraws the whole screen; the property id is ignored.
     */
    private final Observable.OnPropertyChangedCallback changed = new Observable.OnPropertyChangedCallback() {
        @Override public void onPropertyChanged(Observable sender, int propertyId) {
            refresh();
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.roulette_game);
        // The context registered for GameType.Roulette must be a RouletteContext, or the cast
        // throws.
        context = (RouletteContext) GameContext.getInstance().getContext(GameType.Roulette);
        // Must follow setContentView: it looks up the header and the menu container in this
        // layout.
        menu = showTableAndMenu(R.id.roulette_table);
        context.addOnPropertyChangedCallback(changed);
        // Draws the state the context already holds, since the callback fires only on later
        // changes.
        refresh();
        JackpotDialogHelper.showJackpotWelcomeDialogIfNeeded(this, false);
    }

    @Override
    protected void onDestroy() {
        // Unregistered here so the context stops calling refresh on a destroyed activity.
        context.removeOnPropertyChangedCallback(changed);
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        menu.onItemClick(MenuPreset.LOBBY, this);
    }

    private void refresh() {
        GameTableInfo.RouletteTableInfo properties = context.getProperties();
        text(R.id.roulette_properties, properties == null ? "" : getString(R.string.roulette_properties,
                properties.bettingTime, getString(Boolean.TRUE.equals(properties.racetrackEnabled) ? R.string.roulette_on : R.string.roulette_off)));
        GameLimits limits = GameContext.getInstance().getGameLimits();
        Object[] amounts = new Object[LIMIT_KEYS.length];
        for (int i = 0; i < amounts.length; i++) {
            // Without limits all eight slots show empty text; otherwise each key's limit is
            // formatted as money.
            amounts[i] = limits == null ? "" : Utils.formatMoneyString(limits.getLimit(LIMIT_KEYS[i]), true);
        }
        text(R.id.roulette_limits, getString(R.string.roulette_limits, amounts));
        JackpotInfo jackpot = GameContext.getInstance().getJackpotInfo();
        // The jackpot state's enum name is lowercased in Locale.US, so the device language cannot
        // change the letters, and underscores become spaces: a state named A_B shows as "a b".
        text(R.id.roulette_jackpot, !jackpot.isJackpotEnabled() ? "" : getString(R.string.roulette_jackpot,
                context.getJackpotState().name().toLowerCase(Locale.US).replace('_', ' '), Utils.formatMoneyString(jackpot.getMinLimit(), true),
                Utils.formatMoneyString(jackpot.getMaxLimit(), true), jackpot.getMaxCoverage()));
        List<String> numbers = new ArrayList<>();
        for (int number : context.getLastNumbers()) {
            // Negative entries show as "-": last numbers 17, -1, 0 read "17 - 0".
            numbers.add(number < 0 ? "-" : Integer.toString(number));
        }
        text(R.id.roulette_numbers, getString(R.string.roulette_numbers, String.join(" ", numbers)));
        numbers.clear();
        // The index is the number and the value its count; zero counts are left out, so counts {2,
        // 0, 1} read "0×2 2×1".
        for (int number = 0; number < context.getStats().length; number++) {
            if (context.getStats()[number] > 0) {
                numbers.add(number + "×" + context.getStats()[number]);
            }
        }
        text(R.id.roulette_stats, getString(R.string.roulette_stats, String.join(" ", numbers)));
        Integer winning = context.getWinningNumber();
        text(R.id.roulette_result, winning == null ? "" : getString(R.string.roulette_result, winning));
        text(R.id.roulette_message, context.getCancelMessage());
        // takeRoundInProgress clears the flag, so one notice gives one dialog although refresh
        // runs on every change.
        if (context.takeRoundInProgress()) {
            new AlertDialog.Builder(this).setMessage(R.string.roulette_round_in_progress).setPositiveButton(android.R.string.ok, null).show();
        }
    }

    private void text(int id, String text) {
        ((TextView) findViewById(id)).setText(text);
    }
}
