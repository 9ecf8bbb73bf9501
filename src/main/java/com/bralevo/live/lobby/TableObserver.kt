package com.bralevo.live.lobby

import android.databinding.BaseObservable
import com.bralevo.live.BR

/** Tells the lobby screen that the server's tables arrived or changed. */
class TableObserver : BaseObservable() {
    var tablesInitialized = false
        set(value) {
            field = value
            notifyPropertyChanged(BR.tablesInitialized)
        }
}
