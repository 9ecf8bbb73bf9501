/*
 * Holds the fields of one video statistics report, every one of them a string, filled through a
 * Builder chain and read back through getters. The platform id is a constant shared by all
 * entities, so only the twelve fields the builder sets can differ between them.
 */
package com.bralevo.live.newlive2.statistic;

/** One video playback event for the statistics server. */
public class VideoStatisticEntity {
    /**
     * Same for every entity; no setter can change it.
     */
    private static final String PLATFORM_ID = "Android";

    private String serverUrl;
    private String uniqueId;
    private String playerId;
    private String casinoId;
    private String tableId;
    private String tableName;
    private String playbackUrl;
    private String playbackErrorType;
    /**
     * Buffer time, buffer count and time to first byte are stored as text, so the caller formats
     * the numbers before passing them in.
     */
    private String bufferTime;
    private String bufferCount;
    private String timeTofirstByte;
    /**
     * eventType is whatever string the caller sets; nothing here restricts its values.
     */
    private String eventType;

    /**
     * Each call gives a new Builder with its own fresh entity.
     */
    public static Builder newBuilder() {
        return new Builder();
    }

    public String getServerUrl() {
        return serverUrl;
    }

    public String getUniqueId() {
        return uniqueId;
    }

    public String getPlatformId() {
        return PLATFORM_ID;
    }

    public String getPlayerId() {
        return playerId;
    }

    public String getCasinoId() {
        return casinoId;
    }

    public String getTableId() {
        return tableId;
    }

    public String getTableName() {
        return tableName;
    }

    public String getPlaybackUrl() {
        return playbackUrl;
    }

    public String getPlaybackErrorType() {
        return playbackErrorType;
    }

    public String getBufferTime() {
        return bufferTime;
    }

    public String getBufferCount() {
        return bufferCount;
    }

    public String getTimeTofirstByte() {
        return timeTofirstByte;
    }

    public String getEventType() {
        return eventType;
    }

    /** The player reports no error message, resolution, bitrate or session length: these stay unset. */
    public String getPlaybackErrorMessage() {
        return null;
    }

    public String getResolution() {
        return null;
    }

    public String getBitrate() {
        return null;
    }

    public String getSessionDuration() {
        return null;
    }

    public static class Builder {
        /**
         * The one entity this builder fills; every setter writes straight into it.
         */
        private final VideoStatisticEntity entity = new VideoStatisticEntity();

        public Builder setUrl(String url) {
            // setUrl fills serverUrl, which getServerUrl reads back.
            entity.serverUrl = url;
            return this;
        }

        public Builder setUniqueId(String uniqueId) {
            entity.uniqueId = uniqueId;
            return this;
        }

        public Builder setPlayerId(String playerId) {
            entity.playerId = playerId;
            return this;
        }

        public Builder setCasinoId(String casinoId) {
            entity.casinoId = casinoId;
            return this;
        }

        public Builder setTableId(String tableId) {
            entity.tableId = tableId;
            return this;
        }

        public Builder setTableName(String tableName) {
            entity.tableName = tableName;
            return this;
        }

        public Builder setPlaybackUrl(String playbackUrl) {
            entity.playbackUrl = playbackUrl;
            return this;
        }

        public Builder setPlaybackErrorType(String playbackErrorType) {
            entity.playbackErrorType = playbackErrorType;
            return this;
        }

        public Builder setBufferTime(String bufferTime) {
            entity.bufferTime = bufferTime;
            return this;
        }

        public Builder setBufferCount(String bufferCount) {
            entity.bufferCount = bufferCount;
            return this;
        }

        public Builder setTimeTofirstByte(String timeTofirstByte) {
            entity.timeTofirstByte = timeTofirstByte;
            return this;
        }

        public Builder setEventType(String eventType) {
            entity.eventType = eventType;
            return this;
        }

        public VideoStatisticEntity build() {
            // Returns the builder's own entity rather than a copy: calling build twice gives the
            // same object, and setters called afterwards still change it. Fields never set stay
            // null.
            return entity;
        }
    }
}
