/*
 * Describes a lobby table, with its identity, game type, flags and view model, plus helpers around
 * a string unique id. A secondary constructor builds slot entries. uniqueId formats
 * networkId.physicalTableId#gameTableId and exists only for L1TableId ids. parseUniqueId reads
 * back networkId and gameTableId and drops physicalTableId.
 */
package com.bralevo.live.lobby

import android.support.annotation.ColorInt

import com.bralevo.live.core.api.GameType

/**
 * Contains all information to launch table and display it in lobby
 *
 * @param id Identification to launch table.
 */
data class Table(
        val id: TableId,
        val physicalTableId: Long,
        val gameType: GameType,
        val watchingEnabled: Boolean,
        val leaveWinningChips: Boolean,
        val model: TableViewModel,
        val seatSelectionConfig: SeatSelectionConfig? = null,
        val launchUrl: String? = null,
        val jackpotInstance: String? = null
) {

    /**
     * Slot entries get physicalTableId 0, GameType.Slots, both flags false, no seat selection
     * config and a model that shares the same id.
     */
    constructor(
            id: Slot,
            name: String,
            launchUrl: String,
            imageUrl: String
    ): this(
            id = id,
            physicalTableId = 0,
            gameType = GameType.Slots,
            watchingEnabled = false,
            leaveWinningChips = false,
            model = TableViewModel(
                    tableId = id,
                    name = name,
                    imageUrl = imageUrl
            ),
            launchUrl = launchUrl
    )

    data class SeatSelectionConfig(
            val useForbiddenNumber: Boolean,
            @ColorInt val popupBackgroundColor: Int
    )

    /**
     * True for any id whose isLive2() returns false.
     */
    val isLive1: Boolean
        get() = !id.isLive2()

    val uniqueId: String
        get() {
            if (id !is L1TableId)
                throw IllegalAccessException("Only Live1 table has unique id")
            // For example, networkId "n1", physicalTableId 12 and gameTableId 34 give "n1.12#34".
            return "${id.networkId}.$physicalTableId#${id.gameTableId}"
        }

    /**
     * copy is shallow, so only model is duplicated and every other field is shared with the
     * original.
     */
    fun deepCopy() = copy(model = model.deepCopy())

    companion object {
        /**
         * Inverse operation for [uniqueId]
         */
        @JvmStatic
        fun parseUniqueId(uniqueId: String): L1TableId {
            // For "n1.12#34" this gives gameTableId 34 and networkId "n1"; toLong throws
            // NumberFormatException when the text after '#' is not a number.
            return L1TableId(
                    gameTableId = uniqueId.substringAfter('#').toLong(),
                    networkId = uniqueId.substringBefore('.')
            )
        }
    }

}
