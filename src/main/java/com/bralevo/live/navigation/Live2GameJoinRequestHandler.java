/*
 * Joins a Live2 table. The request marks itself JOINING, records the table as the selected game in
 * GameContext, picks the response handler for the game type, and passes both to
 * NewLiveApi.joinTable. NewLiveApi then reserves the seat and joins, and reports failures back
 * through onGameJoinFailed on this request.
 */
package com.bralevo.live.navigation;

import com.bralevo.live.api.impl.APIFactory;
import com.bralevo.live.api.impl.LiveAPI;
import com.bralevo.live.core.api.GameType;
import com.bralevo.live.logic.GameContext;
import com.bralevo.live.logic.JoinTableData;
import com.bralevo.live.newlive2.responsehandlers.GameResponseHandler;
import com.bralevo.live.newlive2.responsehandlers.HiloResponseHandler;
import com.bralevo.live.newlive2.responsehandlers.RouletteResponseHandler;
import com.bralevo.live.utils.U;

/** Joins a Live2 table natively: the Live2 client reserves a seat, then joins the table. */
public class Live2GameJoinRequestHandler extends GameJoinRequestHandler {
    private final JoinTableData tableData;

    public Live2GameJoinRequestHandler(JoinTableData tableData) {
        this.tableData = tableData;
    }

    @Override
    public void joinGame(LiveAPI liveApi) {
        joinState = JoinState.JOINING;
        // Must run before the join: when the table data is ready, TableState.onTableDataPrepared
        // opens the screen through GameContext's selected game.
        GameContext.getInstance().selectNewGame(tableData, tableData.tableInfo.getGameType());
        APIFactory apiFactory = U.app().getApiFactory();
        // Roulette tables get the roulette handler; every other game type gets the HiLo handler.
        GameResponseHandler handler = tableData.tableInfo.getGameType() == GameType.Roulette
                ? new RouletteResponseHandler(apiFactory) : new HiloResponseHandler(apiFactory);
        apiFactory.getNewLiveApi().joinTable(tableData, handler, this);
    }
}
