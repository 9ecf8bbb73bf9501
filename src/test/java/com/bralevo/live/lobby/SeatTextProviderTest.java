/*
 * Checks that a SeatTextProvider built with true renders TableAdapterKt.FORBIDDEN_NUMBER as "4".
 */
package com.bralevo.live.lobby;

import org.junit.Test;

import static org.junit.Assert.assertEquals;

public class SeatTextProviderTest {

    @Test
    public void forbiddenNumberIsShownWhenAllowed() {
        assertEquals("4", new SeatTextProvider(true).invoke(TableAdapterKt.FORBIDDEN_NUMBER));
    }
}
