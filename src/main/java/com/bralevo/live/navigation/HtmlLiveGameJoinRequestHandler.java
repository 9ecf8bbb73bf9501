/*
 * Supplies the live-table details for an HTML game join. getParams adds table, limit, seat and
 * protocol values to the base username and language, and puts last the game type tag that getUrl
 * substitutes into the template. Once the URL is ready, launchWebview points the shared
 * GameContext at the selected table and the game screen, then opens WebgameActivity with that URL.
 */
package com.bralevo.live.navigation;

import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.util.Log;

import com.bralevo.live.logic.GameContext;
import com.bralevo.live.logic.GameState;
import com.bralevo.live.logic.JoinTableData;
import com.bralevo.live.utils.U;
import com.bralevo.live.webgame.WebgameActivity;

import java.util.Map;

/** Joins a live table whose game runs in HTML */
public class HtmlLiveGameJoinRequestHandler extends HtmlGameRequestHandler<JoinTableData> {
	
	public final static String TAG = "HtmlLiveGameJoinRequestHandler";
	
	public HtmlLiveGameJoinRequestHandler(JoinTableData tableData) {
		super(tableData);
	}

	@Override public void launchWebview(final String url) {
		final GameContext model = GameContext.getInstance();
		// The shared model is switched to this table and to the game screen before the activity
		// starts, so the state is already set when WebgameActivity opens.
		model.setInFloatingLobby(false);
		model.selectNewGame(tableData, tableData.tableInfo.getGameType());
		model.setGameState(GameState.GAME_SCREEN);
		final FragmentActivity act = U.app().getActivityContext();
		Log.d(TAG, "Html game url is: " + url);
		// The URL travels to WebgameActivity under the "extra.url" key.
		Intent intent = new Intent(act, WebgameActivity.class).putExtra("extra.url", url);
		act.startActivity(intent);
	}
	
	@Override protected Map<String, String> getParams(){
		final Map<String, String> params = super.getParams();
		final boolean isLive2 = tableData.tableInfo.getId().isLive2();
		// Live2 tables are identified by table ids alone; Live1 tables also need the network id
		// added below.
		params.put(PARAM_PROTOCOL, isLive2 ? "Live2" : "Live1");
		if (!isLive2) {
			params.put(PARAM_NETWORK_ID, tableData.tableInfo.getId().getNetworkID());
		}
		params.put(PARAM_MAX_BET, String.valueOf(tableData.getMaxLimit()));
		params.put(PARAM_MIN_BET, String.valueOf(tableData.getMinLimit()));
		params.put(PARAM_PHYSICAL_TABLE_ID, String.valueOf(tableData.tableInfo.getPhysicalTableId()));
		params.put(PARAM_TABLE_ID, String.valueOf(tableData.tableInfo.getId().getGameTableID()));
		params.put(PARAM_PREFERRED_SEAT, String.valueOf(tableData.desiredPosition));
		// The && binds before ?:, so with watching enabled and desiredPosition 0 the value is "1";
		// with desiredPosition 3 it is "0", whatever watching allows.
		params.put(PARAM_AS_WATCHER, tableData.tableInfo.getWatchingEnabled() && (tableData.desiredPosition <= 0) ? "1" : "0");
		params.put("realmode", "1");
		params.put("maxPosBet", "0");
		params.put("minPosBet", "0");
		params.put("externalLobbyMode", "1");
		params.put("runtime", "nativeWrapper");
		params.put("sessionTimer", "null");
		// The wrappedGamesPreview feature switches the game between the "preview" and "prod"
		// environments.
		params.put("env", U.config().features.wrappedGamesPreview ? "preview" : "prod");
		// The regulation value is sent only when regulations are enabled and configured to be
		// passed to the platform.
		if (U.config().regulations.enabled() && U.config().regulations.shouldPassToPlatform) {
			params.put("regulation", U.config().regulations.regulation.newPlatformRegulationParam);
		}

		// Put last; getUrl replaces the template placeholder with this tag and removes the entry
		// before filling the remaining parameters.
		params.put(PARAM_GAME_CODE, tableData.tableInfo.getGameType().getTag());
		return params;
	}
}
