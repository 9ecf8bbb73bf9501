/*
 * Joins a game that runs in a web page. A Live1 gameplay temp token is requested for the
 * configured casino, and the subclass builds the page URL from it and launches it. A failed token
 * request marks the join FAILED through the base class.
 */
package com.bralevo.live.navigation;

import android.support.annotation.NonNull;

import com.bralevo.live.api.impl.LiveAPI;
import com.bralevo.live.core.CoreWrapper;
import com.bralevo.live.dialogs.DialogHelper;
import com.bralevo.live.lobby.LobbyContext;
import com.bralevo.live.utils.TokenType;
import com.bralevo.live.utils.U;

/** Joins a game that runs in a web page: a Live1 gameplay temp token, then the page's URL. */
public abstract class WebGameJoinRequestHandler<T> extends GameJoinRequestHandler {

	protected final T tableData;

	public WebGameJoinRequestHandler(T tableData) {
		this.tableData = tableData;
	}

	@Override public void joinGame(LiveAPI liveApi) {
		liveApi.requestTempTokenWithCallback(U.serverConfig().casinoName, TokenType.GAMEPLAY.getType(), new CoreWrapper.OnTokenReceivedCallback() {
			@Override public void onTokenReceived(String token) {
				// The pending request is cleared and the progress dialog hidden before the page
				// launches, so the lobby no longer holds this join.
				LobbyContext.getInstance().setPendingJoinRequest(null);
				DialogHelper.hideProgressDialog();
				launchWebview(getUrl(token));
			}

			@Override public void onTokenAcquiringFailed() {
				onGameJoinFailed();
			}
		});
	}

	/**
	 * Subclasses build the page URL with the token inserted and must not return null.
	 */
	@NonNull public abstract String getUrl(String token);

	public abstract void launchWebview(String url);
}
