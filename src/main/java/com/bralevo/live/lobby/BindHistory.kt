/*
 * Passes the holder's data container and the view model to the given table history, which does the
 * actual binding.
 */
package com.bralevo.live.lobby

internal class BindHistory(
    private val history: TableHistory,
    private val viewModel: TableViewModel
) : (TableViewHolder) -> Unit {

    override fun invoke(holder: TableViewHolder) {
        val dataContainer = holder.dataContainer

        history.bindHistory(dataContainer, viewModel)
    }
}
