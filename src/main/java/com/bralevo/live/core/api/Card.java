package com.bralevo.live.core.api;

/** A card by its code: suit letter then value ("23456789tjqka"), e.g. "h2", "sa". */
public class Card {
    private static final String VALUES = "23456789tjqka";

    private final String code;

    public Card(String code) {
        this.code = code;
    }


    public int getFaceZeroBasedIndex() {
        return VALUES.indexOf(code.charAt(1));
    }
}
