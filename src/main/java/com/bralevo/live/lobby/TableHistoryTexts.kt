package com.bralevo.live.lobby

import com.bralevo.live.R
import com.bralevo.live.utils.U

val betBehindTextInit: () -> CharSequence = { U.app().getText(R.string.lobby_bet_behind) }
val tableFullTextInit: () -> CharSequence = { U.app().getText(R.string.lobby_table_full) }
