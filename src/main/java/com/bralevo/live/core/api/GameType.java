package com.bralevo.live.core.api;

/** A game the lobby offers; the tag is the game code of its launch URL and of broken games. */
public enum GameType {
    HiLo(GameCategory.HiLo, "hilo"),
    Slots(GameCategory.Slots, "slots"),
    Roulette(GameCategory.Roulette, "roulette"),
    Blackjack(GameCategory.Blackjack, "blackjack"),
    HtmlBaccarat(GameCategory.Baccarat, "baccarat"),
    HtmlRoulette(GameCategory.Roulette, "html_roulette"),
    HtmlBlackjack(GameCategory.Blackjack, "html_blackjack");

    public final GameCategory category;
    private final String tag;

    GameType(GameCategory category, String tag) {
        this.category = category;
        this.tag = tag;
    }

    public String getTag() {
        return tag;
    }

    /** The game type of a broken game's type code, or null for an unknown code. */
    public static GameType convert(String gameType) {
        for (GameType type : values()) {
            if (type.tag.equals(gameType)) {
                return type;
            }
        }
        return null;
    }
}
