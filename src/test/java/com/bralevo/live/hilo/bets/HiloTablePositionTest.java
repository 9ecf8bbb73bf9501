package com.bralevo.live.hilo.bets;

import com.bralevo.live.protocol.BetType;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

public class HiloTablePositionTest {

    @Test
    public void everyPlaceIsFoundByItsIdAndHasItsBetType() {
        for (HiloTablePosition place : HiloTablePosition.values()) {
            assertEquals(place, HiloTablePosition.valueOf(place.id));
            assertEquals(place.id, place.toBetType().getValue());
        }
        assertEquals(BetType.BET_HILO_FACE_CARDS_ACE, HiloTablePosition.JQKA.toBetType());
        assertNull(HiloTablePosition.valueOf(111));
    }
}
