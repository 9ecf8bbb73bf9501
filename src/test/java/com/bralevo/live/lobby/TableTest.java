package com.bralevo.live.lobby;

import com.bralevo.live.core.api.GameType;

import org.junit.Test;

import static org.junit.Assert.assertEquals;

public class TableTest {

    @Test
    public void uniqueIdRoundTripsTheLive1Id() {
        L1TableId id = new L1TableId(5, "n1");
        Table table = new Table(id, 12, GameType.HtmlBaccarat, false, false, new TableViewModel(id, "B", ""), null, null, null);
        assertEquals("n1.12#5", table.getUniqueId());
        assertEquals(id, Table.parseUniqueId(table.getUniqueId()));
    }

    @Test(expected = IllegalAccessException.class)
    public void live2TableHasNoUniqueId() {
        L2TableId id = new L2TableId("hilo1");
        new Table(id, 0, GameType.HiLo, false, false, new TableViewModel(id, "H", ""), null, null, null).getUniqueId();
    }
}
