package com.bralevo.live.utils;

import java.util.Locale;

/** The language games are launched in: the regulation's, where one applies, else the device's. */
public class LanguageManager {

    public String getAdjustedLanguage() {
        return U.config().regulations.enabled() ? U.config().regulations.regulation.language : Locale.getDefault().getLanguage();
    }
}
