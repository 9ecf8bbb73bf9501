package com.bralevo.live.logic;

/** The table session that the Italian regulation asks for; a new table starts a new session. */
public class ItalianTableInfo {
    private String tableSessionId;

    public void resetTableSession() {
        tableSessionId = null;
    }
}
