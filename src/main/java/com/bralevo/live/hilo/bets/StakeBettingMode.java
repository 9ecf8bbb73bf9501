/*
 * Names the ways stakes can be bet; BET_ALL is the only one.
 */
package com.bralevo.live.hilo.bets;

public enum StakeBettingMode {
    BET_ALL
}
