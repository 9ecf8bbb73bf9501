/*
 * Typed keys for the app's event queue. Each constant pairs an EventType with the Java type of the
 * value it carries. The private constructor means that no other class can make further events.
 * getValue casts a payload to that type without checking it.
 */
package com.bralevo.live.logic;

import com.bralevo.live.api.impl.INetworkAPI;
import com.bralevo.live.bj.brokenGame.BrokenGameState;
import com.bralevo.live.core.api.Card;

/** An event type together with the type of the value it carries. */
public class Event<T> {

    /**
     * Listeners compare getType() with these values, as the lobby does for ON_TABLE_JOIN_FAILED.
     */
    public enum EventType {
        LIVE1_DISCONNECTED, LIVE2_DISCONNECTED, GAME_ACTIVITY_CREATED, GAME_ACTIVITY_STARTED,
        GAME_ACTIVITY_STOPPED, ON_POST_ROUND_FINISHED, REQUEST_TABLE_JOIN, ON_GAME_CLOSE_FAILED,
        ON_GAME_JOIN_FAILED, ON_HILO_CARD_UPDATED, ON_TABLE_JOIN_FAILED, ON_CLOSE_FLOATING_LOBBY,
        CLOSE_GAME_IF_POSSIBLE, ON_BROKEN_GAME_STATE, LOGIN_DISABLED_BY_LOCATION,
        DIALOG_ERROR_SHOW_STRING, DIALOG_PROGRESS_HIDE, DIALOG_ROUND_IN_PROGRESS
    }

    /**
     * The type argument is the payload type: a disconnect reason here, and Void for events that
     * carry no value.
     */
    public static final Event<INetworkAPI.Reason> EVENT_LIVE1_DISCONNECTED = new Event<>(EventType.LIVE1_DISCONNECTED);
    public static final Event<Void> EVENT_LIVE2_DISCONNECTED = new Event<>(EventType.LIVE2_DISCONNECTED);
    public static final Event<Void> EVENT_GAME_ACTIVITY_CREATED = new Event<>(EventType.GAME_ACTIVITY_CREATED);
    public static final Event<Void> EVENT_GAME_ACTIVITY_STARTED = new Event<>(EventType.GAME_ACTIVITY_STARTED);
    public static final Event<Void> EVENT_GAME_ACTIVITY_STOPPED = new Event<>(EventType.GAME_ACTIVITY_STOPPED);
    public static final Event<Void> EVENT_REQUEST_TABLE_JOIN = new Event<>(EventType.REQUEST_TABLE_JOIN);
    /**
     * Carries the Hi-Lo card that changed.
     */
    public static final Event<Card> EVENT_ON_HILO_CARD_UPDATED = new Event<>(EventType.ON_HILO_CARD_UPDATED);
    public static final Event<Void> EVENT_ON_TABLE_JOIN_FAILED = new Event<>(EventType.ON_TABLE_JOIN_FAILED);
    public static final Event<Void> EVENT_ON_CLOSE_FLOATING_LOBBY = new Event<>(EventType.ON_CLOSE_FLOATING_LOBBY);
    public static final Event<Void> EVENT_CLOSE_GAME_IF_POSSIBLE = new Event<>(EventType.CLOSE_GAME_IF_POSSIBLE);
    public static final Event<BrokenGameState> EVENT_ON_BROKEN_GAME_STATE = new Event<>(EventType.ON_BROKEN_GAME_STATE);
    public static final Event<Void> EVENT_LOGIN_DISABLED_BY_LOCATION = new Event<>(EventType.LOGIN_DISABLED_BY_LOCATION);
    /**
     * Carries the error text to show.
     */
    public static final Event<String> EVENT_DIALOG_ERROR_SHOW_STRING = new Event<>(EventType.DIALOG_ERROR_SHOW_STRING);
    public static final Event<Void> EVENT_DIALOG_PROGRESS_HIDE = new Event<>(EventType.DIALOG_PROGRESS_HIDE);
    public static final Event<Void> EVENT_DIALOG_ROUND_IN_PROGRESS = new Event<>(EventType.DIALOG_ROUND_IN_PROGRESS);

    private final EventType type;

    /**
     * Private, so these constants are the only events, with one constant per type listed.
     */
    private Event(EventType type) {
        this.type = type;
    }

    public EventType getType() {
        return type;
    }

    @SuppressWarnings("unchecked")
    public T getValue(Object data) {
        return (T) data;
    }
}
