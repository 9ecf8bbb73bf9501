/*
 * Holds one jackpot instance's server settings. The defaults mean no jackpot: type NO_JACKPOT, no
 * levels and no supported states, so a fresh object reports disabled. GameContext keeps these
 * objects per instance name and returns a fresh default when a table has none.
 */
package com.bralevo.live.logic.bets;

import com.bralevo.live.proto.common.JackpotLevel.Level;
import com.bralevo.live.proto.common.JackpotType;

import java.util.Collections;
import java.util.List;
import java.util.Set;

/** A jackpot instance: its look, levels, limits and the button states its games offer. */
public class JackpotInfo {
    private String jackpotImageUrl;
    private List<JackpotLevel> levels = Collections.emptyList();
    private JackpotType type = JackpotType.NO_JACKPOT;
    private Set<JackpotState> supportedStates = Collections.emptySet();
    /**
     * These stay null until set, and the getters return them unchanged, so callers must treat null
     * as "not sent".
     */
    private Long minLimit;
    private Long maxLimit;
    private Integer maxCoverage;

    public boolean isJackpotEnabled() {
        // Needs a real type and at least one state. Example: type set but an empty state set gives
        // false, and setType(null) gives false too.
        return type != null && type != JackpotType.NO_JACKPOT && !supportedStates.isEmpty();
    }

    public boolean isJackpotAlwaysOn() {
        // Only checks membership in the set; the type is ignored here.
        return supportedStates.contains(JackpotState.ALWAYS_ON);
    }

    public void setJackpotImageUrl(String jackpotImageUrl) {
        this.jackpotImageUrl = jackpotImageUrl;
    }

    public void setLevels(List<JackpotLevel> levels) {
        // The given list is stored as is, not copied.
        this.levels = levels;
    }

    public void setType(JackpotType type) {
        this.type = type;
    }

    public void setSupportedStates(Set<JackpotState> supportedStates) {
        // The set is stored as is. A null set makes isJackpotAlwaysOn throw, and isJackpotEnabled
        // throws too once the type is a real one.
        this.supportedStates = supportedStates;
    }

    public void setMinLimit(Long minLimit) {
        this.minLimit = minLimit;
    }

    public void setMaxLimit(Long maxLimit) {
        this.maxLimit = maxLimit;
    }

    public void setMaxCoverage(Integer maxCoverage) {
        this.maxCoverage = maxCoverage;
    }

    public Long getMinLimit() {
        return minLimit;
    }

    public Long getMaxLimit() {
        return maxLimit;
    }

    public Integer getMaxCoverage() {
        return maxCoverage;
    }

    /**
     * One level of the jackpot with its amount and image; timeToShow is boxed, so it may be null.
     */
    public static class JackpotLevel {
        public final Level level;
        public final String imageUrl;
        public final Integer timeToShow;
        public final long amount;

        public JackpotLevel(Level level, String imageUrl, Integer timeToShow, long amount) {
            this.level = level;
            this.imageUrl = imageUrl;
            this.timeToShow = timeToShow;
            this.amount = amount;
        }
    }
}
