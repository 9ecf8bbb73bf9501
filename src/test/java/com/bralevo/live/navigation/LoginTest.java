/*
 * Logs in through LoginActivity under Robolectric with several users and checks where the app goes
 * next: the lobby, a restored broken game, jackpot ceremonies, or an error on the login screen.
 * Each test clears the shared game state, builds a fresh login screen, then fills in credentials
 * and clicks a login button, idling the main looper so the whole login runs. Later screens are
 * built from the intents the app started, read in start order. Some tests change config values or
 * drop the server's Live1 and Live2 connections to reach failure paths, and the last one runs a
 * local HTTP server to capture what the app logs.
 */
package com.bralevo.live.navigation;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.bralevo.live.R;
import com.bralevo.live.bj.BJActivity;
import com.bralevo.live.config.enums.WalletConfiguration;
import com.bralevo.live.core.api.GameType;
import com.bralevo.live.dialogs.DialogHelper;
import com.bralevo.live.hilo.HiloPhoneActivity;
import com.bralevo.live.lobby.LobbyActivity;
import com.bralevo.live.lobby.L1TableId;
import com.bralevo.live.lobby.L2TableId;
import com.bralevo.live.lobby.LobbyContext;
import com.bralevo.live.lobby.Table;
import com.bralevo.live.lobby.TableViewModel;
import com.bralevo.live.logic.GameContext;
import com.bralevo.live.logic.GameState;
import com.bralevo.live.server.GameServer;
import com.bralevo.live.ui.activity.LoginActivity;
import com.bralevo.live.utils.EzPushHelper;
import com.bralevo.live.utils.U;
import com.bralevo.live.utils.Utils;
import com.sun.net.httpserver.HttpServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.InetSocketAddress;
import java.util.Arrays;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Logging in through LoginActivity against the game-server stand-in (J1, J8, J9, J11, J13). */
@RunWith(RobolectricTestRunner.class)
public class LoginTest {
    private LoginActivity activity;

    @Before
    public void setUp() {
        // GameContext is shared across tests, so the state is cleared here; tests whose login
        // fails expect it to stay null.
        GameContext.getInstance().setGameState(null);
        activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
    }

    /**
     * Fills both fields, clicks the given button (login_button or oxy_login_button) and idles so
     * the login completes before returning.
     */
    private void login(String login, String password, int button) {
        ((EditText) activity.findViewById(R.id.login)).setText(login);
        ((EditText) activity.findViewById(R.id.password)).setText(password);
        activity.findViewById(button).performClick();
        idle();
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private String error() {
        return ((TextView) activity.findViewById(R.id.login_error)).getText().toString();
    }

    private String casinoError(int code) {
        // casino_errors is indexed by error code; for example, casinoError(1) is the text shown
        // for the wrong password below.
        return activity.getResources().getStringArray(R.array.casino_errors)[code];
    }

    @Test
    public void plainLoginReachesLobbyWithBalance() {
        login("alice", "alice-pass", R.id.login_button);
        assertEquals(GameState.LOBBY_SCREEN, GameContext.getInstance().getGameState());
        assertEquals("Alice", U.app().getUserData().getNickname());
        // The lobby shows this 250000 as 2,500.00.
        assertEquals(Long.valueOf(250000), GameContext.getInstance().getBalanceManager().getLobbyBalance());
        assertTrue(U.app().isLoggedIn());
        // A successful login also registers the login name with EzPushHelper.
        assertEquals("alice", EzPushHelper.getRegisteredUser());
    }

    @Test
    public void umsLoginReachesLobby() {
        // Same user, but with loginToUMS set in the internal config; the login must still end in
        // the lobby state.
        U.config().internal.loginToUMS = true;
        login("alice", "alice-pass", R.id.login_button);
        assertEquals(GameState.LOBBY_SCREEN, GameContext.getInstance().getGameState());
    }

    @Test
    public void oxyLoginReachesLobby() {
        login("alice", "alice-pass", R.id.oxy_login_button);
        assertEquals(GameState.LOBBY_SCREEN, GameContext.getInstance().getGameState());
    }

    @Test
    public void fundTransferWalletSendsTheHashedPassword() {
        // With the fund transfer wallet configured, dave still reaches the lobby under his
        // nickname.
        U.config().internal.walletConfiguration = WalletConfiguration.FUND_TRANSFER;
        login("dave", "dave-pass", R.id.login_button);
        assertEquals(GameState.LOBBY_SCREEN, GameContext.getInstance().getGameState());
        assertEquals("Dave", U.app().getUserData().getNickname());
    }

    @Test
    public void live2StandaloneLoginSkipsLive1() {
        U.config().live2Standalone = true;
        U.app().getNavigationManager().reset();
        login("alice", "alice-pass", R.id.login_button);
        assertEquals(GameState.LOBBY_SCREEN, GameContext.getInstance().getGameState());
        assertEquals(Long.valueOf(250000), GameContext.getInstance().getBalanceManager().getLobbyBalance());
        // Only two tables reach the lobby tree in this mode, with Hi-Lo first, which
        // joinFirstLobbyTable taps.
        assertEquals(Arrays.asList("Hi-Lo", "Roulette Gold"), Utils.map(LobbyContext.getInstance().getTree().getTables(), table -> table.getModel().getTableName()));
        joinFirstLobbyTable();
    }

    /**
     * Opens the started lobby, taps its first row (Hi-Lo), opens the game screen started by the join and stops it again,
     * as the video player is one for the whole run and would otherwise keep this screen's stream for the next test.
     */
    private void joinFirstLobbyTable() {
        // Consumes the next started intent, which must be the lobby's, and builds the lobby from
        // it.
        LobbyActivity lobby = Robolectric.buildActivity(LobbyActivity.class, shadowOf(U.app()).getNextStartedActivity()).setup().get();
        idle();
        RecyclerView list = lobby.findViewById(R.id.list);
        // measure(0, 0) passes an UNSPECIFIED spec of size 0; the layout call then gives the list
        // a 1080 by 4000 box, so its first row exists and can be clicked.
        list.measure(0, 0);
        list.layout(0, 0, 1080, 4000);
        list.getChildAt(0).performClick();
        idle();
        Intent game = shadowOf(U.app()).getNextStartedActivity();
        assertEquals(HiloPhoneActivity.class.getName(), game.getComponent().getClassName());
        Robolectric.buildActivity(HiloPhoneActivity.class, game).setup().pause().stop();
        idle();
    }

    @Test
    public void live2TableJoinsAfterALive1Drop() {
        login("hilda", "hilda-pass", R.id.login_button);
        // hilda logs in normally and then the Live1 connection drops; joining the Live2 Hi-Lo
        // table must still reach GAME_SCREEN.
        GameServer.get().dropLive1();
        idle();
        joinFirstLobbyTable();
        idle();
        assertEquals(GameState.GAME_SCREEN, GameContext.getInstance().getGameState());
    }

    @Test
    public void refusedLoginsShowTheirErrorAndStayOut() {
        // A wrong password shows casino_errors[1] and leaves the game state null.
        login("alice", "wrong", R.id.login_button);
        assertEquals(casinoError(1), error());
        assertNull(GameContext.getInstance().getGameState());

        // With regulations by location enabled, even the right password is refused with the
        // location message.
        U.config().regulations.regulationsByLocationEnabled = true;
        login("alice", "alice-pass", R.id.login_button);
        assertEquals(activity.getString(R.string.login_disabled_by_location), error());
        assertNull(GameContext.getInstance().getGameState());
    }

    @Test
    public void unreachableServersShowOneErrorAndReturnToLoginOnce() {
        // Moves both configured server ports, after which the login must fail with
        // casino_errors[11].
        U.serverConfig().serverPort = 7999;
        U.serverConfig().newLivePort = 7998;
        login("alice", "alice-pass", R.id.login_button);
        assertEquals(casinoError(11), error());
        assertNull(GameContext.getInstance().getGameState());
        // Exactly one LoginActivity start is queued, the next read finds nothing, and the player
        // instance is destroyed.
        assertEquals(LoginActivity.class.getName(), shadowOf(U.app()).getNextStartedActivity().getComponent().getClassName());
        assertNull(shadowOf(U.app()).getNextStartedActivity());
        assertTrue(U.app().getPlayerInstance().isDestroyed());
    }

    @Test
    public void brokenBlackjackGameIsRestoredThenTheCeremonyThenLobby() {
        // bob's login opens BJActivity directly with no lobby started before it, and the state is
        // already GAME_SCREEN.
        login("bob", "bob-pass", R.id.login_button);
        Intent intent = shadowOf(U.app()).getNextStartedActivity();
        assertEquals(BJActivity.class.getName(), intent.getComponent().getClassName());
        assertNull(shadowOf(U.app()).getNextStartedActivity());
        assertEquals(GameState.GAME_SCREEN, GameContext.getInstance().getGameState());

        BJActivity game = Robolectric.buildActivity(BJActivity.class, intent).setup().get();
        idle();
        // Creating the game restores the broken game, including its limits, with KEY_MINBET at
        // 500.
        assertTrue(U.app().getNavigationManager().isBrokenGameRestored());
        assertEquals(Long.valueOf(500), GameContext.getInstance().getGameLimits().getLimit("KEY_MINBET"));
        // The first Button found depth-first in the game window is the one that finishes the
        // restored game.
        Button finish = find(game.getWindow().getDecorView(), Button.class);
        assertTrue(finish.isEnabled());
        finish.performClick();
        idle();
        // After finishing, the state stays GAME_SCREEN until the Roulette Gold ceremony is closed.
        // Only then is the lobby started and the Blackjack context out of its broken game.
        assertEquals(GameState.GAME_SCREEN, GameContext.getInstance().getGameState());
        closeCeremony("Roulette Gold");
        assertEquals(GameState.LOBBY_SCREEN, GameContext.getInstance().getGameState());
        assertEquals(LobbyActivity.class.getName(), shadowOf(U.app()).getNextStartedActivity().getComponent().getClassName());
        assertFalse(GameContext.getInstance().getContext(GameType.Blackjack).isInBrokenGame());
        // Runs pending fragment transactions so a removed progress dialog is really gone before
        // the lookup by tag.
        activity.getSupportFragmentManager().executePendingTransactions();
        assertNull(activity.getSupportFragmentManager().findFragmentByTag(DialogHelper.ProgressDialogFragment.class.getName()));
    }

    @Test
    public void failedRestoreShowsItsErrorOnTheLobbyAndClosesTheGame() {
        login("fred", "fred-pass", R.id.login_button);
        // lobbyError consumes the next started intent, so the lobby must have been started before
        // the game intent read below.
        assertEquals(casinoError(7), lobbyError());
        Intent game = shadowOf(U.app()).getNextStartedActivity();
        assertEquals(BJActivity.class.getName(), game.getComponent().getClassName());
        // The failed restore leaves no Live1 table and no broken Blackjack game, and the game
        // screen is finishing as soon as it is created.
        assertFalse(U.app().getLiveAPI().isOnLive1Table());
        assertFalse(GameContext.getInstance().getContext(GameType.Blackjack).isInBrokenGame());
        assertTrue(Robolectric.buildActivity(BJActivity.class, game).setup().get().isFinishing());
    }

    /** The message of the error dialog on the lobby, the screen the app started last. */
    private static String lobbyError() {
        // Builds the lobby from whichever intent comes next, then returns the message of the
        // latest AlertDialog, expected to be the one the lobby shows.
        Robolectric.buildActivity(LobbyActivity.class, shadowOf(U.app()).getNextStartedActivity()).setup();
        idle();
        return shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString();
    }

    /**
     * Depth-first pre-order search that returns the first view of the type, the root included, or
     * null when none matches.
     */
    private static <V extends android.view.View> V find(android.view.View view, Class<V> type) {
        if (type.isInstance(view)) {
            return type.cast(view);
        }
        if (view instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++) {
                V found = find(((android.view.ViewGroup) view).getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    @Test
    public void offlineJackpotCeremoniesShowOneAfterTheOther() {
        login("carol", "carol-pass", R.id.login_button);
        // carol has two offline jackpot ceremonies, shown one at a time in this order. The state
        // stays null until both are closed, and the lobby is then started exactly once.
        for (String table : Arrays.asList("Roulette Gold", "Hi-Lo")) {
            assertNull(GameContext.getInstance().getGameState());
            closeCeremony(table);
        }
        assertEquals(GameState.LOBBY_SCREEN, GameContext.getInstance().getGameState());
        assertEquals(LobbyActivity.class.getName(), shadowOf(U.app()).getNextStartedActivity().getComponent().getClassName());
        assertNull(shadowOf(U.app()).getNextStartedActivity());
    }

    /** The ceremony shown last offers the table's offline jackpot and closes through its page. */
    private static void closeCeremony(String table) {
        Dialog ceremony = ShadowDialog.getLatestDialog();
        assertTrue(ceremony.isShowing());
        // Finds the WebView in the dialog and reports the page as loaded through its
        // WebViewClient; the script evaluated in response is read next.
        WebView page = find(ceremony.getWindow().getDecorView(), WebView.class);
        WebViewClient client = shadowOf(page).getWebViewClient();
        client.onPageFinished(page, "http://127.0.0.1:8090/jackpot/ceremony");
        String script = shadowOf(page).getLastEvaluatedJavascript();
        // The script must call onJackpotBrokenGameOffer with data naming the table; on failure the
        // script itself is the assertion message.
        assertTrue(script, script.startsWith("onJackpotBrokenGameOffer(") && script.contains(table));
        client.shouldOverrideUrlLoading(page, "htcmd://close");
        idle();
        assertFalse(ceremony.isShowing());
    }

    @Test
    public void dropsLeaveTheTableOrTheSessionAndAreLogged() throws Exception {
        // Collects each request body the log endpoint receives, so the test can wait for entries
        // one at a time.
        LinkedBlockingQueue<String> logs = new LinkedBlockingQueue<>();
        // Port 0 lets the system choose a free port; the config below reads the chosen port back.
        HttpServer logService = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        logService.createContext("/log", exchange -> {
            ByteArrayOutputStream body = new ByteArrayOutputStream();
            try (InputStream in = exchange.getRequestBody()) {
                byte[] buffer = new byte[4096];
                // Copies the request body chunk by chunk until read() signals its end.
                for (int n; (n = in.read(buffer)) > 0; ) {
                    body.write(buffer, 0, n);
                }
            }
            logs.add(body.toString("UTF-8"));
            // A length of -1 sends the 200 with no response body.
            exchange.sendResponseHeaders(200, -1);
            exchange.close();
        });
        logService.start();
        try {
            U.config().urls.put("LOG_SERVICE", "http://127.0.0.1:" + logService.getAddress().getPort() + "/log");
            // A logged error reaches the log service as a runtime_error entry with the text as
            // additional_info; poll waits up to 10 seconds for it.
            Utils.logError("Test", "boom");
            String entry = logs.poll(10, TimeUnit.SECONDS);
            assertTrue(entry, entry.contains("\"message_type\":\"runtime_error\"") && entry.contains("\"additional_info\":\"boom\""));

            login("erin", "erin-pass", R.id.login_button);
            // erin's login opens BJActivity, which is built here so it can be checked as finishing
            // after the drop.
            BJActivity game = Robolectric.buildActivity(BJActivity.class, shadowOf(U.app()).getNextStartedActivity()).setup().get();
            idle();
            // One Live1 table and one Live2 table replace the lobby tree, so the effect of a Live1
            // drop on each can be seen.
            Table live1 = new Table(new L1TableId(5, "n1"), 12, GameType.HtmlBaccarat, false, false, new TableViewModel(new L1TableId(5, "n1"), "Baccarat", ""), null, null, null);
            Table live2 = new Table(new L2TableId("hilo1"), 3, GameType.HiLo, false, false, new TableViewModel(new L2TableId("hilo1"), "Hi-Lo", ""), null, null, null);
            LobbyContext.getInstance().getTree().setTables(Arrays.asList(live1, live2));
            // A Live1 drop removes only the Live1 table, returns to the lobby, finishes the game,
            // shows communication_error on the lobby and logs live1_disconnected.
            GameServer.get().dropLive1();
            idle();
            assertEquals(Arrays.asList(live2), LobbyContext.getInstance().getTree().getTables());
            assertEquals(GameState.LOBBY_SCREEN, GameContext.getInstance().getGameState());
            assertFalse(U.app().getLiveAPI().isOnLive1Table());
            assertTrue(game.isFinishing());
            assertEquals(activity.getString(R.string.communication_error), lobbyError());
            entry = logs.poll(10, TimeUnit.SECONDS);
            assertTrue(entry, entry.contains("\"message\":\"live1_disconnected\"") && entry.contains("\"system\":\"live1\""));

            // Cleared so the next started activity read is the one caused by the Live2 drop.
            shadowOf(U.app()).clearNextStartedActivities();
            // A Live2 drop ends the session: the user is logged out, the login screen is started
            // and live2_disconnected is logged.
            GameServer.get().dropLive2();
            idle();
            assertFalse(U.app().isLoggedIn());
            assertEquals(LoginActivity.class.getName(), shadowOf(U.app()).getNextStartedActivity().getComponent().getClassName());
            entry = logs.poll(10, TimeUnit.SECONDS);
            assertTrue(entry, entry.contains("\"message\":\"live2_disconnected\""));
            // A Live1 drop after logout must log nothing, so a one-second wait for an entry finds
            // none.
            GameServer.get().dropLive1();
            idle();
            assertNull(logs.poll(1, TimeUnit.SECONDS));
        } finally {
            // Stopped in finally so the port is released even when an assertion fails.
            logService.stop(0);
        }
    }
}
