/*
 * Baccarat bet places, each with a fixed numeric id from 0 to 8 in declaration order.
 */
package com.bralevo.live.logic;

public enum BaccaratPlayerPosition {
    BANKER(0), PLAYER(1), TIE(2), PLAYER_PAIR(3), BANKER_PAIR(4), PERFECT_PAIR(5), EITHER_PAIR(6), BIG(7), SMALL(8);

    public final int id;

    BaccaratPlayerPosition(int id) {
        this.id = id;
    }
}
