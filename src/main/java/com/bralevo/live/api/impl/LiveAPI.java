/*
 * Talks to the Live1 server through one connection. connect stores the callbacks and opens the
 * link; login then sends the credentials, fills user, balance and navigation data from the answer,
 * and asks for the lobby. Every server answer goes through APIFactory.route, so it is dropped
 * while the factory's listener is disabled. restoreBrokenGame sets the Live1 table state, and
 * leaveTable clears it. The connection field is null before connect, after disconnect and after
 * the server drops the link; only the temp token, unsubscribe and disconnect calls check for null.
 */
package com.bralevo.live.api.impl;

import android.graphics.Color;

import com.bralevo.live.BuildConfig;
import com.bralevo.live.bj.brokenGame.BrokenGameData;
import com.bralevo.live.bj.brokenGame.BrokenGameState;
import com.bralevo.live.core.CoreWrapper;
import com.bralevo.live.core.api.GameLimits;
import com.bralevo.live.core.api.GameType;
import com.bralevo.live.dialogs.DialogHelper;
import com.bralevo.live.lobby.L1TableId;
import com.bralevo.live.lobby.L2TableId;
import com.bralevo.live.lobby.LobbyContext;
import com.bralevo.live.lobby.Slot;
import com.bralevo.live.lobby.Table;
import com.bralevo.live.lobby.TableId;
import com.bralevo.live.lobby.TableViewModel;
import com.bralevo.live.logging.LogRequestFactory;
import com.bralevo.live.logic.Event;
import com.bralevo.live.logic.GameContext;
import com.bralevo.live.logic.bets.JackpotInfo;
import com.bralevo.live.navigation.NavigationManager;
import com.bralevo.live.network.callbacks.ConnectionCallbacks;
import com.bralevo.live.proto.common.JackpotLevel;
import com.bralevo.live.server.GameServer;
import com.bralevo.live.utils.U;
import com.bralevo.live.utils.Utils;

import java.net.ConnectException;
import java.security.MessageDigest;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

/** The Live1 client: login, temp tokens, broken games and the Live1 table. */
public class LiveAPI implements INetworkAPI {
    private final APIFactory factory;
    private GameServer.Live1Connection connection;
    /**
     * Kept so that reconnect reports to the same callbacks, which means connect must run before
     * reconnect.
     */
    private ConnectionCallbacks callbacks;
    private BrokenGameData brokenGame;
    private boolean onLive1Table;

    LiveAPI(APIFactory factory) {
        this.factory = factory;
    }

    @Override
    public void connect(ConnectionCallbacks callbacks) {
        this.callbacks = callbacks;
        reconnect();
    }

    @Override
    public void reconnect() {
        // The host comes from the configuration and the port from its server part.
        final String host = U.config().getLive1ServerAddress();
        try {
            // The third argument runs when the link drops: it clears connection and posts the
            // disconnect event.
            connection = GameServer.get().connectLive1(host, U.serverConfig().serverPort, this::onDisconnected);
            // Callbacks are posted to U.handler() rather than called directly, so they run on that
            // handler's thread after reconnect returns.
            U.handler().post(() -> callbacks.onSocketConnected(host));
        } catch (ConnectException e) {
            // Only ConnectException is caught, and it is reported as onConnectFailed(true).
            U.handler().post(() -> callbacks.onConnectFailed(true));
        }
    }

    /**
     * Both login variants send the same Live1 login request.
     */
    public void loginToUMS(String login, String password) {
        login(login, password);
    }

    public void loginWithOxi(String login, String password) {
        login(login, password);
    }

    public void login(String login, String password) {
        // On success, the nickname, the lobby balance and the login navigation step are set before
        // the broken games are passed on. The lobby is requested only after a successful login.
        connection.login(login, password, BuildConfig.VERSION_CODE, factory.route(answer -> {
            U.app().getUserData().setNickname(answer.nickname);
            GameContext.getInstance().getBalanceManager().setLobbyBalance(answer.balance);
            navigation().onLive1LoginSuccess(answer.token, answer.nickname);
            navigation().onBrokenGamesList(answer.brokenGames);
            // Lobby errors are ignored; a lobby answer goes to onLobby.
            connection.requestLobby(factory.route(LiveAPI::onLobby, lobbyError -> {
            }));
        }, errorCode -> {
            // Error code 0 is treated as a version restriction and leaves the loading animation
            // running. Any other code stops the animation and shows the matching text from
            // getCasinoErrorText.
            if (errorCode == 0) {
                navigation().onVersionRestricted();
            } else {
                factory.getCommonAPI().stopLoadingAnimation();
                factory.getCommonAPI().showError(U.app().getCasinoErrorText(errorCode));
            }
        }));
    }

    /** Hex digest of login and password, as the fund-transfer wallet expects it. */
    public String getHashedPassword(String login, String password, String hashingType) {
        // hashingType names the digest algorithm. The input is the login followed directly by the
        // password in UTF-8, and each byte becomes two lowercase hex digits, so a 32-byte digest
        // gives 64 characters.
        try {
            StringBuilder hex = new StringBuilder();
            for (byte b : MessageDigest.getInstance(hashingType).digest((login + password).getBytes("UTF-8"))) {
                hex.append(String.format("%02x", b));
            }
            return hex.toString();
        } catch (Exception e) {
            // Any failure, such as an unknown algorithm name, is rethrown as an unchecked
            // exception.
            throw new IllegalStateException(e);
        }
    }

    public void requestTempTokenWithCallback(String systemId, String type, CoreWrapper.OnTokenReceivedCallback callback) {
        // Without a connection the callback fails at once instead of waiting for an answer.
        if (connection == null) {
            callback.onTokenAcquiringFailed();
            return;
        }
        // A server error also reports failure to the callback; the error code itself is not passed
        // on.
        connection.requestTempToken(systemId, type, factory.route(callback::onTokenReceived, errorCode -> callback.onTokenAcquiringFailed()));
    }

    public void restoreBrokenGame(BrokenGameData brokenGameData) {
        // The table state is set before the request, so isOnLive1Table is already true while the
        // restore is pending.
        brokenGame = brokenGameData;
        onLive1Table = true;
        connection.restoreBrokenGame(brokenGameData.tableId, factory.route(state -> {
            // Limits arrive as a name-to-value map and are copied into GameLimits by toLimits.
            navigation().onBrokenGameDataAvailable(new BrokenGameState(toLimits(state.limits), state.bet, state.playerCards, state.dealerCards));
        }, errorCode -> {
            // A failed restore leaves the table with toLobby set, so navigation drops the broken
            // games, and then the error text for the code is shown.
            leaveTable(true);
            DialogHelper.showError(U.app().getCasinoErrorText(errorCode));
        }));
    }

    public void closeBrokenGame() {
        // Uses the stored broken game, so restoreBrokenGame must come first. The close request
        // takes no callback, and the table is left at once.
        connection.closeBrokenGame(brokenGame.tableId);
        leaveTable();
    }

    public boolean isOnLive1Table() {
        return onLive1Table;
    }

    public void leaveTable() {
        leaveTable(false);
    }

    /** Leaves the Live1 table and its broken game; with toLobby the other broken games are dropped too: login goes on to the lobby. */
    public void leaveTable(boolean toLobby) {
        onLive1Table = false;
        brokenGame = null;
        if (toLobby) {
            navigation().onBrokenGameError();
        }
    }

    public void resolveJackpot() {
        // Only a successful answer updates the lobby balance; errors are ignored.
        connection.resolveJackpot(factory.route(balance -> GameContext.getInstance().getBalanceManager().setLobbyBalance(balance), errorCode -> {
        }));
    }

    public void unsubscribeFromLobbyUpdates() {
        if (connection != null) {
            connection.unsubscribeFromLobbyUpdates();
        }
    }

    public void disconnect() {
        if (connection != null) {
            // Setting connection to null after close makes later disconnect calls do nothing.
            connection.close();
            connection = null;
        }
    }

    private void onDisconnected() {
        // Clears the connection before logging and posting, so listeners of the disconnect event
        // already see no connection.
        connection = null;
        LogRequestFactory.getDisconnectLogRequest(LogRequestFactory.System.LIVE1, "live1_disconnected").send();
        U.eventQueue().postEvent(Event.EVENT_LIVE1_DISCONNECTED, Reason.NETWORK);
    }

    private static GameLimits toLimits(Map<String, Long> values) {
        GameLimits limits = new GameLimits();
        // Each entry becomes one named limit, so an empty map gives empty limits.
        for (Map.Entry<String, Long> limit : values.entrySet()) {
            limits.setLimit(limit.getKey(), limit.getValue());
        }
        return limits;
    }

    /**
     * Static so it can serve as the lobby answer handler. It sets the filter panel flag, replaces
     * every table in the tree and passes the logo to the view model.
     */
    public static void onLobby(GameServer.Lobby lobby) {
        LobbyContext lobbyContext = LobbyContext.getInstance();
        lobbyContext.setShowFilterPanel(lobby.showFilterPanel);
        lobbyContext.getTree().setTables(Utils.map(lobby.tables, LiveAPI::toTable));
        lobbyContext.getViewModel().onLobbySettings(lobby.logo);
    }

    private static Table toTable(GameServer.LobbyTable table) {
        // valueOf throws for a game type string that is not a GameType constant.
        GameType gameType = GameType.valueOf(table.gameType);
        // A slot game gets a minimal table from its id, name, launch URL and image; no other table
        // fields are read.
        if (gameType == GameType.Slots) {
            return new Table(new Slot(table.id), table.name, table.launchUrl, table.image);
        }
        // A network value marks a Live1 table, whose id must parse as a long. Without one, the id
        // string is used as a Live2 id.
        TableId id = table.network != null ? new L1TableId(Long.parseLong(table.id), table.network) : new L2TableId(table.id);
        TableViewModel model = new TableViewModel(id, table.name, table.image);
        model.setDealerName(table.dealer);
        model.setCardDealingStyle(table.dealing != null ? TableViewModel.DealingStyle.valueOf(table.dealing) : null);
        model.setJackpot(toJackpot(table.jackpot));
        // A positive opening time makes the table scheduled; zero or less keeps the default type.
        if (table.openingTime > 0) {
            model.setTableType(TableViewModel.TableType.Scheduled);
            model.setOpeningTime(table.openingTime);
        }
        if (table.icon != null) {
            // The icon name is looked up as a drawable of this package, and getIdentifier returns
            // 0 when no such drawable exists.
            model.setTableIcon(U.app().getResources().getIdentifier(table.icon, "drawable", U.app().getPackageName()));
        }
        // Each entry of table.limits is a name-to-value map turned into its own GameLimits.
        model.setLimits(Utils.map(table.limits, LiveAPI::toLimits));
        model.setHistory(table.history);
        model.setFull(table.full);
        model.setBetBehind(table.betBehind);
        // "forbidden" is true only for the string "true" in any letter case. "color" is parsed by
        // Color.parseColor, for example "#RRGGBB".
        Table.SeatSelectionConfig seats = table.seats == null ? null
                : new Table.SeatSelectionConfig(Boolean.parseBoolean(table.seats.get("forbidden")), Color.parseColor(table.seats.get("color")));
        return new Table(id, table.physical, gameType, table.watching, false, model, seats, null, table.jackpotInstance);
    }

    private static TableViewModel.Jackpot toJackpot(Map<String, String> jackpot) {
        if (jackpot == null) {
            return null;
        }
        // "amount" is a comma-separated list. Its first value serves Type1 and Type2, and a ticker
        // pairs each level with the amount at the same position.
        String[] amounts = jackpot.get("amount").split(",");
        long amount = Long.parseLong(amounts[0]);
        switch (jackpot.get("type")) {
            case "Ticker":
                // With two levels and amount "100,200", the second level gets 200. indexOf finds
                // the first match, so a repeated level name takes the amount at its first
                // position.
                List<String> levels = Arrays.asList(jackpot.get("levels").split(","));
                return new TableViewModel.Jackpot.Ticker(Utils.map(levels, level -> new JackpotInfo.JackpotLevel(
                        JackpotLevel.Level.valueOf(level), null, null, Long.parseLong(amounts[levels.indexOf(level)]))));
            case "Type1":
                return new TableViewModel.Jackpot.Type1(amount);
            // Any type other than Ticker and Type1 becomes Type2, using the "logo" value.
            default:
                return new TableViewModel.Jackpot.Type2(amount, jackpot.get("logo"));
        }
    }

    private static NavigationManager navigation() {
        return U.app().getNavigationManager();
    }
}
