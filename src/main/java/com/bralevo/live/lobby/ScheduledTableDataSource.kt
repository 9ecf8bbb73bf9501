package com.bralevo.live.lobby

import com.bralevo.live.ui.views.ScheduledTextView

/** Texts of the lobby's clocks: the time left until a scheduled table opens. */
object ScheduledTableDataSource {
    fun create(openingTime: Long) = ScheduledTextView.DataSource { formatDuration(openingTime - System.currentTimeMillis()) }

    fun formatDuration(millis: Long): String {
        val seconds = millis.coerceAtLeast(0) / 1000
        return "%02d:%02d:%02d".format(seconds / 3600, seconds / 60 % 60, seconds % 60)
    }
}
