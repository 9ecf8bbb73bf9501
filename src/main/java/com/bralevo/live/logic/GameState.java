/*
 * The screens GameContext tracks; setting LOBBY_SCREEN also starts the lobby activity.
 */
package com.bralevo.live.logic;

public enum GameState {
    LOBBY_SCREEN, GAME_SCREEN
}
