/*
 * Each constant reads its entry from the config's urls map under its exact name, and getUrl
 * returns null when the map or the entry is missing. MenuGameViewModel maps menu entries to these
 * constants by name, so renaming a constant breaks both lookups.
 */
package com.bralevo.live.logic;

import android.net.Uri;

import com.bralevo.live.utils.U;

import java.util.Map;

/** Addresses from the config's "urls" map, keyed by constant name. */
public enum Urls {
    JACKPOT_CEREMONY, JACKPOT_TUTORIAL_VIDEO, HELP, LOG_SERVICE, VIDEO_STATISTIC, DEPOSIT, TIPS, ADD_MONEY, SETTINGS;

    public String getUrl() {
        Map<String, String> urls = U.config().urls;
        return urls == null ? null : urls.get(name());
    }

    public Uri getUri() {
        String url = getUrl();
        return url == null ? null : Uri.parse(url);
    }
}
