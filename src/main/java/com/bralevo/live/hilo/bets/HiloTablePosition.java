/*
 * Lists the ten HiLo table areas, each carrying a numeric id, the keys of its bet limits, a
 * multiplier and a position index. valueOf(int) finds an area from its id, and toBetType maps each
 * area onto the protocol's bet type. ALL_PLACES offers the full set as a read-only view.
 */
package com.bralevo.live.hilo.bets;

import com.bralevo.live.protocol.BetType;

import java.util.Collections;
import java.util.EnumSet;
import java.util.Set;

/**
 * The enum represents Hilo game table's area(seat).
 */
public enum HiloTablePosition {
    /**
     * Ids run from 101 to 110 and betPosition from 0 to 9 in declaration order, so betPosition
     * equals ordinal(). Every area shares the same limit keys, and HIGHER and LOWER carry a
     * multiplier of 0.
     */
    HIGHER(101, "KEY_MINBET", "KEY_MAXBET", 0, 0),
    SNAP(102, "KEY_MINBET", "KEY_MAXBET", 1206L, 1),
    LOWER(103, "KEY_MINBET", "KEY_MAXBET", 0, 2),
    A(104, "KEY_MINBET", "KEY_MAXBET", 1156L, 3),
    KA(105, "KEY_MINBET", "KEY_MAXBET", 578L, 4),
    BLACK(106, "KEY_MINBET", "KEY_MAXBET", 192L, 5),
    RED(107, "KEY_MINBET", "KEY_MAXBET", 192L, 6),
    _2345(108, "KEY_MINBET", "KEY_MAXBET", 289L, 7),
    _6789(109, "KEY_MINBET", "KEY_MAXBET", 289L, 8),
    JQKA(110, "KEY_MINBET", "KEY_MAXBET", 289L, 9);

    public final int id;
    public final String minBetId;
    public final String maxBetId;
    public final long multiplier;
    public final int betPosition;

    HiloTablePosition(int id, String minBetId, String maxBetId, long multiplier, int betPosition) {
        this.id = id;
        this.minBetId = minBetId;
        this.maxBetId = maxBetId;
        this.multiplier = multiplier;
        this.betPosition = betPosition;
    }

    public int getId() {
        return id;
    }

    /**
     * EnumSet iterates in declaration order, from HIGHER to JQKA, and the unmodifiable wrapper
     * makes add or remove throw UnsupportedOperationException.
     */
    public static final Set<HiloTablePosition> ALL_PLACES = Collections.unmodifiableSet(EnumSet.allOf(HiloTablePosition.class));

    /**
     * Gets table position by its ID.
     *
     * @param id ID.
     * @return table position.
     */
    public static HiloTablePosition valueOf(int id) {
        // Linear scan over the ten constants: valueOf(105) returns KA, and an id outside 101 to
        // 110 falls through to null, so callers must check the result.
        for (HiloTablePosition tablePosition : values()) if (tablePosition.id == id) {
            return tablePosition;
        }
        return null;
    }

    /**
     * Converts table position to bet type.
     *
     * @return bet type.
     */
    public BetType toBetType() {
        switch (this) {
            case HIGHER:
                return BetType.BET_HILO_HIGHER;
            case LOWER:
                return BetType.BET_HILO_LOWER;
            case SNAP:
                return BetType.BET_HILO_SNAP;
            case A:
                return BetType.BET_HILO_ACE;
            case KA:
                return BetType.BET_HILO_KING_ACE;
            case BLACK:
                return BetType.BET_HILO_BLACK;
            case RED:
                return BetType.BET_HILO_RED;
            case _2345:
                return BetType.BET_HILO_RANK_2_5;
            case _6789:
                return BetType.BET_HILO_RANK_6_9;
            case JQKA:
                return BetType.BET_HILO_FACE_CARDS_ACE;
        }
        // Reached only if a constant has no case above; every current constant returns earlier.
        return null;
    }
}
