package com.bralevo.live.newlive2;

import com.bralevo.live.api.impl.APIFactory;
import com.bralevo.live.logging.LogRequestFactory;
import com.bralevo.live.logic.Event;
import com.bralevo.live.logic.GameContext;
import com.bralevo.live.logic.chat.ChatController;
import com.bralevo.live.navigation.NavigationManager;
import com.bralevo.live.server.GameServer;
import com.bralevo.live.utils.U;

import java.net.ConnectException;

/** The Live2 client: login, broken games, offline jackpots and the Live2 tables. */
public class NewLiveApi {
    private final APIFactory factory;
    private GameServer.Live2Connection connection;
    private final ChatController chat = new ChatController();

    public NewLiveApi(APIFactory factory) {
        this.factory = factory;
    }

    public boolean connected() {
        return connection != null;
    }

    public void connect() {
        try {
            connection = GameServer.get().connectLive2(U.serverConfig().newLiveServerIp, U.serverConfig().newLivePort, this::onDisconnected);
        } catch (ConnectException e) {
            U.handler().post(() -> U.app().getSessionManager().onConnectionFailed());
        }
    }

    public void requestLogin(String login, String password) {
        login(new Live2Utils.LoginBundle(login, password, true));
    }

    public void login(final Live2Utils.LoginBundle bundle) {
        if (!connected()) {
            return;
        }
        connection.login(bundle.login, bundle.password, bundle.token, Live2Utils.getDevice(), factory.route(answer -> {
            if (bundle.isPassword()) {
                U.app().getUserData().setNickname(answer.nickname);
                GameContext.getInstance().getBalanceManager().setLobbyBalance(answer.balance);
            }
            U.app().onLoggedIn();
            navigation().requestBrokenGames();
            navigation().requestJackpotInfo();
        }, errorCode -> {
            factory.getCommonAPI().stopLoadingAnimation();
            U.eventQueue().postEvent(Event.EVENT_DIALOG_ERROR_SHOW_STRING, U.app().getCasinoErrorText(errorCode));
            shutdown();
        }));
    }

    public void requestBrokenGames() {
        connection.requestBrokenGames(factory.route(navigation()::onBrokenGamesList, errorCode -> {
        }));
    }

    /** Only a non-empty list of offline jackpot games is handed on: each shows a ceremony. */
    public void requestJackpotInfo() {
        connection.requestJackpotInfo(factory.route(games -> {
            if (!games.isEmpty()) {
                navigation().onOfflineJackpotGamesList(games);
            }
        }, errorCode -> {
        }));
    }

    /** Follows a table's chat from nothing unread: each line the server sends for it is unread. */
    public void subscribeToChat(String tableId) {
        chat.markRead();
        connection.subscribeChat(tableId, factory.route(line -> chat.onMessage(), errorCode -> {
        }));
    }

    public ChatController getChatController() {
        return chat;
    }

    /** Closes the session from this side; the disconnect event ends it. */
    public void shutdown() {
        onShutdown();
        U.eventQueue().postEvent(Event.EVENT_LIVE2_DISCONNECTED);
    }

    public void onShutdown() {
        if (connection != null) {
            connection.close();
            connection = null;
        }
    }

    private void onDisconnected() {
        connection = null;
        LogRequestFactory.getDisconnectLogRequest(LogRequestFactory.System.LIVE2, "live2_disconnected").send();
        U.eventQueue().postEvent(Event.EVENT_LIVE2_DISCONNECTED);
    }

    private static NavigationManager navigation() {
        return U.app().getNavigationManager();
    }
}
