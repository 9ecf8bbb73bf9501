/*
 * Sets the holder's dealer name text from the view model unless the adapter's panel design flag is
 * set.
 */
package com.bralevo.live.lobby

internal class BindDealerName(private val viewModel: TableViewModel) : (TableViewHolder) -> Unit {

    override fun invoke(holder: TableViewHolder) {
        if (!TableAdapter.isPanelDesign) {
            holder.dealerName.text = viewModel.dealerName
        }
    }
}
