@file:JvmName("TableHistoryKt")

package com.bralevo.live.lobby

/**
 * Each text is built on first read, then reused.
 */
val betBehindText: CharSequence by lazy(betBehindTextInit)
val tableFullText: CharSequence by lazy(tableFullTextInit)
