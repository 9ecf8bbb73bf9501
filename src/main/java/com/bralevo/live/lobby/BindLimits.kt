/*
 * Fills the limits row from adapter-supplied text, expansion state and change permission, and
 * routes taps on its clickable area back to the adapter.
 */
package com.bralevo.live.lobby

import com.bralevo.live.utils.setVisible

internal class BindLimits(
    internal val adapter: TableAdapter,
    internal val viewModel: TableViewModel
) : (TableViewHolder) -> Unit {

    override fun invoke(holder: TableViewHolder) {
        with(holder) {
            limits.text = adapter.getFormattedLimits(viewModel)

            // The arrow is passed true only while this table's limits are collapsed.
            limitsArrow.setVisible(!adapter.getState(viewModel).limitsExpanded)

            limitsChangeButton.setVisible(adapter.getCanChangeLimits(viewModel))

            limitsClickableArea.setOnClickListener(LimitsClickListener(this@BindLimits, holder))
        }
    }
}
