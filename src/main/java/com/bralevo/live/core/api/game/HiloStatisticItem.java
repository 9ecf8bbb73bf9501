package com.bralevo.live.core.api.game;

import com.bralevo.live.protocol.GameCard;

/** How often a card came in the table's latest rounds. */
public class HiloStatisticItem {
    private final GameCard card;
    private final int cardCount;

    public HiloStatisticItem(GameCard card, int cardCount) {
        this.card = card;
        this.cardCount = cardCount;
    }

    public GameCard getCard() {
        return card;
    }

    public int getCardCount() {
        return cardCount;
    }
}
