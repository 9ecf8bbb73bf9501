@file:JvmName("TableAdapterKt")

package com.bralevo.live.lobby

/**
 * SeatTextProvider skips this seat number unless the forbidden position may be shown.
 */
const val FORBIDDEN_NUMBER = 4

private const val TAG = "TableAdapter"
