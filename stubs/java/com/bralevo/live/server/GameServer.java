// Stand-in for the Live1 and Live2 game servers: in-process, fed by game-server.json, answering on
// the main looper as a network reply would arrive.
package com.bralevo.live.server;

import android.os.Handler;
import android.os.Looper;

import com.bralevo.live.proto.common.BrokenGameInfo;
import com.bralevo.live.proto.common.JackpotLevel;
import com.bralevo.live.proto.user.Device;
import com.bralevo.live.proto.user.JackpotOfflineGame;
import com.google.gson.Gson;

import java.io.InputStreamReader;
import java.net.ConnectException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

public final class GameServer {

    public interface Callback<T> {
        void onAnswer(T answer);

        void onError(int errorCode);
    }

    public interface Listener {
        void onDisconnected();
    }

    /** What a login answers. */
    public static class Login {
        public String token;
        public String nickname;
        public long balance;
        public String[] brokenGames;
        public String umsSession;
    }

    public static class BrokenGame {
        public Map<String, Long> limits;
        public long bet;
        public List<String> playerCards;
        public List<String> dealerCards;
    }

    static class Address {
        String host;
        int port;
    }

    static class User {
        String login;
        String password;
        String nickname;
        long balance;
        String[] brokenGames = new String[0];
        List<Map<String, String>> live2BrokenGames = new ArrayList<>();
        List<Map<String, String>> offlineJackpots = new ArrayList<>();
        long jackpotWin;
    }

    static class Data {
        Map<String, List<String>> chat;
        Address live1;
        Address live2;
        int minVersionCode;
        List<User> users;
        Map<String, BrokenGame> brokenGameStates;
    }

    public static final int ERROR_WRONG_PASSWORD = 1;
    public static final int ERROR_BAD_TOKEN = 2;

    private static GameServer instance;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Gson gson = new Gson();
    private final Data data;
    private final Map<String, String> tokens = new HashMap<>();
    private Live1Connection live1;
    private Live2Connection live2;

    private GameServer() {
        data = gson.fromJson(new InputStreamReader(GameServer.class.getResourceAsStream("/game-server.json")), Data.class);
    }

    public static synchronized GameServer get() {
        if (instance == null) {
            instance = new GameServer();
        }
        return instance;
    }

    public Live1Connection connectLive1(String host, int port, Listener listener) throws ConnectException {
        check(data.live1, host, port);
        return live1 = new Live1Connection(listener);
    }

    public Live2Connection connectLive2(String host, int port, Listener listener) throws ConnectException {
        check(data.live2, host, port);
        return live2 = new Live2Connection(listener);
    }

    /** Drops the Live1 connection, as a network failure would. */
    public void dropLive1() {
        if (live1 != null) {
            live1.close();
            post(live1.listener::onDisconnected);
        }
    }

    public void dropLive2() {
        if (live2 != null) {
            live2.close();
            post(live2.listener::onDisconnected);
        }
    }

    private static void check(Address address, String host, int port) throws ConnectException {
        if (!address.host.equals(host) || address.port != port) {
            throw new ConnectException("Connection refused: " + host + ":" + port);
        }
    }

    private void post(Runnable runnable) {
        handler.post(runnable);
    }

    private User user(String login) {
        for (User user : data.users) {
            if (user.login.equalsIgnoreCase(login)) {
                return user;
            }
        }
        return null;
    }

    private String issueToken(String login) {
        String token = UUID.randomUUID().toString();
        tokens.put(token, login);
        return token;
    }

    private abstract class Connection {
        final Listener listener;
        boolean open = true;
        String login;

        Connection(Listener listener) {
            this.listener = listener;
        }

        public void close() {
            open = false;
        }

        <T> void answer(Callback<T> callback, T answer) {
            post(() -> {
                if (open) {
                    callback.onAnswer(answer);
                }
            });
        }

        void refuse(Callback<?> callback, int errorCode) {
            post(() -> {
                if (open) {
                    callback.onError(errorCode);
                }
            });
        }

        Login login(User user) {
            login = user.login;
            Login answer = new Login();
            answer.token = issueToken(user.login);
            answer.nickname = user.nickname;
            answer.balance = user.balance;
            return answer;
        }
    }

    public class Live1Connection extends Connection {
        boolean lobbySubscribed = true;

        Live1Connection(Listener listener) {
            super(listener);
        }

        /** Plain, UMS and Oxy logins check the same password; UMS answers a UMS session too. */
        public void login(String login, String password, boolean ums, int versionCode, Callback<Login> callback) {
            User user = user(login);
            if (versionCode < data.minVersionCode) {
                refuse(callback, 0);
            } else if (user == null || !user.password.equals(password)) {
                refuse(callback, ERROR_WRONG_PASSWORD);
            } else {
                Login answer = login(user);
                answer.brokenGames = user.brokenGames;
                answer.umsSession = ums ? issueToken(user.login) : null;
                answer(callback, answer);
            }
        }

        public void requestTempToken(String systemId, String type, Callback<String> callback) {
            answer(callback, issueToken(login + "@" + systemId + "/" + type));
        }

        public void restoreBrokenGame(String tableId, Callback<BrokenGame> callback) {
            BrokenGame game = data.brokenGameStates.get(tableId);
            if (game == null) {
                refuse(callback, ERROR_BAD_TOKEN);
            } else {
                answer(callback, game);
            }
        }

        /** Credits the player's pending jackpot win and answers the balance. */
        public void resolveJackpot(Callback<Long> callback) {
            User user = user(login);
            user.balance += user.jackpotWin;
            user.jackpotWin = 0;
            answer(callback, user.balance);
        }

        public void unsubscribeFromLobbyUpdates() {
            lobbySubscribed = false;
        }

        public void closeBrokenGame(String tableId) {
            User user = user(login);
            List<String> left = new ArrayList<>();
            for (String game : user.brokenGames) {
                if (!game.endsWith(":" + tableId)) {
                    left.add(game);
                }
            }
            user.brokenGames = left.toArray(new String[0]);
        }
    }

    public class Live2Connection extends Connection {
        Live2Connection(Listener listener) {
            super(listener);
        }

        /** Sends a logged-in player the table's chat lines of the data, one message each. */
        public void subscribeChat(String tableId, Callback<String> callback) {
            if (login == null) {
                refuse(callback, ERROR_BAD_TOKEN);
                return;
            }
            for (String line : data.chat.getOrDefault(tableId, new ArrayList<>())) {
                answer(callback, line);
            }
        }

        /** Logs in with the password, or with a Live1 temp token of the same login (used once). */
        public void login(String login, String password, String token, Device device, Callback<Login> callback) {
            User user = user(login);
            boolean valid = user != null && (password != null ? user.password.equals(password)
                    : token != null && user.login.equalsIgnoreCase(tokens.remove(token)));
            if (!valid || device == null) {
                refuse(callback, password != null ? ERROR_WRONG_PASSWORD : ERROR_BAD_TOKEN);
            } else {
                answer(callback, login(user));
            }
        }

        public void requestBrokenGames(Callback<List<BrokenGameInfo>> callback) {
            List<BrokenGameInfo> games = new ArrayList<>();
            for (Map<String, String> game : user(login).live2BrokenGames) {
                games.add(new BrokenGameInfo(game.get("gameType"), game.get("tableId")));
            }
            answer(callback, games);
        }

        public void requestJackpotInfo(Callback<List<JackpotOfflineGame>> callback) {
            List<JackpotOfflineGame> games = new ArrayList<>();
            for (Map<String, String> game : user(login).offlineJackpots) {
                games.add(new JackpotOfflineGame(game.get("jackpotInstance"), game.get("tableName"),
                        new JackpotLevel(JackpotLevel.Level.valueOf(game.get("level"))), Long.valueOf(game.get("amount"))));
            }
            answer(callback, games);
        }
    }
}
