package com.bralevo.live.core;

import com.bralevo.live.newlive2.Live2Utils;
import com.bralevo.live.utils.U;

public class CoreWrapper {

    public interface OnTokenReceivedCallback {
        void onTokenReceived(String token);

        void onTokenAcquiringFailed();
    }

    /** Logs in to Live2 with the temp token that the Live1 login gave. */
    public static void loginLive2(String temptoken) {
        U.app().getApiFactory().getNewLiveApi().login(new Live2Utils.LoginBundle(U.app().getUserData().getLogin(), temptoken, false));
    }
}
