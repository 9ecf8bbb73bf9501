package com.bralevo.live.utils

import android.databinding.BaseObservable
import com.bralevo.live.BR

/** Whether a panel is shown. */
class VisibilityController : BaseObservable() {
    var isShown = false
        set(value) {
            field = value
            notifyPropertyChanged(BR.shown)
        }

    fun toggle() {
        isShown = !isShown
    }
}
