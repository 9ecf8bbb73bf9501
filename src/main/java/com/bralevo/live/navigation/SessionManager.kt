package com.bralevo.live.navigation

import com.bralevo.live.CommonApplication
import com.bralevo.live.api.impl.APIFactory
import com.bralevo.live.api.impl.INetworkAPI
import com.bralevo.live.config.enums.WalletConfiguration
import com.bralevo.live.config.ui.UIConfigUtils
import com.bralevo.live.dialogs.DialogHelper
import com.bralevo.live.lobby.LobbyContext
import com.bralevo.live.logic.Event
import com.bralevo.live.logic.Event.EventType
import com.bralevo.live.logic.EventQueue
import com.bralevo.live.logic.GameContext
import com.bralevo.live.logic.GameState
import com.bralevo.live.network.callbacks.ConnectionCallbacks
import com.bralevo.live.utils.ApplicationTracking
import com.bralevo.live.utils.U
import com.bralevo.live.utils.Utils
import java.util.Date

class SessionManager {
    var apiFactory: APIFactory? = null

    val eventQueue: EventQueue
    val eventListener: EventQueue.EventListener


    var sessionTimeStartTimes: Long = 0

    var live1Connected = false

    init {
        apiFactory = U.app().apiFactory
        eventQueue = U.app().eventQueue
        eventListener = object : EventQueue.EventListener {
            override fun <T> onEvent(event: Event<T>, eventData: T) {
                event.type?.let {
                    when(it){
                        EventType.LIVE1_DISCONNECTED ->
                        {
                            // The player is dropped from the table with an error dialog only when
                            // in the game screen, on a Live1 table, and the disconnect was a
                            // network failure.
                            if(GameContext.getInstance().gameState === GameState.GAME_SCREEN
                                    && apiFactory?.liveAPI?.isOnLive1Table!!
                                    && Event.EVENT_LIVE1_DISCONNECTED.getValue(eventData) === INetworkAPI.Reason.NETWORK) {
                                apiFactory!!.liveAPI.leaveTable(true)
                                DialogHelper.showCommunicationError()
                            }
                            live1Connected = false
                            // Live1 tables are removed from the lobby on any Live1 disconnect,
                            // whatever the reason.
                            LobbyContext.getInstance().tree.removeTables { tableInfo -> tableInfo.isLive1 }
                        }
                        EventType.LIVE2_DISCONNECTED ->
                        {
                            // A null reason skips the network error message and tracking in
                            // shutdown.
                            shutdown(null)
                            sessionTimeStartTimes = 0
                        }
                        else -> {

                        }
                    }

                }
            }
        }
    }

    fun login(login: String, password: String, useOxy: Boolean = false) {
        // Returns before reset and listener registration, so nothing from a prior session is
        // cleared.
        if (U.config().regulations.regulationsByLocationEnabled && !U.app().loginAllowed) {
            eventQueue.postEvent(Event.EVENT_LOGIN_DISABLED_BY_LOCATION)
            return
        }
        U.app().reset()


        Utils.logD(TAG, "try start login")
        apiFactory!!.setListenerEnabled(true)
        // Paired with removeListener in shutdown; each login re-registers.
        eventQueue.addListener(eventListener)

        val config = U.app().config
        // For Oxy logins the stored password is empty.
        U.app().setUserData(login, if (useOxy) "" else password)
        CommonApplication.saveUserData()

        U.app().userPreferences.saveLong("login_timestamp", Date().time)

        var pass = password
        if (GameContext.getInstance().walletConfig === WalletConfiguration.FUND_TRANSFER) {
            // When ignoreLoginOnHashingPwd is set, the hash is computed with an empty login.
            pass = apiFactory!!.loginAPI.getHashedPassword(if (config.internal.ignoreLoginOnHashingPwd) "" else login, password, config.internal.hashingType)
        }

        val finalPass = pass
        // The uppercased login is used only for the Live1 logins below; the Live2 standalone
        // request sends the login as entered.
        val userLogin = if (config.features.uppercaseUser) login.toUpperCase() else login
        apiFactory!!.commonAPI.showLoadingAnimation()

        if (!apiFactory!!.newLiveApi.connected()) {
            apiFactory!!.newLiveApi.connect()
        }
        // An unreachable Live2 server ends the attempt through onConnectionFailed alone.
        if (!apiFactory!!.newLiveApi.connected()) {
            return
        }

        // In Live2 standalone mode the Live1 socket is never opened, so live1Connected stays
        // false.
        if(UIConfigUtils.isLive2Standalone()) {
            apiFactory!!.newLiveApi.requestLogin(login, finalPass)
            return
        }

        apiFactory!!.networkApi.connect(object : ConnectionCallbacks {
            override fun onSocketConnected(server: String) {
                live1Connected = true

                // Oxy takes precedence over UMS, which takes precedence over the plain login.
                if (useOxy) {
                    apiFactory!!.loginAPI.loginWithOxi(userLogin, finalPass)
                } else if (config.internal.loginToUMS) {
                    apiFactory!!.loginAPI.loginToUMS(userLogin, finalPass)
                } else {
                    apiFactory!!.loginAPI.login(userLogin, finalPass)
                }
            }

            override fun onConnectFailed(multidomainFailed: Boolean) {
                live1Connected = false
                // When every domain has failed, the attempt is abandoned; otherwise reconnect
                // keeps retrying.
                if (multidomainFailed) {
                    apiFactory?.commonAPI?.stopLoadingAnimation()
                    eventQueue.postEvent(Event.EVENT_DIALOG_ERROR_SHOW_STRING, U.app().getCasinoErrorText(11))
                    shutdown(INetworkAPI.Reason.NETWORK)
                } else {
                    apiFactory?.networkApi?.reconnect()
                }
            }
        })
    }

    /**
     * Same outcome as the failure path when every domain fails during login.
     */
    fun onConnectionFailed() {
        apiFactory?.commonAPI?.stopLoadingAnimation()

        eventQueue.postEvent(Event.EVENT_DIALOG_ERROR_SHOW_STRING, U.app().getCasinoErrorText(11))
        shutdown(INetworkAPI.Reason.NETWORK)
    }

    private fun shutdown(reason: INetworkAPI.Reason?) {
        Utils.logD(TAG, "shutdown($reason)")
        if (reason === INetworkAPI.Reason.NETWORK) {
            val msg = U.app().getCasinoErrorText(6)
            apiFactory!!.commonAPI.showError(msg)
            ApplicationTracking.track(ApplicationTracking.NETWORK_ERROR, msg)
        }
        if (!UIConfigUtils.isLive2Standalone()){
            apiFactory!!.commonAPI.reset()

        }
        apiFactory!!.newLiveApi.onShutdown()
        apiFactory!!.liveAPI.disconnect()
        U.app().isLoggedIn = false
        U.app().navigationManager.goToLogin()
        GameContext.getInstance()?.umsLoginResponseInfo = null

        // After this, disconnect events are ignored until the next login registers the listener
        // again.
        eventQueue.removeListener(eventListener)
        apiFactory?.setListenerEnabled(false)

        CommonApplication.getPlayerInstance().destroy()
        sessionTimeStartTimes = 0
        eventQueue.postEvent(Event.EVENT_DIALOG_PROGRESS_HIDE)
    }

    companion object {
        private const val TAG = "SessionManager"
    }
}
