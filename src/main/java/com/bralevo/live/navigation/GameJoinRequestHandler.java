package com.bralevo.live.navigation;

import com.bralevo.live.api.impl.LiveAPI;
import com.bralevo.live.lobby.LobbyContext;
import com.bralevo.live.logic.Event;
import com.bralevo.live.utils.U;

/** A request to join a table; it waits as PENDING until the navigation manager processes it. */
public abstract class GameJoinRequestHandler {

    public enum JoinState {
        PENDING, JOINING, FAILED
    }

    public JoinState joinState = JoinState.PENDING;

    public abstract void joinGame(LiveAPI liveApi);

    public void onGameJoinFailed() {
        joinState = JoinState.FAILED;
        LobbyContext.getInstance().setPendingJoinRequest(null);
        U.app().getNavigationManager().onTableJoinFailed();
    }

    /** The current game cannot be left while its round runs: the join waits for the round's end. */
    public void onGameRoundInProgress() {
        joinState = JoinState.PENDING;
        U.eventQueue().postEvent(Event.EVENT_DIALOG_ROUND_IN_PROGRESS);
    }
}
