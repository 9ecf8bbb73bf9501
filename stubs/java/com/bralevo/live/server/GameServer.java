// Stand-in for the Live1 and Live2 game servers: in-process, fed by game-server.json, answering on
// the main looper as a network reply would arrive.
package com.bralevo.live.server;

import android.os.Handler;
import android.os.Looper;

import com.bralevo.live.newlive2.Live2Utils;
import com.bralevo.live.proto.common.Bet;
import com.bralevo.live.proto.common.BettingMode;
import com.bralevo.live.proto.common.BrokenGameInfo;
import com.bralevo.live.proto.common.JackpotConfig;
import com.bralevo.live.proto.common.JackpotLevel;
import com.bralevo.live.proto.common.JackpotLevelState;
import com.bralevo.live.proto.common.JackpotType;
import com.bralevo.live.proto.common.RouletteGame;
import com.bralevo.live.proto.game.BalanceUpdate;
import com.bralevo.live.proto.game.CancelGame;
import com.bralevo.live.proto.game.DealCard;
import com.bralevo.live.proto.game.DigitalOverlayInfo;
import com.bralevo.live.proto.game.GameResultStatistics;
import com.bralevo.live.proto.game.GameRoundInfo;
import com.bralevo.live.proto.game.GameRoundOver;
import com.bralevo.live.proto.game.GameRoundState;
import com.bralevo.live.proto.game.GameTableInfo;
import com.bralevo.live.proto.game.JackpotWin;
import com.bralevo.live.proto.game.JoinResponse;
import com.bralevo.live.proto.game.PlaceBetsRequest;
import com.bralevo.live.proto.game.PropertiesUpdate;
import com.bralevo.live.proto.game.ReserveSeatRequest;
import com.bralevo.live.proto.game.ReserveSeatResponse;
import com.bralevo.live.proto.game.ResolvedBet;
import com.bralevo.live.proto.user.Device;
import com.bralevo.live.proto.user.JackpotOfflineGame;
import com.bralevo.live.protocol.BetType;
import com.bralevo.live.protocol.CardSuit;
import com.bralevo.live.protocol.CardValue;
import com.bralevo.live.protocol.GameCard;
import com.bralevo.live.protocol.WheelPosition;
import com.google.gson.Gson;
import com.squareup.wire.Message;

import java.io.InputStreamReader;
import java.net.ConnectException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.UUID;

/**
 * One lazily made instance reads the data once, accepts each kind of connection only at the
 * address the data gives for it, and keeps the newest Live1 and Live2 connection for the drop
 * methods. Each answer or refusal is posted to the handler and reaches its callback only if the
 * connection is still open when it runs. A login stores the name that later calls use to find the
 * user, whose balance and lists change in place. Tokens from both connections share one map, and a
 * Live2 token login removes the token it checks. Live2 play needs a seat reserved and then that
 * table joined, which starts a session that reposts itself each betting time to play the next
 * round.
 */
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
    }

    public static class BrokenGame {
        public Map<String, Long> limits;
        public long bet;
        public List<String> playerCards;
        public List<String> dealerCards;
    }

    /** A lobby row; a Live1 table has a network, a Live2 one none. */
    public static class LobbyTable {
        public String id;
        public String network;
        public long physical;
        public String gameType;
        public String name;
        public String dealer;
        public String dealing;
        public String image;
        public String launchUrl;
        public String icon;
        public List<Map<String, Long>> limits = new ArrayList<>();
        public boolean watching;
        public Map<String, String> seats;
        public Map<String, String> jackpot;
        public String jackpotInstance;
        public List<String> history = new ArrayList<>();
        public boolean full;
        public boolean betBehind;
        long opensIn;
        public long openingTime;
    }

    public static class Lobby {
        public String logo;
        public boolean showFilterPanel;
        public List<LobbyTable> tables;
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

    /**
     * A Live2 Hi-Lo or roulette table (one with roulette limits): what a join shows, then the rounds it
     * plays, one per betting time, over and over. A roulette history holds wheel numbers, -1 for none.
     */
    static class Live2Table {
        String name;
        String dealer;
        String color;
        String bettingMode;
        long minBet;
        long maxPayout;
        List<String> overlayStreams;
        String overlayUrl;
        String lastDealtCard;
        List<String> history;
        int bettingTime;
        List<Integer> statRanges;
        Map<String, Long> payouts;
        List<Round> rounds;
        boolean tipsEnabled;
        Map<String, List<Long>> rouletteLimits;
        boolean racetrack;
        boolean spinningOnJoin;
        JackpotGame jackpot;

        GameTableInfo info(BettingMode mode) {
            if (rouletteLimits != null) {
                List<GameTableInfo.BetLimit> limits = new ArrayList<>();
                rouletteLimits.forEach((type, range) -> limits.add(new GameTableInfo.BetLimit(
                        GameTableInfo.BetLimit.LimitType.valueOf(type), range.get(0), range.get(1))));
                return new GameTableInfo(name, dealer, color, mode, null, new GameTableInfo.RouletteTableInfo(bettingTime, racetrack), limits, tipsEnabled);
            }
            return new GameTableInfo(name, dealer, color, mode, new GameTableInfo.HiloTableInfo(Collections.singletonList(
                    new GameTableInfo.HiloTableInfo.HiloBettingLimit(GameTableInfo.HiloTableInfo.HiloBettingLimit.LimitType.HILO_LIMIT_POSITION,
                            minBet, maxPayout))), null, Collections.emptyList(), tipsEnabled);
        }
    }

    /** A table's jackpot game: its instance and kind, button mode, bet limits, roulette coverage and level amounts. */
    static class JackpotGame {
        String instance;
        String type;
        String buttonMode;
        long min;
        long max;
        int coverage;
        Map<String, Long> levels;

        JoinResponse.JackpotGameConfig config() {
            List<JackpotConfig.JackpotLevelConfig> configs = new ArrayList<>();
            List<JackpotLevelState> states = new ArrayList<>();
            levels.forEach((name, amount) -> {
                JackpotLevel level = new JackpotLevel(JackpotLevel.Level.valueOf(name));
                configs.add(new JackpotConfig.JackpotLevelConfig(level, null, null));
                states.add(new JackpotLevelState(level, amount));
            });
            return new JoinResponse.JackpotGameConfig(new JackpotConfig(null, configs, JackpotType.valueOf(type), instance),
                    JoinResponse.JackpotGameConfig.ButtonMode.valueOf(buttonMode), new JoinResponse.JackpotGameConfig.Limit(min, max), coverage, states);
        }
    }

    /**
     * A round deals a card or stops the wheel at a number, or is cancelled with a message; it may change
     * the betting mode after it, and announce a pending jackpot win to the player.
     */
    static class Round {
        String card;
        Integer number;
        String cancel;
        String bettingMode;
        boolean jackpot;
    }

    static class Data {
        Map<String, List<String>> chat;
        Address live1;
        Address live2;
        int minVersionCode;
        List<User> users;
        Map<String, BrokenGame> brokenGameStates;
        Lobby lobby;
        Map<String, Live2Table> live2Tables;
    }

    public static final int ERROR_WRONG_PASSWORD = 1;
    public static final int ERROR_BAD_TOKEN = 2;
    public static final int ERROR_NO_FUNDS = 4;
    public static final int ERROR_GAME_UNAVAILABLE = 7;
    public static final int ERROR_BET_REFUSED = 8;
    private static final String SUITS = "cdhs";
    private static final String VALUES = "23456789tjqka";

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

    /** Drops the open Live1 connection, as a network failure would. */
    public void dropLive1() {
        if (live1 != null && live1.open) {
            live1.close();
            post(live1.listener::onDisconnected);
        }
    }

    public void dropLive2() {
        if (live2 != null && live2.open) {
            live2.close();
            post(live2.listener::onDisconnected);
        }
    }

    private static GameCard card(String code) {
        return code == null ? null : new GameCard(CardSuit.fromValue(SUITS.indexOf(code.charAt(0))),
                CardValue.fromValue(VALUES.indexOf(code.charAt(1))));
    }

    private static WheelPosition wheel(String number) {
        return WheelPosition.fromValue(number.startsWith("-") ? 0 : 100 + Integer.parseInt(number));
    }

    /** The Hi-Lo rules: whether a bet wins when the dealt card follows the previous one. */
    private static boolean wins(BetType betType, GameCard previous, GameCard dealt) {
        int value = dealt.value.getValue();
        boolean black = dealt.suit == CardSuit.CLUBS || dealt.suit == CardSuit.SPADES;
        switch (betType) {
            case BET_HILO_HIGHER: return Live2Utils.Cards.isHigher(dealt, previous);
            case BET_HILO_LOWER: return Live2Utils.Cards.isLower(dealt, previous);
            case BET_HILO_SNAP: return Live2Utils.Cards.isSameValue(dealt, previous);
            case BET_HILO_ACE: return dealt.value == CardValue.ACE;
            case BET_HILO_KING_ACE: return value >= CardValue.KING.getValue();
            case BET_HILO_BLACK: return black;
            case BET_HILO_RED: return !black;
            case BET_HILO_RANK_2_5: return value <= CardValue.FIVE.getValue();
            case BET_HILO_RANK_6_9: return value >= CardValue.SIX.getValue() && value <= CardValue.NINE.getValue();
            case BET_HILO_FACE_CARDS_ACE: return value >= CardValue.JACK.getValue();
            default: return false;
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

        /** Plain, UMS and Oxy logins check the same password. */
        public void login(String login, String password, int versionCode, Callback<Login> callback) {
            User user = user(login);
            if (versionCode < data.minVersionCode) {
                refuse(callback, 0);
            } else if (user == null || !user.password.equals(password)) {
                refuse(callback, ERROR_WRONG_PASSWORD);
            } else {
                Login answer = login(user);
                answer.brokenGames = user.brokenGames;
                answer(callback, answer);
            }
        }

        public void requestTempToken(String systemId, String type, Callback<String> callback) {
            answer(callback, issueToken(login));
        }

        public void restoreBrokenGame(String tableId, Callback<BrokenGame> callback) {
            BrokenGame game = data.brokenGameStates.get(tableId);
            if (game == null) {
                refuse(callback, ERROR_GAME_UNAVAILABLE);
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

        /** The lobby; a scheduled table opens its seconds from now, when a subscribed client gets the lobby again. */
        public void requestLobby(Callback<Lobby> callback) {
            for (LobbyTable table : data.lobby.tables) {
                table.openingTime = table.opensIn > 0 ? System.currentTimeMillis() + table.opensIn * 1000 : 0;
                if (table.opensIn > 0) {
                    handler.postDelayed(() -> {
                        if (lobbySubscribed) {
                            table.openingTime = 0;
                            answer(callback, data.lobby);
                        }
                    }, table.opensIn * 1000);
                }
            }
            answer(callback, data.lobby);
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
        private String reservedTable;
        private TableSession session;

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

        @Override
        public void close() {
            leaveTable();
            super.close();
        }

        public void reserveSeat(ReserveSeatRequest request, Callback<ReserveSeatResponse> callback) {
            Live2Table table = data.live2Tables.get(request.tableId);
            if (login == null || table == null) {
                refuse(callback, ERROR_GAME_UNAVAILABLE);
                return;
            }
            reservedTable = request.tableId;
            answer(callback, new ReserveSeatResponse(table.overlayStreams == null ? null : new DigitalOverlayInfo(table.overlayStreams, table.overlayUrl),
                    table.info(BettingMode.valueOf(table.bettingMode))));
        }

        /** Joins the table of the reserved seat: its statistics follow, then a round each betting time. */
        public void joinTable(String tableId, Callback<JoinResponse> callback, Callback<Message<?, ?>> messages) {
            if (!tableId.equals(reservedTable)) {
                refuse(callback, ERROR_GAME_UNAVAILABLE);
                return;
            }
            leaveTable();
            session = new TableSession(data.live2Tables.get(tableId), messages);
            answer(callback, session.joinResponse());
            answer(messages, session.statistics());
            handler.postDelayed(session, session.table.bettingTime * 1000L);
        }

        /** Takes the bets of the open round: each of at least the minimum bet, the cash ones within the balance. */
        public void placeBets(PlaceBetsRequest request, Callback<Long> callback) {
            User user = user(login);
            long cash = 0;
            if (session == null) {
                refuse(callback, ERROR_BET_REFUSED);
                return;
            }
            for (Bet bet : request.bets) {
                if (bet.amount < session.table.minBet) {
                    refuse(callback, ERROR_BET_REFUSED);
                    return;
                }
                cash += bet.gcId == null ? bet.amount : 0;
            }
            if (cash > user.balance) {
                refuse(callback, ERROR_NO_FUNDS);
                return;
            }
            user.balance -= cash;
            session.bets.addAll(request.bets);
            answer(callback, user.balance);
        }

        public void leaveTable() {
            if (session != null) {
                handler.removeCallbacks(session);
            }
            session = null;
        }

        /** One player at a table, which plays its rounds from the data; running it ends the betting time. */
        private class TableSession implements Runnable {
            final Live2Table table;
            final Callback<Message<?, ?>> messages;
            final List<String> history;
            final List<Bet> bets = new ArrayList<>();
            String current;
            BettingMode bettingMode;
            int played;

            TableSession(Live2Table table, Callback<Message<?, ?>> messages) {
                this.table = table;
                this.messages = messages;
                history = new ArrayList<>(table.history);
                current = table.lastDealtCard;
                bettingMode = BettingMode.valueOf(table.bettingMode);
            }

            /** A table sends its history oldest first. */
            JoinResponse joinResponse() {
                if (table.rouletteLimits != null) {
                    List<RouletteGame> games = new ArrayList<>();
                    for (String number : history) {
                        games.add(0, new RouletteGame(wheel(number)));
                    }
                    return new JoinResponse(table.info(bettingMode), null, new JoinResponse.RoulettePayload(games),
                            table.spinningOnJoin ? null : roundInfo(), table.jackpot == null ? null : table.jackpot.config());
                }
                List<JoinResponse.HiloPayload.HiloHistoryResult> results = new ArrayList<>();
                for (String code : history) {
                    results.add(0, new JoinResponse.HiloPayload.HiloHistoryResult(card(code), false));
                }
                return new JoinResponse(table.info(bettingMode), new JoinResponse.HiloPayload(card(current), results), null, roundInfo(), null);
            }

            GameRoundInfo roundInfo() {
                return new GameRoundInfo(played + 1L, table.bettingTime);
            }

            /** Per range, how often each card or number came in that many latest rounds. */
            GameResultStatistics statistics() {
                List<GameResultStatistics.RangeStatistic> ranges = new ArrayList<>();
                for (int range : table.statRanges) {
                    Map<String, Integer> counts = new TreeMap<>();
                    for (String code : history.subList(0, Math.min(range, history.size()))) {
                        if (!code.startsWith("-")) {
                            counts.merge(code, 1, Integer::sum);
                        }
                    }
                    List<GameResultStatistics.GameResultStatistic> stats = new ArrayList<>();
                    counts.forEach((code, count) -> stats.add(table.rouletteLimits != null
                            ? new GameResultStatistics.GameResultStatistic(null, count, wheel(code))
                            : new GameResultStatistics.GameResultStatistic(Live2Utils.Cards.toInteger(card(code)), count, null)));
                    ranges.add(new GameResultStatistics.RangeStatistic(range, stats));
                }
                return new GameResultStatistics(ranges);
            }

            @Override
            public void run() {
                User user = user(login);
                Round round = table.rounds.get(played++ % table.rounds.size());
                if (round.cancel != null) {
                    for (Bet bet : bets) {
                        user.balance += bet.gcId == null ? bet.amount : 0;
                    }
                    answer(messages, new CancelGame(round.cancel));
                } else if (round.number != null) {
                    history.add(0, round.number.toString());
                    answer(messages, new GameRoundOver(null, Collections.emptyList(), null, new GameRoundOver.State(
                            new GameRoundState(new RouletteGame(wheel(round.number.toString()))))));
                    answer(messages, statistics());
                    if (round.jackpot && user.jackpotWin > 0) {
                        answer(messages, new JackpotWin());
                    }
                } else {
                    GameCard previous = card(current), dealt = card(round.card);
                    answer(messages, new DealCard(new DealCard.HiloPayload(dealt)));
                    List<ResolvedBet> winnings = new ArrayList<>();
                    long win = 0;
                    for (Bet bet : bets) {
                        if (wins(bet.betType, previous, dealt)) {
                            long amount = bet.amount * table.payouts.get(bet.betType.name()) / 100;
                            winnings.add(new ResolvedBet(bet.betType, bet.amount, amount));
                            win += amount;
                        }
                    }
                    win = Math.min(win, table.maxPayout);
                    user.balance += win;
                    current = round.card;
                    history.add(0, round.card);
                    answer(messages, new GameRoundOver(new GameRoundOver.HiloPayload(dealt), winnings, win, null));
                    answer(messages, statistics());
                    if (round.bettingMode != null) {
                        bettingMode = BettingMode.valueOf(round.bettingMode);
                        answer(messages, new PropertiesUpdate(table.info(bettingMode)));
                    }
                }
                answer(messages, new BalanceUpdate(user.balance));
                bets.clear();
                answer(messages, roundInfo());
                handler.postDelayed(this, table.bettingTime * 1000L);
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

        /** The Live2 rows of the lobby (those without a Live1 network), for a client that runs without Live1. */
        public void requestLobby(Callback<Lobby> callback) {
            Lobby lobby = new Lobby();
            lobby.logo = data.lobby.logo;
            lobby.tables = new ArrayList<>();
            for (LobbyTable table : data.lobby.tables) {
                if (table.network == null && data.live2Tables.containsKey(table.id)) {
                    lobby.tables.add(table);
                }
            }
            answer(callback, lobby);
        }

        public void requestJackpotInfo(Callback<List<JackpotOfflineGame>> callback) {
            if (login == null) {
                refuse(callback, ERROR_BAD_TOKEN);
                return;
            }
            List<JackpotOfflineGame> games = new ArrayList<>();
            for (Map<String, String> game : user(login).offlineJackpots) {
                games.add(new JackpotOfflineGame(game.get("jackpotInstance"), game.get("tableName"),
                        new JackpotLevel(JackpotLevel.Level.valueOf(game.get("level"))), Long.valueOf(game.get("amount"))));
            }
            answer(callback, games);
        }
    }
}
