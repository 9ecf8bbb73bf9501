/*
 * Gives game activities an event on created, started and stopped, each posted after the framework
 * call, plus one call that fills the table header and inflates the in-game menu.
 */
package com.bralevo.live.ui.activity;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.widget.TextView;

import com.bralevo.live.R;
import com.bralevo.live.core.api.JoinTableInfo;
import com.bralevo.live.logic.Event;
import com.bralevo.live.logic.menu.MenuGameViewModel;
import com.bralevo.live.utils.U;

public abstract class AbstractLiveActivity extends FragmentActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        U.eventQueue().postEvent(Event.EVENT_GAME_ACTIVITY_CREATED);
    }

    @Override
    protected void onStart() {
        super.onStart();
        U.eventQueue().postEvent(Event.EVENT_GAME_ACTIVITY_STARTED);
    }

    @Override
    protected void onStop() {
        super.onStop();
        U.eventQueue().postEvent(Event.EVENT_GAME_ACTIVITY_STOPPED);
    }

    /** Shows the joined table and its dealer in the header view, and the in-game menu in menu_container. */
    protected MenuGameViewModel showTableAndMenu(int headerId) {
        // Reads what GameResponseHandler.onJoinResponse passes to setJoinTableInfo; its fields are
        // read unchecked, so the join info must be set before this runs.
        JoinTableInfo table = U.app().getApiFactory().getGameAPI().getJoinTableInfo();
        TextView header = findViewById(headerId);
        header.setText(getString(R.string.game_table, table.tableName, table.dealerName));
        header.setBackgroundColor(table.tableColor);
        // The tips flag here is the one onJoinResponse sets from the table info.
        MenuGameViewModel menu = new MenuGameViewModel(U.app().getApiFactory().getNewLiveApi().getChatController(),
                U.app().getApiFactory().getGameAPI().isTipsEnabled());
        // The calling layout must contain menu_container as well as the header view, so call this
        // after setContentView.
        menu.inflate(findViewById(R.id.menu_container));
        return menu;
    }
}
