package com.bralevo.live.configuration.regulations;

import android.databinding.BaseObservable;

import com.bralevo.live.utils.U;

/** The regulation's effect on screens, from the config. */
public class RegulationsConfig extends BaseObservable {

    public boolean isLobbyTopPanelRegulationsIconsEnabled() {
        return U.config().regulations.enabled();
    }
}
