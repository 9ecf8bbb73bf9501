/*
 * Pairs a back URL with an optional offline jackpot game message. The one-argument constructor
 * leaves the message null.
 */
package com.bralevo.live.jackpot;

public class JackpotMessageWrapper {
    public final String backUrl;
    public final JackpotOfflineGameMessage offlineGame;

    public JackpotMessageWrapper(String backUrl) {
        this(backUrl, null);
    }

    public JackpotMessageWrapper(String backUrl, JackpotOfflineGameMessage offlineGame) {
        this.backUrl = backUrl;
        this.offlineGame = offlineGame;
    }
}
