package com.bralevo.live.api.impl;

import com.bralevo.live.core.api.GameType;
import com.bralevo.live.core.api.JoinTableInfo;
import com.bralevo.live.hilo.HiloApi;
import com.bralevo.live.logic.GameContext;
import com.bralevo.live.newlive2.HiloDigitalOverlay;
import com.bralevo.live.proto.game.GameTableInfo;
import com.bralevo.live.roulette.RouletteContext;

import java.util.List;

/** What the Live2 table handlers hand to the game screens. */
public class GameAPI {
    private final HiloApi hiloApi = new HiloApi();
    private HiloDigitalOverlay digitalOverlay;
    private JoinTableInfo joinTableInfo;
    private boolean tipsEnabled;

    public void setDigitalOverlay(HiloDigitalOverlay digitalOverlay) {
        this.digitalOverlay = digitalOverlay;
    }

    public HiloDigitalOverlay getDigitalOverlay() {
        return digitalOverlay;
    }

    public void setJoinTableInfo(JoinTableInfo joinTableInfo) {
        this.joinTableInfo = joinTableInfo;
    }

    public JoinTableInfo getJoinTableInfo() {
        return joinTableInfo;
    }

    public void setTipsEnabled(boolean tipsEnabled) {
        this.tipsEnabled = tipsEnabled;
    }

    public boolean isTipsEnabled() {
        return tipsEnabled;
    }

    /** The game's own part: an IHiloApi for Hi-Lo. */
    public Object getGameApi(GameType gameType) {
        return gameType == GameType.HiLo ? hiloApi : null;
    }

    /** The roulette table's last numbers, latest first; -1 for a round without a number. */
    public void onRouletteLastNumberStats(List<Integer> lastNumbers) {
        roulette().setLastNumbers(lastNumbers);
    }

    public void onTablePropertiesUpdate(GameTableInfo.RouletteTableInfo properties) {
        roulette().setProperties(properties);
    }

    /** How often each number 0 to 36 came, by slot. */
    public void onRouletteFullStats(int[] stats) {
        roulette().setStats(stats);
    }

    public void onRoundCancel(String message) {
        roulette().onRoundCancel(message);
    }

    private static RouletteContext roulette() {
        return (RouletteContext) GameContext.getInstance().getContext(GameType.Roulette);
    }
}
