/*
 * Builds the launch URL for a web game join. Before the inherited join runs, joinGame fetches a
 * gameplay temp token for the Live2 system and keeps it in live2token, then posts the inherited
 * joinGame to the game handler. getUrl combines that stored token, the token it is passed, and the
 * map from getParams, which subclasses extend with table-specific values. The game code in that
 * map is substituted into the template's "[gameCode]" placeholder, and the remaining entries are
 * filled in as URL parameters.
 */
package com.bralevo.live.navigation;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.bralevo.live.CommonApplication;
import com.bralevo.live.api.impl.LiveAPI;
import com.bralevo.live.core.CoreWrapper;
import com.bralevo.live.lobby.LobbyContext;
import com.bralevo.live.logic.GameContext;
import com.bralevo.live.utils.StringUtils;
import com.bralevo.live.utils.TokenType;
import com.bralevo.live.utils.U;
import com.bralevo.live.utils.Utils;

import java.util.HashMap;
import java.util.Map;

public abstract class HtmlGameRequestHandler<T> extends WebGameJoinRequestHandler<T> {
	
	public static final String TAG = HtmlLiveGameJoinRequestHandler.class.getSimpleName();
	public static final String PARAM_TABLE_ID = "tableId";
	public static final String PARAM_PHYSICAL_TABLE_ID = "physicalTableId";
	/**
	 * Unlike the other keys this is a placeholder written into the URL template itself, not a
	 * parameter name; getUrl substitutes it and then drops it from the map.
	 */
	public static final String PARAM_GAME_CODE = "[gameCode]";
	public static final String PARAM_USERNAME = "username";
	public static final String PARAM_PROTOCOL = "protocol";
	public static final String PARAM_NETWORK_ID = "networkId";
	public static final String PARAM_LANGUAGE = "language";
	public static final String PARAM_MAX_BET = "maxBet";
	public static final String PARAM_MIN_BET = "minBet";
	public static final String PARAM_BROKEN_GAME_ID = "brokenGameId";
	public static final String PARAM_TEMP_TOKEN = "temptoken";
	public static final String PARAM_PREFERRED_SEAT = "preferredSeat";
	public static final String PARAM_AS_WATCHER = "watcher";
	public static final String PARAM_LIVE2_TEMP_TOKEN = "live2ttoken";


	/**
	 * Gameplay temp token stored by the joinGame callback and read by getUrl, so it is null until
	 * that callback has run.
	 */
	private String live2token;

	public HtmlGameRequestHandler(T tableData) {
		super(tableData);
	}

	/** Request temp token for webgame */
	@Override public void joinGame(final LiveAPI liveApi) {
		// The state becomes JOINING before the asynchronous token request starts.
		joinState = JoinState.JOINING;
		CoreWrapper.OnTokenReceivedCallback callback = new CoreWrapper.OnTokenReceivedCallback() {
			@Override public void onTokenReceived(String token) {
				live2token = token;
				// The token is stored before the inherited join is posted, so it is in place when
				// that join runs on the game handler.
				GameContext.getInstance().getHandler().post(() -> HtmlGameRequestHandler.super.joinGame(liveApi));
			}

			@Override public void onTokenAcquiringFailed() {
				LobbyContext.getInstance().getPendingJoinRequest().onGameJoinFailed();
				Utils.logError(getClass().getSimpleName(), "Failed to acquire authentication token");
			}
		};


		// The token is requested for the Live2 system id with the GAMEPLAY token type; the result
		// arrives through the callback above.
		liveApi.requestTempTokenWithCallback(U.serverConfig().live2SystemId, TokenType.GAMEPLAY.getType(), callback);
	}
	
	@NonNull @Override public String getUrl(String token) {
		String template = getUrlTemplate();
		Map<String, String> params = getParams();
		params.put(PARAM_TEMP_TOKEN, token);
		params.put(PARAM_LIVE2_TEMP_TOKEN, live2token);
		// getParams must put PARAM_GAME_CODE, because String.replace throws NullPointerException
		// for a null replacement.
		template = template.replace(PARAM_GAME_CODE, params.get(PARAM_GAME_CODE));
		// Removing the entry keeps the game code out of the parameters filled in by fillUrlParams.
		params.remove(PARAM_GAME_CODE); // No longer necessary
		String url = StringUtils.fillUrlParams(template, params);
		Utils.logD(TAG, "Launch URL is " + url);
		return url;
	}

	@Nullable protected String getUrlTemplate() {
		return U.WGconfig().getUrl();
	}
	
	protected Map<String, String> getParams(){
		// A new map is built on every call, so subclasses and getUrl can add to or remove from it
		// freely.
		final Map<String, String> params = new HashMap<>();
		final CommonApplication app = U.app();
		final String username = app.getUserData().getLogin();
		// When the uppercaseUser feature is on, a login of "alice" is sent as "ALICE"; otherwise
		// it is sent unchanged.
		params.put(PARAM_USERNAME, app.getConfig().features.uppercaseUser ? username.toUpperCase() : username);
		params.put(PARAM_LANGUAGE, U.app().getLanguageManager().getAdjustedLanguage());
		return params;
	}
}
