/*
 * Gson fills the fields from the JSON configuration asset by field name, so a JSON key must match
 * a field name, and a missing key leaves null, false or 0. Nested static classes group the
 * features, regulations, integration, internal, debug, server and web game settings. The Live1
 * address and the server part are private and read through getters.
 */
package com.bralevo.live.config;

import com.bralevo.live.config.enums.WalletConfiguration;

import java.util.Map;

/** The casino's configuration, read from the asset named by BuildConfig.CONFIGURATION_FILE_NAME. */
public class Config {
    public Features features;
    public Regulations regulations;
    public Integration integration;
    public Internal internal;
    public Debug debug;
    public WebGameConfig webgame;
    public boolean live2Standalone;
    public Map<String, String> urls;
    private String live1ServerAddress;
    private ServerConfig server;

    public String getLive1ServerAddress() {
        return live1ServerAddress;
    }

    public ServerConfig getServer() {
        return server;
    }

    public static class Features {
        public boolean customTimeFormatEnabled;
        /**
         * A Boolean, so a missing key stays null and can be told apart from false.
         */
        public Boolean sessionTimer;
        public boolean uppercaseUser;
        public boolean wrappedGamesPreview;
    }

    public static class Regulations {
        public boolean shouldPassToPlatform;
        public boolean regulationsByLocationEnabled;
        public Regulation regulation;

        /**
         * Regulation counts as enabled only when a regulation object with a name is present.
         */
        public boolean enabled() {
            return regulation != null && regulation.name != null;
        }
    }

    public static class Regulation {
        public String name;
        public String newPlatformRegulationParam;
        public String language;
    }

    public static class Integration {
        public boolean ezPushEnabled;
    }

    public static class Internal {
        public boolean ignoreLoginOnHashingPwd;
        public String hashingType;
        public boolean loginToUMS;
        public WalletConfiguration walletConfiguration;
    }

    public static class Debug {
        public boolean skipBrokenGames;
    }

    public static class ServerConfig {
        /**
         * LiveAPI connects with this port together with the Live1 address.
         */
        public int serverPort;
        public String newLiveServerIp;
        public int newLivePort;
        public String casinoName;
        public String live2SystemId;
    }

    public static class WebGameConfig {
        private String url;

        public String getUrl() {
            return url;
        }
    }
}
