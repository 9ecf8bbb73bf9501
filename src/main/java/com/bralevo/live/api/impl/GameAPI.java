package com.bralevo.live.api.impl;

import com.bralevo.live.core.api.GameType;
import com.bralevo.live.core.api.JoinTableInfo;
import com.bralevo.live.hilo.HiloApi;
import com.bralevo.live.newlive2.HiloDigitalOverlay;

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
}
