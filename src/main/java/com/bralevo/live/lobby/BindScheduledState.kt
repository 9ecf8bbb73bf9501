/*
 * For scheduled tables, makes the row and limits area unclickable and shows the opening-time
 * caption, timer and shadow; other table types get the reverse.
 */
package com.bralevo.live.lobby

import com.bralevo.live.utils.setVisible

internal class BindScheduledState(private val viewModel: TableViewModel) : (TableViewHolder) -> Unit {

    override fun invoke(holder: TableViewHolder) {
        val tableType = viewModel.tableType == TableViewModel.TableType.Scheduled

        holder.root.isClickable = !tableType
        holder.limitsClickableArea.isClickable = !tableType

        holder.oppeningTimeCaption.setVisible(tableType)
        holder.oppeningTimeTimer.setVisible(tableType)
        holder.oppeningTimeShadow.setVisible(tableType)

        // Only a positive opening time creates a data source; null, zero or negative values pass
        // null to the timer.
        holder.oppeningTimeTimer.setDataSource(viewModel.openingTime?.takeIf { it > 0 }?.let { ScheduledTableDataSource.create(it) })
    }
}
