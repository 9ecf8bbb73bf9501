/*
 * Shows the lobby content layout, bound to a LobbyViewController made for this activity.
 */
package com.bralevo.live.lobby

import android.os.Bundle
import android.support.v4.app.FragmentActivity
import com.bralevo.live.databinding.LayoutLobbyContentBinding

/** The lobby screen. */
class LobbyActivity : FragmentActivity() {
    private lateinit var controller: LobbyViewController

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val binding = LayoutLobbyContentBinding.inflate(layoutInflater)
        setContentView(binding.root)
        controller = LobbyViewController(this)
        binding.viewController = controller
    }

    override fun onDestroy() {
        // Disposing removes the controller's callbacks from the shared table observer and event
        // queue, so they don't keep this activity alive after it is destroyed.
        controller.dispose()
        super.onDestroy()
    }
}
