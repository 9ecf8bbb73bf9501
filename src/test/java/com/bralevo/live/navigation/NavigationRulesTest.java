/*
 * Checks NavigationManager's post-login flow. Its state moves from DATA_PENDING to DATA_ARRIVED to
 * RESOLVED as the two broken-game lists and then the offline jackpot list arrive, and the game
 * state becomes the lobby only at the end. A second test drives the open-broken-game task by hand.
 * It checks that the blackjack broken game's limits are applied and the flow reaches JOINED_TABLE
 * only after both the activity-started and the data-available signals. setUp resets the shared
 * GameContext singleton before each test, because both tests read its game state, limits and flow
 * state.
 */
package com.bralevo.live.navigation;

import android.os.Looper;

import com.bralevo.live.bj.BJContext;
import com.bralevo.live.bj.brokenGame.BrokenGameState;
import com.bralevo.live.core.api.GameLimits;
import com.bralevo.live.core.api.GameType;
import com.bralevo.live.logic.GameContext;
import com.bralevo.live.logic.GameState;
import com.bralevo.live.proto.common.BrokenGameInfo;
import com.bralevo.live.proto.user.JackpotOfflineGame;
import com.bralevo.live.utils.U;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Collections;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/** The post-login states and conditional tasks of NavigationManager. */
@RunWith(RobolectricTestRunner.class)
public class NavigationRulesTest {
    private NavigationManager navigation;

    @Before
    public void setUp() {
        // GameContext is process-wide, so values left by earlier tests are cleared here; the
        // assertNull checks below depend on starting from null.
        GameContext.getInstance().setGameState(null);
        GameContext.getInstance().setGameLimits(null, null);
        GameContext.getInstance().setGameFlowState(GameContext.GameFlowState.IDLE);
        navigation = U.app().getNavigationManager();
    }

    @Test
    public void lobbyWaitsForBothBrokenGameListsThenTheJackpotsAndIllegalRestoreIsIgnored() {
        U.app().getApiFactory().getNewLiveApi().connect();
        // The BrokenGameInfo list alone leaves the state pending and sets no game state.
        navigation.onBrokenGamesList(Collections.<BrokenGameInfo>emptyList());
        assertEquals(NavigationManager.BrokenGameState.DATA_PENDING, navigation.state);
        assertNull(GameContext.getInstance().getGameState());

        // The second list, given as a String array, moves the state to DATA_ARRIVED, but the lobby
        // still waits for the jackpot list.
        navigation.onBrokenGamesList(new String[0]);
        assertEquals(NavigationManager.BrokenGameState.DATA_ARRIVED, navigation.state);
        assertNull(GameContext.getInstance().getGameState());
        navigation.onOfflineJackpotGamesList(Collections.<JackpotOfflineGame>emptyList());
        assertEquals(NavigationManager.BrokenGameState.RESOLVED, navigation.state);
        assertEquals(GameState.LOBBY_SCREEN, GameContext.getInstance().getGameState());

        // Clearing the game state lets the next asserts show that processBrokenGame, called once
        // RESOLVED, neither changes the state nor sets the lobby again.
        GameContext.getInstance().setGameState(null);
        navigation.processBrokenGame();
        assertEquals(NavigationManager.BrokenGameState.RESOLVED, navigation.state);
        assertNull(GameContext.getInstance().getGameState());
    }

    @Test
    public void brokenGameStateIsDeliveredOnceActivityAndDataAreBothThere() {
        GameContext.getInstance().selectNewGame(null, GameType.Blackjack);
        GameLimits limits = new GameLimits();
        limits.setLimit("KEY_MINBET", 100L);
        ((BJContext) GameContext.getInstance().getContext(GameType.Blackjack)).brokenGameState =
                new BrokenGameState(limits, 100, Collections.<String>emptyList(), Collections.<String>emptyList());

        NavigationManager.OpenBrokenGameConditionalTask task = new NavigationManager.OpenBrokenGameConditionalTask();
        // Activity start alone must not apply the limits; data availability completes the pair.
        task.onActivityStarted();
        assertNull(GameContext.getInstance().getGameLimits());
        task.onDataAvailable();
        // Runs queued main-looper work, so anything the task posted there has happened before the
        // checks.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(limits, GameContext.getInstance().getGameLimits());
        assertEquals(GameContext.GameFlowState.JOINED_TABLE, GameContext.getInstance().getGameFlowState());
    }
}
