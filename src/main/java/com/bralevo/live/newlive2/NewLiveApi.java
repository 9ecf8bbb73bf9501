/*
 * Runs one Live2 connection from connect to shutdown. connect opens it, and login authenticates
 * and then asks for broken games and, in standalone Live2 mode, the lobby. joinTable reserves a
 * seat and joins, and the table's pushed messages then reach the current game handler through
 * onTableMessage. The connection field is the shared state: it is non-null only between a
 * successful connect and shutdown or disconnect. Most requests use it without a check, so they
 * need connected() to be true. Server answers arrive through factory.route callbacks, with
 * failures given as error codes.
 */
package com.bralevo.live.newlive2;

import android.support.v4.app.FragmentActivity;

import com.bralevo.live.api.impl.APIFactory;
import com.bralevo.live.api.impl.LiveAPI;
import com.bralevo.live.config.ui.UIConfigUtils;
import com.bralevo.live.core.api.ConfirmBetInfo;
import com.bralevo.live.core.api.GameType;
import com.bralevo.live.jackpot.JackpotDialogHelper;
import com.bralevo.live.lobby.LobbyContext;
import com.bralevo.live.logging.LogRequestFactory;
import com.bralevo.live.logic.Event;
import com.bralevo.live.logic.GameContext;
import com.bralevo.live.logic.JoinTableData;
import com.bralevo.live.navigation.GameJoinRequestHandler;
import com.bralevo.live.logic.chat.ChatController;
import com.bralevo.live.navigation.NavigationManager;
import com.bralevo.live.newlive2.responsehandlers.GameResponseHandler;
import com.bralevo.live.newlive2.responsehandlers.HiloResponseHandler;
import com.bralevo.live.newlive2.responsehandlers.RouletteResponseHandler;
import com.bralevo.live.proto.game.BalanceUpdate;
import com.bralevo.live.proto.game.CancelGame;
import com.bralevo.live.proto.game.DealCard;
import com.bralevo.live.proto.game.GameResultStatistics;
import com.bralevo.live.proto.game.GameRoundInfo;
import com.bralevo.live.proto.game.GameRoundOver;
import com.bralevo.live.proto.game.JackpotWin;
import com.bralevo.live.proto.game.PlaceBetsRequest;
import com.bralevo.live.proto.game.PropertiesUpdate;
import com.bralevo.live.proto.game.ReserveSeatRequest;
import com.bralevo.live.server.GameServer;
import com.bralevo.live.utils.U;
import com.squareup.wire.Message;

import java.net.ConnectException;
import java.util.function.Consumer;

/** The Live2 client: login, broken games, offline jackpots and the Live2 tables. */
public class NewLiveApi {
    private final APIFactory factory;
    private GameServer.Live2Connection connection;
    /**
     * Set when the join answer arrives and cleared by leaveTable; while it is null, onTableMessage
     * drops every table message.
     */
    private GameResponseHandler tableHandler;
    private final TableState gameState = new TableState();
    /**
     * One chat for the whole client; subscribeToChat empties it for each new table.
     */
    private final ChatController chat = new ChatController();

    public NewLiveApi(APIFactory factory) {
        this.factory = factory;
    }

    public boolean connected() {
        return connection != null;
    }

    public void connect() {
        try {
            // onDisconnected is the close callback, so a later drop clears the connection and
            // posts EVENT_LIVE2_DISCONNECTED.
            connection = GameServer.get().connectLive2(U.serverConfig().newLiveServerIp, U.serverConfig().newLivePort, this::onDisconnected);
        } catch (ConnectException e) {
            // The session manager hears of the failure on the handler's thread. The connection
            // field keeps its previous value, because the assignment never happened.
            U.handler().post(() -> U.app().getSessionManager().onConnectionFailed());
        }
    }

    public void requestLogin(String login, String password) {
        login(new Live2Utils.LoginBundle(login, password, true));
    }

    public void login(final Live2Utils.LoginBundle bundle) {
        // Without a connection the login is skipped silently; no callback or error is raised.
        if (!connected()) {
            return;
        }
        connection.login(bundle.login, bundle.password, bundle.token, Live2Utils.getDevice(), factory.route(answer -> {
            // Only password logins take the nickname and lobby balance from the answer; token
            // logins leave both as they were.
            if (bundle.isPassword()) {
                U.app().getUserData().setNickname(answer.nickname);
                GameContext.getInstance().getBalanceManager().setLobbyBalance(answer.balance);
            }
            navigation().requestBrokenGames();
            if (UIConfigUtils.isLive2Standalone()) {
                // The lobby comes from Live2 only in standalone mode and goes to LiveAPI.onLobby;
                // a lobby error is ignored.
                connection.requestLobby(factory.route(LiveAPI::onLobby, lobbyError -> {
                }));
            }
        }, errorCode -> {
            factory.getCommonAPI().stopLoadingAnimation();
            factory.getCommonAPI().showError(U.app().getCasinoErrorText(errorCode));
            // A failed login ends the session: shutdown closes the connection and posts
            // EVENT_LIVE2_DISCONNECTED.
            shutdown();
        }));
    }

    public void requestBrokenGames() {
        // Needs connected() to be true. Errors are dropped, so the navigation manager only ever
        // hears of a list that arrived.
        connection.requestBrokenGames(factory.route(navigation()::onBrokenGamesList, errorCode -> {
        }));
    }

    public void requestJackpotInfo() {
        // Follows the same rules as requestBrokenGames; the list goes to
        // onOfflineJackpotGamesList.
        connection.requestJackpotInfo(factory.route(navigation()::onOfflineJackpotGamesList, errorCode -> {
        }));
    }

    /** Follows a table's chat from no lines: each line the server sends for it is unread. */
    public void subscribeToChat(String tableId) {
        // The count is zeroed and the old lines removed before subscribing, so the previous
        // table's chat never shows as unread at the new table.
        chat.markRead();
        chat.getLines().clear();
        connection.subscribeChat(tableId, factory.route(chat::onMessage, errorCode -> {
        }));
    }

    public ChatController getChatController() {
        return chat;
    }

    /** Reserves a seat at the table, then joins it; the table's messages go to the handler until it is left. */
    public void joinTable(JoinTableData tableData, GameResponseHandler handler, GameJoinRequestHandler request) {
        // The seat request carries the lobby table id and the chosen seat index. Its tableId is
        // reused below for the join and the chat subscription.
        ReserveSeatRequest seat = new ReserveSeatRequest(tableData.tableInfo.getId().getGameTableID(), tableData.desiredPosition);
        connection.reserveSeat(seat, factory.route(reserved -> {
            handler.onSeatReserved(reserved, seat);
            // The join runs only after the seat answer. Its third argument routes the table's
            // pushed messages to onTableMessage, and errors on that stream are ignored. A failed
            // reservation or join calls onGameJoinFailed, which marks the request FAILED.
            connection.joinTable(seat.tableId, factory.route(joined -> {
                // tableHandler is set before onJoinResponse, so table messages handled from here
                // on reach this handler.
                tableHandler = handler;
                handler.onJoinResponse(joined);
                subscribeToChat(seat.tableId);
            }, errorCode -> request.onGameJoinFailed()), factory.route(this::onTableMessage, errorCode -> {
            }));
        }, errorCode -> request.onGameJoinFailed()));
    }

    /** Sends the bets to the joined table; the server answers the balance after them, or refuses them. */
    public void placeBets(GameType gameType, ConfirmBetInfo[] bets, Consumer<Boolean> onAnswer) {
        PlaceBetsRequest.Builder request = new PlaceBetsRequest.Builder();
        Live2Utils.Bets.fillBets(request, gameType, bets);
        connection.placeBets(request.build(), factory.route(balance -> {
            // The answered balance is stored before onAnswer(true), so the caller already sees the
            // new balance when it reacts.
            GameContext.getInstance().getBalanceManager().setLobbyBalance(balance);
            onAnswer.accept(true);
        }, errorCode -> {
            // On a refusal the casino's text for the code is shown, then onAnswer(false) runs; the
            // balance is left unchanged.
            factory.getCommonAPI().showError(U.app().getCasinoErrorText(errorCode));
            onAnswer.accept(false);
        }));
    }

    public void leaveTable() {
        // Local state is reset and the lobby opened even when there is no connection.
        if (connection != null) {
            connection.leaveTable();
        }
        // With the handler cleared, onTableMessage drops anything the table still sends.
        tableHandler = null;
        GameContext.getInstance().setGameFlowState(GameContext.GameFlowState.IDLE);
        navigation().goToGameLobby();
    }

    public TableState getGameState() {
        return gameState;
    }

    private void onTableMessage(Message<?, ?> message) {
        if (tableHandler == null) {
            return;
        }
        // Round start, property, balance and jackpot-win messages are handled the same way for
        // every game. Other messages go to the method for the handler's game type, and messages
        // neither method knows are ignored.
        if (message instanceof GameRoundInfo) {
            tableHandler.startRound((GameRoundInfo) message);
        } else if (message instanceof PropertiesUpdate) {
            tableHandler.onPropertiesUpdate((PropertiesUpdate) message);
        } else if (message instanceof BalanceUpdate) {
            GameContext.getInstance().getBalanceManager().setLobbyBalance(((BalanceUpdate) message).balance);
        } else if (message instanceof JackpotWin) {
            FragmentActivity screen = U.app().getActivityContext();
            // The jackpot dialog needs an activity in front; with none, the win message is
            // dropped.
            if (screen != null) {
                JackpotDialogHelper.showJackpotEntryDialog(screen);
            }
        } else if (tableHandler instanceof HiloResponseHandler) {
            onHiloMessage((HiloResponseHandler) tableHandler, message);
        } else if (tableHandler instanceof RouletteResponseHandler) {
            onRouletteMessage((RouletteResponseHandler) tableHandler, message);
        }
    }

    /**
     * Roulette reacts to round end, cancellation and statistics; anything else is ignored.
     */
    private static void onRouletteMessage(RouletteResponseHandler roulette, Message<?, ?> message) {
        if (message instanceof GameRoundOver) {
            roulette.onGameRoundOver((GameRoundOver) message);
        } else if (message instanceof CancelGame) {
            roulette.onGameCancel((CancelGame) message);
        } else if (message instanceof GameResultStatistics) {
            roulette.onRouletteStats((GameResultStatistics) message);
        }
    }

    private static void onHiloMessage(HiloResponseHandler hilo, Message<?, ?> message) {
        // DealCard is the only message type that HiLo has and Roulette lacks.
        if (message instanceof DealCard) {
            hilo.onDealCard((DealCard) message);
        } else if (message instanceof GameRoundOver) {
            hilo.onGameRoundOver((GameRoundOver) message);
        } else if (message instanceof CancelGame) {
            hilo.onCancelGame((CancelGame) message);
        } else if (message instanceof GameResultStatistics) {
            hilo.onStatistics((GameResultStatistics) message);
        }
    }

    /** The joined table as its game handler sees it. */
    public class TableState {
        /** The table's data is in the game: the join is done and the game screen opens. */
        public void onTableDataPrepared() {
            // The pending request is cleared first, so the lobby treats the join as done.
            // openGameScreen then sets GAME_SCREEN and opens the selected game's context, which
            // relies on selectNewGame having run, as Live2GameJoinRequestHandler does.
            LobbyContext.getInstance().setPendingJoinRequest(null);
            GameContext.getInstance().setGameFlowState(GameContext.GameFlowState.JOINED_TABLE);
            factory.getCommonAPI().stopLoadingAnimation();
            GameContext.getInstance().openGameScreen();
        }
    }

    /** Closes the session from this side; the disconnect event ends it. */
    public void shutdown() {
        // The connection is closed and cleared before the event is posted, so listeners already
        // see connected() as false.
        onShutdown();
        U.eventQueue().postEvent(Event.EVENT_LIVE2_DISCONNECTED);
    }

    public void onShutdown() {
        // Further calls do nothing once the connection is null.
        if (connection != null) {
            connection.close();
            connection = null;
        }
    }

    private void onDisconnected() {
        // Unlike onShutdown, only the reference is cleared here; the disconnect is logged before
        // the event is posted.
        connection = null;
        LogRequestFactory.getDisconnectLogRequest(LogRequestFactory.System.LIVE2, "live2_disconnected").send();
        U.eventQueue().postEvent(Event.EVENT_LIVE2_DISCONNECTED);
    }

    private static NavigationManager navigation() {
        return U.app().getNavigationManager();
    }
}
