/*
 * Game families that group game types, each with a display name such as "Hi-Lo".
 */
package com.bralevo.live.core.api;

public enum GameCategory {
    Roulette("Roulette"), Baccarat("Baccarat"), Blackjack("Blackjack"), HiLo("Hi-Lo"), Slots("Slots");

    private final String fullName;

    GameCategory(String fullName) {
        this.fullName = fullName;
    }

    public String getFullName() {
        return fullName;
    }
}
