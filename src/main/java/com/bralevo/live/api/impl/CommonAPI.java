/*
 * Turns session requests into screen actions. The loading animation goes through DialogHelper, and
 * errors are posted as events on the shared event queue. reset clears the pending join request and
 * empties the lobby tree's tables. A cancelled game is shown the same way as an error.
 */
package com.bralevo.live.api.impl;

import com.bralevo.live.dialogs.DialogHelper;
import com.bralevo.live.lobby.LobbyContext;
import com.bralevo.live.logic.Event;
import com.bralevo.live.utils.U;

import java.util.Collections;

/** What the session asks of the screens. */
public class CommonAPI {

    public void showLoadingAnimation() {
        DialogHelper.setProgressDialog(true);
    }

    public void stopLoadingAnimation() {
        DialogHelper.hideProgressDialog();
    }

    public void showError(String message) {
        U.eventQueue().postEvent(Event.EVENT_DIALOG_ERROR_SHOW_STRING, message);
    }

    public void showCancelGame(String message) {
        showError(message);
    }

    public void reset() {
        LobbyContext.getInstance().setPendingJoinRequest(null);
        LobbyContext.getInstance().getTree().setTables(Collections.emptyList());
    }
}
