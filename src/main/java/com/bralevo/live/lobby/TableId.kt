package com.bralevo.live.lobby

/** How a table is reached: a Live1 game table of a network, a Live2 table, or a slot game. */
sealed class TableId {
    abstract fun isLive2(): Boolean
    abstract fun getNetworkID(): String?
    abstract fun getGameTableID(): String
}

data class L1TableId(val gameTableId: Long, val networkId: String) : TableId() {
    override fun isLive2() = false
    override fun getNetworkID() = networkId
    override fun getGameTableID() = gameTableId.toString()
}

data class L2TableId(val tableId: String) : TableId() {
    override fun isLive2() = true
    override fun getNetworkID(): String? = null
    override fun getGameTableID() = tableId
}

data class Slot(val gameCode: String) : TableId() {
    override fun isLive2() = false
    override fun getNetworkID(): String? = null
    override fun getGameTableID() = gameCode
}
