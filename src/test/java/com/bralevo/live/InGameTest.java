package com.bralevo.live;

import android.databinding.Observable;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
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
import com.bralevo.live.logic.menu.MenuPreset;
import com.bralevo.live.newlive2.NewLiveApi;
import com.bralevo.live.newlive2.statistic.VideoStatisticController;
import com.bralevo.live.player.LivePlayer;
import com.bralevo.live.ui.activity.LoginActivity;
import com.bralevo.live.ui.dialogs.HelpDialogFragment;
import com.bralevo.live.ui.views.MenuItemView;
import com.bralevo.live.utils.U;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.net.InetSocketAddress;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import static com.bralevo.live.logic.menu.MenuPreset.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/** The game screen's menu (J10), video statistics (J12) and chat (J14). */
@RunWith(RobolectricTestRunner.class)
public class InGameTest {
    private final LinkedBlockingQueue<Uri> gets = new LinkedBlockingQueue<>();
    private HttpServer statistics;
    private LoginActivity activity;
    private MenuGameViewModel model;
    private LinearLayout menu;

    @Before
    public void setUp() throws Exception {
        activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
        menu = new LinearLayout(activity);
        Table table = new Table(new L2TableId("hilo1"), 3, GameType.HiLo, false, false, new TableViewModel(new L2TableId("hilo1"), "Hi-Lo", ""), null, null, null);
        GameContext.getInstance().selectNewGame(new JoinTableData(table, null, 0), GameType.HiLo);
        GameContext.getInstance().setGameState(GameState.GAME_SCREEN);
        statistics = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        statistics.createContext("/", exchange -> {
            gets.add(Uri.parse("http://s" + exchange.getRequestURI()));
            exchange.sendResponseHeaders(200, -1);
            exchange.close();
        });
        statistics.start();
        U.config().urls.put("VIDEO_STATISTIC", "http://127.0.0.1:" + statistics.getAddress().getPort() + "/stat");
    }

    @After
    public void tearDown() {
        statistics.stop(0);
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

    private void showMenu(ChatController chat, boolean tips) {
        model = new MenuGameViewModel(chat, tips);
        model.inflate(menu);
        idle();
    }

    private MenuItemView item(MenuPreset preset) {
        return (MenuItemView) menu.getChildAt(preset.ordinal());
    }

    @Test
    public void menuHidesTipsDimsLeavingWhileBetsStandAndOpensHelp() {
        showMenu(new ChatController(), false);
        assertEquals(11, menu.getChildCount());
        assertEquals(View.GONE, item(TIPS).getVisibility());
        assertEquals("Leave table", item(LEAVE_TABLE).getText().toString());
        model.getCanLeave().set(false);
        idle();
        assertEquals(0.4f, item(LOBBY).getAlpha(), 0);
        assertEquals(0.4f, item(LEAVE_TABLE).getAlpha(), 0);
        item(LEAVE_TABLE).performClick();
        idle();
        assertEquals(GameState.GAME_SCREEN, GameContext.getInstance().getGameState());
        item(HELP).performClick();
        idle();
        assertNotNull(activity.getSupportFragmentManager().findFragmentByTag(HelpDialogFragment.class.getName()));
        model.getCanLeave().set(true);
        idle();
        assertEquals(1f, item(LOBBY).getAlpha(), 0);
        item(LOBBY).performClick();
        idle();
        assertEquals(GameState.LOBBY_SCREEN, GameContext.getInstance().getGameState());
    }

    @Test
    public void chatLinesRaiseUnreadCountAndDotUntilRead() {
        ((EditText) activity.findViewById(R.id.login)).setText("alice");
        ((EditText) activity.findViewById(R.id.password)).setText("alice-pass");
        activity.findViewById(R.id.login_button).performClick();
        idle();
        NewLiveApi live2 = U.app().getApiFactory().getNewLiveApi();
        showMenu(live2.getChatController(), true);
        assertEquals(View.VISIBLE, item(TIPS).getVisibility());
        assertNull(item(CHAT).getCompoundDrawables()[2]);
        live2.subscribeToChat("hilo1");
        idle();
        assertEquals(2, live2.getChatController().getViewModel().getUnreadMessagesCount());
        assertNotNull(item(CHAT).getCompoundDrawables()[2]);
        item(CHAT).performClick();
        idle();
        assertEquals(0, live2.getChatController().getViewModel().getUnreadMessagesCount());
        assertNull(item(CHAT).getCompoundDrawables()[2]);
    }

    @Test
    public void playerReportsPlayStopAndErrorToTheStatisticsUrl() throws Exception {
        U.app().getUserData().setNickname("Alice");
        LivePlayer player = CommonApplication.getPlayerInstance();
        player.play("rtmp://127.0.0.1/live/hilo1");
        idle();
        Uri play = next();
        assertEquals(Arrays.asList("play", "hilo1", "Hi-Lo", "Alice", "happypenguin88", "rtmp://127.0.0.1/live/hilo1"),
                Arrays.asList(play.getQueryParameter("eventType"), play.getQueryParameter("tableID"), play.getQueryParameter("tableName"),
                        play.getQueryParameter("playerID"), play.getQueryParameter("casinoID"), play.getQueryParameter("playbackUrl")));
        player.stop();
        idle();
        Uri stop = next();
        assertEquals("stop", stop.getQueryParameter("eventType"));
        assertEquals(play.getQueryParameter("uniqueID"), stop.getQueryParameter("uniqueID"));
        player.play("no stream");
        idle();
        assertEquals(String.valueOf(LivePlayer.ERROR_SOURCE), next().getQueryParameter("playbackErrorType"));
    }

    @Test
    public void statisticsPlayOnlyInGameOnANewUrlAndStopEndsTheId() throws Exception {
        VideoStatisticController statistic = new VideoStatisticController();
        GameContext.getInstance().setGameState(GameState.LOBBY_SCREEN);
        statistic.sendPlayEvent("rtmp://a/1", "5");
        GameContext.getInstance().setGameState(GameState.GAME_SCREEN);
        statistic.sendPlayEvent("rtmp://a/1", "5");
        String id = next().getQueryParameter("uniqueID");
        statistic.sendPlayEvent("rtmp://a/1", "5");
        statistic.sendStopEvent(2, 300, "rtmp://a/1");
        Uri stop = next();
        assertEquals(Arrays.asList("stop", id, "2"), Arrays.asList(stop.getQueryParameter("eventType"), stop.getQueryParameter("uniqueID"), stop.getQueryParameter("bufferCount")));
        statistic.sendPlayEvent("rtmp://a/1", "5");
        Uri replay = next();
        assertEquals("play", replay.getQueryParameter("eventType"));
        assertNotEquals(id, replay.getQueryParameter("uniqueID"));
        statistic.sendPlayEvent("rtmp://a/2", "5");
        assertEquals("rtmp://a/2", next().getQueryParameter("playbackUrl"));
    }

    @Test
    public void unreadCountNotifiesOnEverySet() {
        ChatController.ViewModel chat = new ChatController().getViewModel();
        List<Integer> notified = new ArrayList<>();
        chat.addOnPropertyChangedCallback(new Observable.OnPropertyChangedCallback() {
            @Override public void onPropertyChanged(Observable sender, int propertyId) {
                notified.add(propertyId);
            }
        });
        chat.setUnreadMessagesCount(0);
        chat.setUnreadMessagesCount(0);
        assertEquals(Arrays.asList(BR.unreadMessagesCount, BR.unreadMessagesCount), notified);
    }
}
