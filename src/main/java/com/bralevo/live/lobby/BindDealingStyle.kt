/*
 * Toggles the European dealing-style view by whether the view model's card dealing style equals
 * EUROPEAN; any other value, null included, passes false.
 */
package com.bralevo.live.lobby

import com.bralevo.live.utils.setVisible

internal class BindDealingStyle(private val viewModel: TableViewModel) : (TableViewHolder) -> Unit {

    override fun invoke(holder: TableViewHolder) {
        holder.dealingStyleEu.setVisible(viewModel.cardDealingStyle == TableViewModel.DealingStyle.EUROPEAN)
    }
}
