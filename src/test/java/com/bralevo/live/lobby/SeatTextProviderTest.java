package com.bralevo.live.lobby;

import org.junit.Test;

import static org.junit.Assert.assertEquals;

public class SeatTextProviderTest {

    @Test
    public void forbiddenNumberIsSkippedUnlessAllowed() {
        SeatTextProvider skipping = new SeatTextProvider(false);
        assertEquals("3", skipping.invoke(3));
        assertEquals("5", skipping.invoke(TableAdapterKt.FORBIDDEN_NUMBER));
        assertEquals("7", skipping.invoke(6));
        assertEquals("4", new SeatTextProvider(true).invoke(TableAdapterKt.FORBIDDEN_NUMBER));
    }
}
