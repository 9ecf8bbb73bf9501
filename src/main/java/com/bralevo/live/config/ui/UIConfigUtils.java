/*
 * Static checks the UI reads from app resources and config: tablet by smallest screen width,
 * standalone Live2 mode, and the Italian regulation.
 */
package com.bralevo.live.config.ui;

import com.bralevo.live.utils.U;

public class UIConfigUtils {

    public static boolean isTablet() {
        // A smallest width of 600dp counts as a tablet; 599dp does not.
        return U.app().getResources().getConfiguration().smallestScreenWidthDp >= 600;
    }

    public static boolean isLive2Standalone() {
        return U.config().live2Standalone;
    }

    public static boolean isItalianRegulationEnabled() {
        return U.config().regulations.enabled() && "italy".equals(U.config().regulations.regulation.name);
    }
}
