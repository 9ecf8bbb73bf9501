/*
 * The button states a jackpot instance can offer; JackpotInfo checks ALWAYS_ON directly.
 */
package com.bralevo.live.logic.bets;

public enum JackpotState {
    ON, OFF, ALWAYS_ON
}
