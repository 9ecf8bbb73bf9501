@file:JvmName("KUtilsKt")

package com.bralevo.live.utils

import com.bralevo.live.core.api.GameLimits

fun minbet(limits: GameLimits?): Long = limits?.getLimit("KEY_MINBET") ?: 0L

fun maxbet(limits: GameLimits?): Long = limits?.getLimit("KEY_MAXBET") ?: 0L
