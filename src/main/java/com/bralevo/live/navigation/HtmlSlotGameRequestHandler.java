/*
 * Opens a slot game in WebgameActivity. The table supplies the launch URL template, and the slot's
 * game code is added to the inherited parameters. The game state switches to GAME_SCREEN before
 * the activity starts.
 */
package com.bralevo.live.navigation;

import android.content.Intent;
import android.support.v4.app.FragmentActivity;

import com.bralevo.live.lobby.Slot;
import com.bralevo.live.lobby.Table;
import com.bralevo.live.logic.GameContext;
import com.bralevo.live.logic.GameState;
import com.bralevo.live.utils.U;
import com.bralevo.live.webgame.WebgameActivity;

import java.util.Map;

/** Opens a slot game at its table's launch URL. */
public class HtmlSlotGameRequestHandler extends HtmlGameRequestHandler<Table> {

	public HtmlSlotGameRequestHandler(Table tableData) {
		super(tableData);
	}

	@Override protected String getUrlTemplate() {
		return tableData.getLaunchUrl();
	}

	@Override protected Map<String, String> getParams() {
		final Map<String, String> params = super.getParams();
		// The table id is cast to Slot, so this handler only works for tables whose id is a Slot;
		// any other id throws ClassCastException.
		params.put(PARAM_GAME_CODE, ((Slot) tableData.getId()).getGameCode());
		return params;
	}

	@Override public void launchWebview(String url) {
		// Setting GAME_SCREEN first makes GameContext.isInGame true while the web game runs. The
		// finished URL goes to the activity under the extra "extra.url".
		GameContext.getInstance().setGameState(GameState.GAME_SCREEN);
		final FragmentActivity act = U.app().getActivityContext();
		act.startActivity(new Intent(act, WebgameActivity.class).putExtra("extra.url", url));
	}
}
