/*
 * Runs the app end to end under Robolectric. join logs in with a user name and a password derived
 * from it, builds the lobby from the started intent, taps the lobby list's second row and builds
 * the roulette activity from the next intent. Time moves only through idle, which runs the main
 * looper for a given number of simulated seconds, so each assert sees what has happened by that
 * point. One test follows the table labels, two rounds and the return to the lobby. The other
 * walks the jackpot welcome, help and tutorial dialogs, then waits for the ceremony and closes its
 * page.
 */
package com.bralevo.live.roulette;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.EditText;
import android.widget.TextView;

import com.bralevo.live.R;
import com.bralevo.live.dialogs.DialogHelper;
import com.bralevo.live.jackpot.JackpotDialogHelper;
import com.bralevo.live.lobby.LobbyActivity;
import com.bralevo.live.logic.GameContext;
import com.bralevo.live.logic.GameState;
import com.bralevo.live.ui.activity.LoginActivity;
import com.bralevo.live.ui.dialogs.HelpDialogFragment;
import com.bralevo.live.utils.U;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** J7 and J9: from login, tapping the lobby's Live2 roulette table, which has a jackpot. */
@RunWith(RobolectricTestRunner.class)
public class RouletteGameTest {
    /**
     * Set by join; the text helper and both tests read the activity's views and fragments through
     * it.
     */
    private RouletteActivity game;

    private void join(String user) {
        // setup takes the activity through create, start and resume, so its views exist before the
        // fields are filled.
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.login)).setText(user);
        ((EditText) login.findViewById(R.id.password)).setText(user + "-pass");
        login.findViewById(R.id.login_button).performClick();
        // Runs work already due without moving the clock, so the login click's result and the
        // lobby start are in place.
        idle(0);
        LobbyActivity lobby = Robolectric.buildActivity(LobbyActivity.class, shadowOf(U.app()).getNextStartedActivity()).setup().get();
        idle(0);
        RecyclerView list = lobby.findViewById(R.id.list);
        // Measured and laid out by hand at 1080 by 4000, so the RecyclerView creates its rows as
        // children; without layout, getChildAt would find none.
        list.measure(0, 0);
        list.layout(0, 0, 1080, 4000);
        // Index 1 is the second row, which the intent check below confirms opens the roulette
        // activity.
        list.getChildAt(1).performClick();
        idle(0);
        Intent intent = shadowOf(U.app()).getNextStartedActivity();
        assertEquals(RouletteActivity.class.getName(), intent.getComponent().getClassName());
        game = Robolectric.buildActivity(RouletteActivity.class, intent).setup().get();
        idle(0);
    }

    @Test
    public void playsRouletteRoundsFromTheLobby() {
        join("alice");
        assertEquals("Roulette Gold · Lena", text(R.id.roulette_table));
        assertEquals("Betting time 20 s · racetrack on", text(R.id.roulette_properties));
        assertEquals("Straight up $1.00–$100.00 · dozen $2.00–$200.00 · 50/50 $5.00–$500.00 · table $1.00–$1,000.00", text(R.id.roulette_limits));
        assertEquals("Jackpot on: bets $1.00–$100.00, up to 18 numbers", text(R.id.roulette_jackpot));
        // The recent numbers and the statistics agree: 17 appears twice and 0 and 32 once each.
        assertEquals("Last numbers: 17 0 - 32 17", text(R.id.roulette_numbers));
        assertEquals("Statistics: 0×1 17×2 32×1", text(R.id.roulette_stats));
        assertEquals(game.getString(R.string.roulette_round_in_progress), shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage());

        // Twenty seconds on, 5 wins: it is put first among the last numbers and counted once, with
        // the statistics kept in number order.
        idle(20);
        assertEquals("Winning number: 5", text(R.id.roulette_result));
        assertEquals("Last numbers: 5 17 0 - 32 17", text(R.id.roulette_numbers));
        assertEquals("Statistics: 0×1 5×1 17×2 32×1", text(R.id.roulette_stats));
        // Twenty seconds more bring a round with no spin: the message is shown and the result line
        // is cleared.
        idle(20);
        assertEquals("No spin: the ball left the wheel.", text(R.id.roulette_message));
        assertEquals("", text(R.id.roulette_result));

        // Going back from the game sets the global game state to the lobby once queued work has
        // run.
        game.onBackPressed();
        idle(0);
        assertEquals(GameState.LOBBY_SCREEN, GameContext.getInstance().getGameState());
    }

    @Test
    public void jackpotWelcomeHelpTutorialThenAWinLeadsToTheCeremony() {
        join("rita");
        FragmentManager fragments = game.getSupportFragmentManager();
        ViewGroup welcome = welcome(fragments);
        assertEquals(game.getString(R.string.jp_welcome_message), ((TextView) welcome.getChildAt(0)).getText().toString());
        // Child 2, more info, closes the welcome and opens the help dialog fragment, which is then
        // dismissed.
        welcome.getChildAt(2).performClick();
        idle(0);
        assertNull(fragments.findFragmentByTag(JackpotDialogHelper.JP_DIALOG_TAG));
        ((DialogFragment) fragments.findFragmentByTag(HelpDialogFragment.class.getName())).getDialog().dismiss();
        idle(0);
        // The welcome is found again after help closes, and its child 1 opens the jackpot
        // tutorial.
        welcome(fragments).getChildAt(1).performClick();
        idle(0);
        assertNotNull(fragments.findFragmentByTag("dialog_jackpot_tutorial"));

        DialogHelper.removeByTag(fragments, JackpotDialogHelper.JP_DIALOG_TAG);
        // With the welcome removed, calling this with false must not show it again.
        JackpotDialogHelper.showJackpotWelcomeDialogIfNeeded(game, false);
        idle(0);
        assertNull(fragments.findFragmentByTag(JackpotDialogHelper.JP_DIALOG_TAG));

        // Sixty seconds later the ceremony entry dialog appears; three seconds after that it is
        // gone, and the latest dialog holds the ceremony WebView.
        idle(60);
        assertNotNull(fragments.findFragmentByTag("dialog_jackpot_ceremony_entry"));
        idle(3);
        assertNull(fragments.findFragmentByTag("dialog_jackpot_ceremony_entry"));
        Dialog ceremony = ShadowDialog.getLatestDialog();
        WebView page = find(ceremony.getWindow().getDecorView());
        WebViewClient client = shadowOf(page).getWebViewClient();
        // Robolectric loads no page, so the test calls onPageFinished itself; the client must then
        // evaluate JavaScript beginning with onJackpotGameOffer(.
        client.onPageFinished(page, "http://127.0.0.1:8090/jackpot/ceremony");
        assertTrue(shadowOf(page).getLastEvaluatedJavascript().startsWith("onJackpotGameOffer("));
        // Loading BACK_URL closes the ceremony: the dialog is dismissed and the lobby balance
        // reads 150000.
        client.shouldOverrideUrlLoading(page, JackpotDialogHelper.BACK_URL);
        idle(0);
        assertFalse(ceremony.isShowing());
        assertEquals(Long.valueOf(150000), GameContext.getInstance().getBalanceManager().getLobbyBalance());
    }

    /** The welcome dialog's content: message, tutorial, more info. */
    private static ViewGroup welcome(FragmentManager fragments) {
        return (ViewGroup) ((ViewGroup) fragments.findFragmentByTag(JackpotDialogHelper.JP_DIALOG_TAG).getView()).getChildAt(0);
    }

    /**
     * Depth-first search returning the first WebView in child order, or null if the tree has none;
     * a view that is not a ViewGroup ends the loop at once.
     */
    private static WebView find(View view) {
        if (view instanceof WebView) {
            return (WebView) view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            WebView found = find(((ViewGroup) view).getChildAt(i));
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    private static void idle(int seconds) {
        // idleFor moves the looper clock by the given seconds and runs each task that falls due,
        // so 0 runs only what is already due.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
    }

    private String text(int id) {
        // The id must name a TextView in the game activity, or the cast fails.
        return ((TextView) game.findViewById(id)).getText().toString();
    }
}
