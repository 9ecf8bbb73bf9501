/*
 * Resumes an unfinished game: the request marks itself JOINING and asks LiveAPI to restore the
 * broken game's data. Failure and round-in-progress handling come from GameJoinRequestHandler.
 */
package com.bralevo.live.navigation;

import com.bralevo.live.api.impl.LiveAPI;
import com.bralevo.live.bj.brokenGame.BrokenGameData;

public class BrokenGameJoinRequestHandler extends GameJoinRequestHandler {
    private final BrokenGameData brokenGameData;

    public BrokenGameJoinRequestHandler(BrokenGameData brokenGameData) {
        this.brokenGameData = brokenGameData;
    }

    @Override
    public void joinGame(LiveAPI liveApi) {
        joinState = JoinState.JOINING;
        liveApi.restoreBrokenGame(brokenGameData);
    }
}
