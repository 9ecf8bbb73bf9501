package com.bralevo.live;

import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.LinearLayout;

import com.bralevo.live.core.api.GameType;
import com.bralevo.live.lobby.L2TableId;
import com.bralevo.live.lobby.Table;
import com.bralevo.live.lobby.TableViewModel;
import com.bralevo.live.logic.GameContext;
import com.bralevo.live.logic.GameState;
import com.bralevo.live.logic.JoinTableData;
import com.bralevo.live.logic.chat.ChatController;
import com.bralevo.live.logic.menu.MenuGameViewModel;
import com.bralevo.live.newlive2.statistic.VideoStatisticController;
import com.bralevo.live.player.LivePlayer;
import com.bralevo.live.ui.activity.LoginActivity;
import com.bralevo.live.utils.U;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.net.InetSocketAddress;
import java.util.Arrays;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import static com.bralevo.live.logic.menu.MenuPreset.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/** The game screen's menu (J10) and video statistics (J12). */
@RunWith(RobolectricTestRunner.class)
public class InGameTest {
    private final LinkedBlockingQueue<Uri> gets = new LinkedBlockingQueue<>();
    private LoginActivity activity;

    @Before
    public void setUp() throws Exception {
        activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
        Table table = new Table(new L2TableId("hilo1"), 3, GameType.HiLo, false, false, new TableViewModel(new L2TableId("hilo1"), "Hi-Lo", ""), null, null, null);
        GameContext.getInstance().selectNewGame(new JoinTableData(table, null, 0), GameType.HiLo);
        GameContext.getInstance().setGameState(GameState.GAME_SCREEN);
    }

    @After
    public void tearDown() {
        GameContext.getInstance().selectNewGame(null, null);
        GameContext.getInstance().setGameState(null);
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private Uri next() throws InterruptedException {
        Uri get = gets.poll(10, TimeUnit.SECONDS);
        assertNotNull(get);
        return get;
    }

    @Test
    public void menuShowsTipsWhenTipsAreEnabled() {
        LinearLayout menu = new LinearLayout(activity);
        new MenuGameViewModel(new ChatController(), true).inflate(menu);
        idle();
        assertEquals(View.VISIBLE, menu.getChildAt(TIPS.ordinal()).getVisibility());
    }

    @Test
    public void statisticsPlayOnlyInGameOnANewUrlAndStopEndsTheId() throws Exception {
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            gets.add(Uri.parse("http://s" + exchange.getRequestURI()));
            exchange.sendResponseHeaders(200, -1);
            exchange.close();
        });
        server.start();
        U.config().urls.put("VIDEO_STATISTIC", "http://127.0.0.1:" + server.getAddress().getPort() + "/stat");
        U.app().getUserData().setNickname("Alice");
        VideoStatisticController statistic = new VideoStatisticController();
        GameContext.getInstance().setGameState(GameState.LOBBY_SCREEN);
        statistic.sendPlayEvent("rtmp://a/0", "5");
        GameContext.getInstance().setGameState(GameState.GAME_SCREEN);
        statistic.sendPlayEvent("rtmp://a/1", "5");
        Uri play = next();
        assertEquals(Arrays.asList("play", "hilo1", "Hi-Lo", "Alice", "happypenguin88", "rtmp://a/1"),
                Arrays.asList(play.getQueryParameter("eventType"), play.getQueryParameter("tableID"), play.getQueryParameter("tableName"),
                        play.getQueryParameter("playerID"), play.getQueryParameter("casinoID"), play.getQueryParameter("playbackUrl")));
        String id = play.getQueryParameter("uniqueID");
        statistic.sendPlayEvent("rtmp://a/1", "5");
        statistic.sendErrorEvent(LivePlayer.ERROR_SOURCE);
        Uri error = next();
        assertEquals(Arrays.asList("stop", id, String.valueOf(LivePlayer.ERROR_SOURCE)),
                Arrays.asList(error.getQueryParameter("eventType"), error.getQueryParameter("uniqueID"), error.getQueryParameter("playbackErrorType")));
        statistic.sendStopEvent(2, 300, "rtmp://a/1");
        Uri stop = next();
        assertEquals(Arrays.asList("stop", id, "2"), Arrays.asList(stop.getQueryParameter("eventType"), stop.getQueryParameter("uniqueID"), stop.getQueryParameter("bufferCount")));
        statistic.sendPlayEvent("rtmp://a/1", "5");
        Uri replay = next();
        assertEquals("play", replay.getQueryParameter("eventType"));
        assertNotEquals(id, replay.getQueryParameter("uniqueID"));
        statistic.sendPlayEvent("rtmp://a/2", "5");
        assertEquals("rtmp://a/2", next().getQueryParameter("playbackUrl"));
        server.stop(0);
    }
}
