package com.bralevo.live.lobby

/**
 * With the flag off, seat 3 shows as 3 and seat 4 as 5.
 */
internal class SeatTextProvider(private val useForbiddenPosition: Boolean) : (Int) -> String {

    // Positions from the forbidden number upwards are shifted by one unless that number may be shown
    override fun invoke(position: Int) = if (!useForbiddenPosition && position >= FORBIDDEN_NUMBER) {
        position + 1
    } else {
        position
    }.toString()
}
