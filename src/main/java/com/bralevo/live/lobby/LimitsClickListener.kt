/*
 * Forwards taps on the limits area to the adapter's onLimitsClick, with the adapter and view model
 * taken from BindLimits at construction.
 */
package com.bralevo.live.lobby

import android.view.View

internal class LimitsClickListener(
    outer: BindLimits,
    private val holder: TableViewHolder
) : View.OnClickListener {

    private val adapter = outer.adapter
    private val viewModel = outer.viewModel

    override fun onClick(v: View) {
        adapter.onLimitsClick(adapter, holder, viewModel)
    }
}
