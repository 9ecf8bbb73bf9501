@file:JvmName("TableHistoryKt")

package com.bralevo.live.lobby

import android.support.constraint.ConstraintLayout
import android.widget.TextView
import com.bralevo.live.R
import com.bralevo.live.utils.U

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

/**
 * Each text is built on first read, then reused.
 */
val betBehindText: CharSequence by lazy { U.app().getText(R.string.lobby_bet_behind) }
val tableFullText: CharSequence by lazy { U.app().getText(R.string.lobby_table_full) }
