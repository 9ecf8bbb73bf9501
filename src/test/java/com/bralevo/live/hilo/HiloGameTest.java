package com.bralevo.live.hilo;

import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import com.bralevo.live.R;
import com.bralevo.live.core.api.GameType;
import com.bralevo.live.lobby.LobbyActivity;
import com.bralevo.live.lobby.LobbyContext;
import com.bralevo.live.logic.menu.MenuPreset;
import com.bralevo.live.hilo.bets.HiloTablePosition;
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

import com.sun.net.httpserver.HttpServer;

import java.net.InetSocketAddress;
import java.time.Duration;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;
import java.util.Collections;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** J6, J10, J12, J14: from login, tapping the lobby's Hi-Lo table, the menu's entries, betting through its rounds, leaving. */
@RunWith(RobolectricTestRunner.class)
public class HiloGameTest {
    private HiloPhoneActivity game;

    @Test
    public void playsHiloRoundsAndLeavesForTheLobby() throws Exception {
        LinkedBlockingQueue<Uri> statistics = new LinkedBlockingQueue<>();
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            statistics.add(Uri.parse("http://s" + exchange.getRequestURI()));
            exchange.sendResponseHeaders(200, -1);
            exchange.close();
        });
        server.start();
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.login)).setText("hilda");
        ((EditText) login.findViewById(R.id.password)).setText("hilda-pass");
        login.findViewById(R.id.login_button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        U.config().urls.put("VIDEO_STATISTIC", "http://127.0.0.1:" + server.getAddress().getPort() + "/stat");
        LobbyActivity lobby = Robolectric.buildActivity(LobbyActivity.class, shadowOf(U.app()).getNextStartedActivity()).setup().get();
        idle(0);
        RecyclerView list = lobby.findViewById(R.id.list);
        list.measure(0, 0);
        list.layout(0, 0, 1080, 4000);
        list.getChildAt(0).performClick();
        idle(0);
        Intent intent = shadowOf(U.app()).getNextStartedActivity();
        assertEquals(HiloPhoneActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals(GameState.GAME_SCREEN, GameContext.getInstance().getGameState());
        assertNull(LobbyContext.getInstance().getPendingJoinRequest());
        assertEquals(Collections.singletonList("s_mobile_480p_hilo"), U.app().getApiFactory().getGameAPI().getDigitalOverlay().streams);

        game = Robolectric.buildActivity(HiloPhoneActivity.class, intent).setup().get();
        idle(0);
        assertEquals("Hi-Lo · Mia", text(R.id.hilo_table));
        assertEquals("9♥", text(R.id.hilo_card));
        assertEquals("History: 9♥ 4♣ Q♠ 9♥", text(R.id.hilo_history));
        assertEquals("Statistics: 4♣×1 9♥×1 Q♠×1", text(R.id.hilo_stats));
        assertEquals("Limits: minimum bet $1.00, maximum payout $5,000.00", text(R.id.hilo_limits));
        ViewGroup menu = game.findViewById(R.id.menu_container);
        assertEquals(View.GONE, menu.getChildAt(MenuPreset.TIPS.ordinal()).getVisibility());
        assertNotNull(((TextView) menu.getChildAt(MenuPreset.CHAT.ordinal())).getCompoundDrawables()[2]);
        String[] shown = {"Dealer: Welcome to Hi-Lo!\nBob: Good luck all", text(R.id.hilo_limits)};
        for (int i = 0; i < shown.length; i++) {
            menu.getChildAt(MenuPreset.CHAT.ordinal() + i).performClick();
            assertEquals(shown[i], shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
        }
        menu.getChildAt(MenuPreset.HELP.ordinal()).performClick();
        idle(0);
        assertNotNull(game.getSupportFragmentManager().findFragmentByTag(HelpDialogFragment.class.getName()));
        assertNull(((TextView) menu.getChildAt(MenuPreset.CHAT.ordinal())).getCompoundDrawables()[2]);
        menu.getChildAt(MenuPreset.DEPOSIT.ordinal()).performClick();
        ViewGroup viewer = ShadowDialog.getLatestDialog().findViewById(android.R.id.content);
        assertEquals("http://127.0.0.1:8090/deposit", shadowOf((WebView) ((ViewGroup) viewer.getChildAt(0)).getChildAt(0)).getLastLoadedUrl());
        Uri play = statistics.poll(10, TimeUnit.SECONDS);
        assertEquals("play", play.getQueryParameter("eventType"));
        assertEquals("http://127.0.0.1:8090/overlay/hilo1/s_mobile_480p_hilo", play.getQueryParameter("playbackUrl"));
        server.stop(0);

        ViewGroup places = game.findViewById(R.id.hilo_places);
        for (int chips = 0; chips <= 1000; chips++) {
            places.getChildAt(HiloTablePosition.HIGHER.betPosition).performClick();
        }
        game.findViewById(R.id.hilo_confirm).performClick();
        idle(0);
        assertEquals("Not enough funds.", text(R.id.hilo_message));
        assertEquals("Balance: $1,000.00", text(R.id.hilo_balance));
        places.getChildAt(HiloTablePosition.HIGHER.betPosition).performClick();
        places.getChildAt(HiloTablePosition.HIGHER.betPosition).performClick();
        assertEquals("Higher $2.00", ((TextView) places.getChildAt(0)).getText().toString());
        game.findViewById(R.id.hilo_confirm).performClick();
        idle(0);
        assertEquals("Balance: $998.00", text(R.id.hilo_balance));
        assertEquals("", text(R.id.hilo_message));
        assertEquals(0.4f, menu.getChildAt(MenuPreset.LOBBY.ordinal()).getAlpha(), 0);
        assertEquals(0.4f, menu.getChildAt(MenuPreset.LEAVE_TABLE.ordinal()).getAlpha(), 0);
        game.onBackPressed();
        idle(0);
        assertFalse(game.isFinishing());
        assertEquals(game.getString(R.string.hilo_round_in_progress), text(R.id.hilo_message));

        idle(15);
        assertEquals("K♠", text(R.id.hilo_card));
        assertEquals("History: K♠ 9♥ 4♣ Q♠ 9♥", text(R.id.hilo_history));
        assertEquals("Statistics: 4♣×1 9♥×1 K♠×1", text(R.id.hilo_stats));
        assertEquals("You win $3.00", text(R.id.hilo_win));
        assertEquals("Balance: $1,001.00", text(R.id.hilo_balance));
        assertEquals(1f, menu.getChildAt(MenuPreset.LOBBY.ordinal()).getAlpha(), 0);

        places.getChildAt(HiloTablePosition.LOWER.betPosition).performClick();
        game.findViewById(R.id.hilo_confirm).performClick();
        idle(0);
        assertEquals("Balance: $1,000.00", text(R.id.hilo_balance));
        idle(15);
        assertEquals("The round is cancelled: a new shoe is brought.", text(R.id.hilo_message));
        assertEquals("Balance: $1,001.00", text(R.id.hilo_balance));
        assertEquals("Lower $0.00", ((TextView) places.getChildAt(2)).getText().toString());
        assertEquals("", text(R.id.hilo_win));

        HiloContext context = (HiloContext) GameContext.getInstance().getContext(GameType.HiLo);
        assertTrue(context.isMultiplaceBetAllowed());
        idle(15);
        assertFalse(context.isMultiplaceBetAllowed());
        assertEquals("", text(R.id.hilo_message));

        game.onBackPressed();
        idle(0);
        assertEquals(GameState.LOBBY_SCREEN, GameContext.getInstance().getGameState());
    }

    private static void idle(int seconds) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
    }

    private String text(int id) {
        return ((TextView) game.findViewById(id)).getText().toString();
    }
}
