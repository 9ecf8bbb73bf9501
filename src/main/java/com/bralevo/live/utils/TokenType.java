package com.bralevo.live.utils;

public enum TokenType {
    GAMEPLAY("gameplay");

    private final String type;

    TokenType(String type) {
        this.type = type;
    }

    public String getType() {
        return type;
    }
}
