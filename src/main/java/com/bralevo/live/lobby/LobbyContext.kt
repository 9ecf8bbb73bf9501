package com.bralevo.live.lobby

import com.bralevo.live.navigation.GameJoinRequestHandler

/** The lobby's state: its tables and the join request waiting to be processed. */
class LobbyContext private constructor() {
    var pendingJoinRequest: GameJoinRequestHandler? = null
    val tree = TableTree()

    fun hasPendingJoinRequest() = pendingJoinRequest != null

    class TableTree {
        var tables: List<Table> = emptyList()

        fun removeTables(predicate: (Table) -> Boolean) {
            tables = tables.filterNot(predicate)
        }
    }

    companion object {
        private val instance = LobbyContext()

        @JvmStatic
        fun getInstance() = instance
    }
}
