/*
 * Keeps the filter settings, plus the table counts that each filter call recomputes for the
 * panel's label.
 */
package com.bralevo.live.lobby

import android.databinding.BaseObservable
import com.bralevo.live.BR
import com.bralevo.live.R
import com.bralevo.live.utils.U

/** The filter panel's settings and the count of tables they leave. */
class FiltersViewModel : BaseObservable() {

    data class FilterSettings(val jackpotOnly: Boolean = false)

    var settings = FilterSettings()
        set(value) {
            field = value
            notifyPropertyChanged(BR.settings)
            notifyPropertyChanged(BR.areDefault)
        }

    val areDefault: Boolean
        get() = settings == FilterSettings()

    var tablesCountText: CharSequence = ""
        private set

    var unfilteredTablesCount = 0
        private set

    fun filter(tables: List<Table>): List<Table> {
        // With jackpotOnly off every table passes; with it on, only tables whose model has a
        // jackpot pass. For example, 5 tables of which 2 have jackpots give a filtered list of 2,
        // and the text is built from 2 and 5.
        val filtered = tables.filter { !settings.jackpotOnly || it.model.jackpot != null }
        unfilteredTablesCount = tables.size
        tablesCountText = U.app().getString(R.string.lobby_tables_count, filtered.size, tables.size)
        notifyPropertyChanged(BR.unfilteredTablesCount)
        notifyPropertyChanged(BR.tablesCountText)
        return filtered
    }
}
