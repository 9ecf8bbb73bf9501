/*
 * Shows at most one of three jackpot views, chosen by checking the view model's jackpot against
 * the Ticker, Type1 and Type2 subtypes. Visibility for all three is set before any content, so a
 * null jackpot or any other subtype passes false to every view and fills nothing; otherwise only
 * the matching view gets its formatted amount, logo or ticker levels.
 */
package com.bralevo.live.lobby

import com.bralevo.live.utils.Utils
import com.bralevo.live.utils.setImage
import com.bralevo.live.utils.setVisible

internal class BindJackpot(private val viewModel: TableViewModel) : (TableViewHolder) -> Unit {

    override fun invoke(holder: TableViewHolder) {
        val jackpot = viewModel.jackpot

        val isTicker = jackpot is TableViewModel.Jackpot.Ticker
        holder.jackpotTicker.setVisible(isTicker)

        val isJackpotType1 = jackpot is TableViewModel.Jackpot.Type1
        holder.jackpotType1Amount.setVisible(isJackpotType1)

        val isJackpotType2 = jackpot is TableViewModel.Jackpot.Type2
        // The type-2 amount and logo are toggled together through their shared parent.
        holder.jackpotType2.parent.setVisible(isJackpotType2)

        when {
            jackpot == null -> return
            isJackpotType1 -> holder.jackpotType1Amount.text = Utils.formatMoneyString((jackpot as TableViewModel.Jackpot.Type1).amount)
            isJackpotType2 -> {
                holder.jackpotType2.amount.text = Utils.formatMoneyString((jackpot as TableViewModel.Jackpot.Type2).amount)
                holder.jackpotType2.name.setImage((jackpot as TableViewModel.Jackpot.Type2).logo)
            }
            isTicker -> holder.jackpotTicker.setJackpotLevels((jackpot as TableViewModel.Jackpot.Ticker).levels)
        }
    }
}
