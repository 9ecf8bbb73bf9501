/*
 * A single shared instance, reached through getInstance, holds the lobby state that outlives one
 * screen: the pending join request, the view model, the table observer and the table tree.
 */
package com.bralevo.live.lobby

import com.bralevo.live.navigation.GameJoinRequestHandler

/** The lobby's state: its settings, its tables and the join request waiting to be processed. */
class LobbyContext private constructor() {
    var pendingJoinRequest: GameJoinRequestHandler? = null
    var showFilterPanel = false
    val viewModel = LobbyViewModel()
    val tableObserver = TableObserver()
    val tree = TableTree(tableObserver)

    fun hasPendingJoinRequest() = pendingJoinRequest != null

    class TableTree(private val observer: TableObserver) {
        var tables: List<Table> = emptyList()
            set(value) {
                field = value
                // This sets true on every assignment, and the observer's setter notifies each
                // time, so lobby screens refresh on each new table list, not only the first.
                observer.tablesInitialized = true
            }

        fun removeTables(predicate: (Table) -> Boolean) {
            // Assigns through the setter, so a removal also notifies the observer.
            tables = tables.filterNot(predicate)
        }
    }

    companion object {
        private val instance = LobbyContext()

        @JvmStatic
        fun getInstance() = instance
    }
}
