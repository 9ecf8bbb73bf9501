/*
 * Holds the filter panel's visibility controller and its settings model. The jackpot-only switch
 * replaces the settings with a changed copy, and the model's setter then notifies observers. The
 * static binding helpers mark the filter button activated while the panel is open and selected
 * while filters are applied. They also colour the table count text with the highlight or the plain
 * lobby text colour.
 */
package com.bralevo.live.lobby

import android.databinding.BaseObservable
import android.widget.ImageView
import android.widget.TextView
import com.bralevo.live.R
import com.bralevo.live.utils.VisibilityController
import com.bralevo.live.utils.unwrapColor

/** The filter panel: whether it is shown, and its settings. */
class FiltersViewController : BaseObservable() {
    val visibilityController = VisibilityController()
    val model = FiltersViewModel()

    fun onJackpotOnlyClick(checked: Boolean) {
        model.settings = model.settings.copy(jackpotOnly = checked)
    }

    companion object {
        @JvmStatic
        fun setOpened(button: ImageView, opened: Boolean) {
            button.isActivated = opened
        }

        @JvmStatic
        fun setApplied(button: ImageView, applied: Boolean) {
            button.isSelected = applied
        }

        @JvmStatic
        fun highlightTableCountText(text: TextView, highlight: Boolean) {
            text.setTextColor((if (highlight) R.color.lobby_highlight else R.color.lobby_text).unwrapColor)
        }
    }
}
