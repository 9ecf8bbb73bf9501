/*
 * One shared context, reached through getInstance, holds the navigation state that join handlers
 * and the Live2 client update. selectNewGame records the table and game type, and setGameState
 * switches between lobby and game screens. openGameScreen then hands over to the per-game context
 * that getContext builds lazily. Jackpot data is stored per jackpot instance name and read through
 * the selected table. The balance manager and Italian table info are created once with the context
 * and returned as they are, so every caller works on the same objects.
 */
package com.bralevo.live.logic;

import android.content.Intent;
import android.databinding.BaseObservable;
import android.os.Handler;

import com.bralevo.live.bj.BJContext;
import com.bralevo.live.config.enums.WalletConfiguration;
import com.bralevo.live.core.api.GameCategory;
import com.bralevo.live.core.api.GameLimits;
import com.bralevo.live.core.api.GameType;
import com.bralevo.live.hilo.HiloContext;
import com.bralevo.live.logic.bets.JackpotInfo;
import com.bralevo.live.lobby.LobbyActivity;
import com.bralevo.live.roulette.RouletteContext;
import com.bralevo.live.ui.activity.AbstractLiveActivity;
import com.bralevo.live.utils.U;

import java.util.EnumMap;
import java.util.HashMap;
import java.util.Map;

/** The player's place in the app: screen, selected game and table, limits, jackpots and balance. */
public class GameContext extends BaseObservable {

    public enum GameFlowState {
        IDLE, JOINED_TABLE
    }

    /**
     * Created eagerly when the class loads; getInstance always returns this one object.
     */
    private static final GameContext instance = new GameContext();

    /**
     * Filled only by getContext, with at most one context per game type and only for Blackjack,
     * HiLo and Roulette.
     */
    private final Map<GameType, AbstractContext> contexts = new EnumMap<>(GameType.class);
    /**
     * Keyed by the jackpot instance name a table reports; putJackpotInfo replaces any earlier
     * entry for the same name.
     */
    private final Map<String, JackpotInfo> jackpots = new HashMap<>();
    private final BalanceManager balanceManager = new BalanceManager();
    private final ItalianTableInfo italianTableInfo = new ItalianTableInfo();
    private GameState gameState;
    private boolean inFloatingLobby;
    private JoinTableData selectedTable;
    private GameType selectedGame;
    private GameLimits gameLimits;
    private GameCategory limitsCategory;
    private GameFlowState gameFlowState = GameFlowState.IDLE;
    private String umsLoginResponseInfo;

    public static GameContext getInstance() {
        return instance;
    }

    public Handler getHandler() {
        // The same handler that EventQueue posts its delivery tasks to.
        return U.handler();
    }

    public GameState getGameState() {
        return gameState;
    }

    public void setGameState(GameState gameState) {
        this.gameState = gameState;
        // Only LOBBY_SCREEN has side effects: a live game activity in front is finished, then
        // LobbyActivity starts with an empty intent. GAME_SCREEN is only stored.
        if (gameState == GameState.LOBBY_SCREEN) {
            if (U.app().getActivityContext() instanceof AbstractLiveActivity) {
                U.app().getActivityContext().finish();
            }
            U.app().startNewActivity(LobbyActivity.class, new Intent());
        }
    }

    public void setInFloatingLobby(boolean inFloatingLobby) {
        this.inFloatingLobby = inFloatingLobby;
    }

    public boolean isInGame() {
        return gameState == GameState.GAME_SCREEN;
    }

    /**
     * Only the table and game type change; limits and jackpots stay as they were. This must run
     * before openGameScreen, which looks up the context through selectedGame.
     */
    public void selectNewGame(JoinTableData table, GameType gameType) {
        selectedTable = table;
        selectedGame = gameType;
    }

    public GameType getSelectedGame() {
        return selectedGame;
    }

    public AbstractContext getContext(GameType gameType) {
        if (gameType == null) {
            return null;
        }
        AbstractContext context = contexts.get(gameType);
        // Example: the first getContext(HiLo) builds a HiloContext and caches it, and later calls
        // return that same object. Any other type gets null on every call.
        if (context == null && (gameType == GameType.Blackjack || gameType == GameType.HiLo || gameType == GameType.Roulette)) {
            // HiLo and Roulette get their own context classes; the remaining case here is
            // Blackjack, which gets BJContext.
            context = gameType == GameType.HiLo ? new HiloContext() : gameType == GameType.Roulette ? new RouletteContext() : new BJContext();
            contexts.put(gameType, context);
        }
        return context;
    }

    public AbstractContext getAbstractContext() {
        return getContext(selectedGame);
    }

    public void openGameScreen() {
        // Needs a selected game of one of the three types that have a context, because
        // getAbstractContext returns null for any other and the next call would then fail. The
        // state is set to GAME_SCREEN before the game context opens its screen.
        setGameState(GameState.GAME_SCREEN);
        getAbstractContext().openGameScreen();
    }

    public void setGameLimits(GameLimits gameLimits, GameCategory category) {
        this.gameLimits = gameLimits;
        this.limitsCategory = category;
    }

    public GameLimits getGameLimits() {
        return gameLimits;
    }

    public void setGameFlowState(GameFlowState gameFlowState) {
        this.gameFlowState = gameFlowState;
    }

    public GameFlowState getGameFlowState() {
        return gameFlowState;
    }

    /** The jackpot of the selected table, or a disabled one when it has none. */
    public JackpotInfo getJackpotInfo() {
        JackpotInfo info = selectedTable == null ? null : getJackpotInfo(selectedTable.tableInfo.getJackpotInstance());
        // Every call without an entry builds a fresh JackpotInfo, so changes made to it are not
        // kept in the map.
        return info != null ? info : new JackpotInfo();
    }

    public JackpotInfo getJackpotInfo(String jackpotInstance) {
        return jackpots.get(jackpotInstance);
    }

    public void putJackpotInfo(String jackpotInstance, JackpotInfo info) {
        jackpots.put(jackpotInstance, info);
    }

    public ItalianTableInfo getItalianTableInfo() {
        return italianTableInfo;
    }

    public WalletConfiguration getWalletConfig() {
        WalletConfiguration wallet = U.config().internal.walletConfiguration;
        // Falls back to SEAMLESS when the config names no wallet.
        return wallet != null ? wallet : WalletConfiguration.SEAMLESS;
    }

    public String getUmsLoginResponseInfo() {
        return umsLoginResponseInfo;
    }

    public void setUmsLoginResponseInfo(String umsLoginResponseInfo) {
        this.umsLoginResponseInfo = umsLoginResponseInfo;
    }

    public String getCurrentTableId() {
        // Null until selectNewGame has run; afterwards this is the game table id of the selected
        // lobby table.
        return selectedTable == null ? null : selectedTable.tableInfo.getId().getGameTableID();
    }

    public String getCurrentTableName() {
        return selectedTable == null ? null : selectedTable.tableInfo.getModel().getTableName();
    }

    public BalanceManager getBalanceManager() {
        return balanceManager;
    }
}
