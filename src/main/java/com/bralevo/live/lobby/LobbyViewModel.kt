/*
 * Holds the lobby logo and whether the lobby settings have arrived. onLobbySettings stores the
 * logo, sets the flag, then notifies every property, so bindings on the logo update too.
 */
package com.bralevo.live.lobby

import android.databinding.BaseObservable
import com.bralevo.live.BR

/** The lobby settings the server sends with its tables. */
class LobbyViewModel : BaseObservable() {
    var lobbySettingsInitialized = false
        set(value) {
            field = value
            notifyPropertyChanged(BR.lobbySettingsInitialized)
        }
    var logo: String? = null
        private set

    fun onLobbySettings(logo: String?) {
        this.logo = logo
        lobbySettingsInitialized = true
        notifyChange()
    }
}
