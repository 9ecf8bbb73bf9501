package com.bralevo.live.ui.activity;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;

import com.bralevo.live.logic.Event;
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
}
