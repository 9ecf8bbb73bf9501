/*
 * Keeps one RegulationsConfig for the whole process, made when the class loads and returned to
 * every caller.
 */
package com.bralevo.live;

import com.bralevo.live.configuration.regulations.RegulationsConfig;

/** Settings that screens observe. */
public class ConfigurationManager {
    private static final RegulationsConfig regulationsConfig = new RegulationsConfig();

    public static RegulationsConfig getRegulationsConfig() {
        return regulationsConfig;
    }
}
