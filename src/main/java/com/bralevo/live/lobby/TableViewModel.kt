/*
 * Holds what a lobby row shows of one table: the fixed id, name and image URL, plus details that
 * can be set after construction. deepCopy builds a new model and assigns every field, but the
 * limits and history lists and the jackpot object are the same instances as in the original.
 */
package com.bralevo.live.lobby

import android.support.annotation.DrawableRes
import com.bralevo.live.core.api.GameLimits
import com.bralevo.live.logic.bets.JackpotInfo

/** What a lobby row shows of a table. */
class TableViewModel(val tableId: TableId, val name: String, val imageUrl: String) {
    var dealerName: String? = null
    /**
     * Always the same value as name.
     */
    val tableName get() = name
    var cardDealingStyle: DealingStyle? = null
    var jackpot: Jackpot? = null
    var tableType = TableType.Regular
    var openingTime: Long? = null
    @DrawableRes
    var tableIcon: Int? = null
    var limits: List<GameLimits> = emptyList()
    var history: List<String> = emptyList()
    /**
     * When full is set, TableHistory shows the bet-behind or table-full text instead of the
     * results.
     */
    var full = false
    var betBehind = false

    fun deepCopy() = TableViewModel(tableId, name, imageUrl).also {
        it.dealerName = dealerName
        it.cardDealingStyle = cardDealingStyle
        it.jackpot = jackpot
        it.tableType = tableType
        it.openingTime = openingTime
        it.tableIcon = tableIcon
        it.limits = limits
        it.history = history
        it.full = full
        it.betBehind = betBehind
    }

    enum class DealingStyle { EUROPEAN, AMERICAN }

    enum class TableType { Regular, Scheduled }

    /**
     * The lobby's jackpot-only filter keeps a table with any of these kinds and drops one whose
     * jackpot is null.
     */
    sealed class Jackpot {
        class Ticker(val levels: List<JackpotInfo.JackpotLevel>) : Jackpot()
        class Type1(val amount: Long) : Jackpot()
        class Type2(val amount: Long, val logo: String) : Jackpot()
    }
}
