/*
 * Shows the table icon view only when the view model has an icon resource, and loads that resource
 * into it.
 */
package com.bralevo.live.lobby

import com.bralevo.live.utils.setVisible

internal class BindTableIcon(private val viewModel: TableViewModel) : (TableViewHolder) -> Unit {

    override fun invoke(holder: TableViewHolder) {
        holder.tableIcon.setVisible(viewModel.tableIcon != null)
        viewModel.tableIcon?.let { holder.tableIcon.setImageResource(it) }
    }
}
