/*
 * Copies the view model's table name into the holder's name view.
 */
package com.bralevo.live.lobby

internal class BindTableName(private val viewModel: TableViewModel) : (TableViewHolder) -> Unit {

    override fun invoke(holder: TableViewHolder) {
        holder.tableName.text = viewModel.tableName
    }
}
