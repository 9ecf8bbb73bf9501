/*
 * A mutable table of limits keyed by string; an unset key reads as null.
 */
package com.bralevo.live.core.api;

import java.util.HashMap;
import java.util.Map;

public class GameLimits {
    private final Map<String, Long> limits = new HashMap<>();

    public void setLimit(String key, Long value) {
        limits.put(key, value);
    }

    public Long getLimit(String key) {
        return limits.get(key);
    }
}
