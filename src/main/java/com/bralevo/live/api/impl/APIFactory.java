package com.bralevo.live.api.impl;

import com.bralevo.live.newlive2.NewLiveApi;
import com.bralevo.live.server.GameServer;

import java.util.function.Consumer;
import java.util.function.IntConsumer;

/** The clients of both servers; one Live1 client stands behind the network, login, lobby and live APIs. */
public class APIFactory {
    private final LiveAPI liveAPI = new LiveAPI(this);
    private final NewLiveApi newLiveApi = new NewLiveApi(this);
    private final CommonAPI commonAPI = new CommonAPI();
    private final GameAPI gameAPI = new GameAPI();
    private boolean listenerEnabled;

    public LiveAPI getLiveAPI() {
        return liveAPI;
    }

    public INetworkAPI getNetworkApi() {
        return liveAPI;
    }

    public LiveAPI getLoginAPI() {
        return liveAPI;
    }

    public LiveAPI getGameLobbyAPI() {
        return liveAPI;
    }

    public NewLiveApi getNewLiveApi() {
        return newLiveApi;
    }

    public CommonAPI getCommonAPI() {
        return commonAPI;
    }

    public GameAPI getGameAPI() {
        return gameAPI;
    }

    /** While disabled, server answers are dropped. */
    public void setListenerEnabled(boolean listenerEnabled) {
        this.listenerEnabled = listenerEnabled;
    }

    /** A server callback that routes the answer or the error code while the listener is enabled. */
    public <T> GameServer.Callback<T> route(Consumer<T> onAnswer, IntConsumer onError) {
        return new GameServer.Callback<T>() {
            @Override public void onAnswer(T answer) {
                if (listenerEnabled) {
                    onAnswer.accept(answer);
                }
            }

            @Override public void onError(int errorCode) {
                if (listenerEnabled) {
                    onError.accept(errorCode);
                }
            }
        };
    }
}
