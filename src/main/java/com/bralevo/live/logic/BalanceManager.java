/*
 * Holds the lobby balance as an observable, nullable value. Every set notifies bindings on
 * lobbyBalance, even when the value doesn't change.
 */
package com.bralevo.live.logic;

import android.databinding.BaseObservable;

import com.bralevo.live.BR;

public class BalanceManager extends BaseObservable {
    private Long lobbyBalance;

    public Long getLobbyBalance() {
        return lobbyBalance;
    }

    public void setLobbyBalance(Long lobbyBalance) {
        this.lobbyBalance = lobbyBalance;
        notifyPropertyChanged(BR.lobbyBalance);
    }
}
