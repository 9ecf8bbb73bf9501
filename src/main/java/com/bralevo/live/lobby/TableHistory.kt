package com.bralevo.live.lobby

import android.support.constraint.ConstraintLayout
import android.widget.TextView
import com.bralevo.live.R

/** A row's history line: the last results, or why a full table can't be sat at. */
class TableHistory {
    fun bindHistory(container: ConstraintLayout, viewModel: TableViewModel) {
        container.findViewById<TextView>(R.id.table_history)!!.text = when {
            viewModel.full && viewModel.betBehind -> betBehindText
            viewModel.full -> tableFullText
            else -> viewModel.history.joinToString(" ")
        }
    }
}
