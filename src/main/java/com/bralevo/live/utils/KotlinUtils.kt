package com.bralevo.live.utils

import com.bralevo.live.newlive2.Live2Utils
import com.bralevo.live.protocol.GameCard

object KotlinUtils {
    /** A card packed as [Live2Utils.Cards.toInteger] packs it. */
    @JvmStatic
    fun convertCardToGameCard(card: Int): GameCard = Live2Utils.Cards.fromInt(card)
}
