/*
 * Tests the Live2Utils helpers on hand-made values. It covers packing a card to an int and to a
 * two-character code, and how fillBets turns ConfirmBetInfo entries into PlaceBetsRequest bets for
 * each game type. It also covers how getEnumValue reads an enum field of a decoded protobuf
 * message with a fallback constant name.
 */
package com.bralevo.live.newlive2;

import com.bralevo.live.core.api.ConfirmBetInfo;
import com.bralevo.live.core.api.GameType;
import com.bralevo.live.newlive2.Live2Utils.Cards;
import com.bralevo.live.proto.common.Bet;
import com.bralevo.live.proto.common.BettingMode;
import com.bralevo.live.proto.game.GameTableInfo;
import com.bralevo.live.proto.game.PlaceBetsRequest;
import com.bralevo.live.protocol.BetType;
import com.bralevo.live.protocol.CardSuit;
import com.bralevo.live.protocol.CardValue;
import com.bralevo.live.protocol.GameCard;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;

@RunWith(RobolectricTestRunner.class)
public class Live2UtilsTest {

    @Test
    public void cardCodesAndPackingRoundTrip() {
        // Every suit and value pair must survive toInteger followed by fromInt, so the packing
        // loses nothing over all the enum combinations.
        for (CardSuit suit : CardSuit.values()) {
            for (CardValue value : CardValue.values()) {
                GameCard card = new GameCard(suit, value);
                assertEquals(card, Cards.fromInt(Cards.toInteger(card)));
            }
        }
        assertEquals(259, Cards.toInteger(new GameCard(CardSuit.HEARTS, CardValue.TWO)));
        // Ten uses the letter t, which keeps its code two characters long, like the nine's.
        assertEquals("ht", Cards.getCardCode(new GameCard(CardSuit.HEARTS, CardValue.TEN)));
        assertEquals("s9", Cards.getCardCode(new GameCard(CardSuit.SPADES, CardValue.NINE)));
        // Zero decodes to a card object whose suit and value are both null, not to null itself.
        GameCard none = Cards.fromInt(0);
        assertNull(none.suit);
        assertNull(none.value);
    }

    @Test
    public void fillBetsSendsTheCashPartThenEveryGiftChipAndOnlyBlackjackKeepsThePosition() {
        ConfirmBetInfo mixed = new ConfirmBetInfo(BetType.BET_HILO_RED, 6, null, 500, new int[]{2}, new long[]{100}, new String[]{"g1"});
        ConfirmBetInfo giftOnly = new ConfirmBetInfo(BetType.BET_HILO_BLACK, 5, null, 0, new int[]{1}, new long[]{300}, new String[]{"g2"});
        PlaceBetsRequest.Builder hilo = new PlaceBetsRequest.Builder();
        Live2Utils.Bets.fillBets(hilo, GameType.HiLo, new ConfirmBetInfo[]{mixed, giftOnly});
        Bet gift = new Bet(BetType.BET_HILO_RED, 100L, 0, 1, 100L, "g1");
        // Traced for HiLo: mixed's cash 500 comes first. Its two g1 chips of 100 follow, sent one
        // by one with count 1 each. Last is giftOnly's single g2 chip of 300. giftOnly's zero cash
        // adds no cash bet, and positions 6 and 5 both become 0.
        assertEquals(Arrays.asList(new Bet(BetType.BET_HILO_RED, 500L, 0, null, null, null), gift, gift,
                new Bet(BetType.BET_HILO_BLACK, 300L, 0, 1, 300L, "g2")), hilo.bets);

        PlaceBetsRequest.Builder blackjack = new PlaceBetsRequest.Builder();
        Live2Utils.Bets.fillBets(blackjack, GameType.Blackjack, new ConfirmBetInfo[]{giftOnly});
        // Blackjack keeps giftOnly's position 5 on its first bet, the g2 chip, as there is no cash
        // part.
        assertEquals(Integer.valueOf(5), blackjack.bets.get(0).position);
        // A game type fillBets does not handle, here Slots, gives IllegalArgumentException.
        assertThrows(IllegalArgumentException.class,
                () -> Live2Utils.Bets.fillBets(new PlaceBetsRequest.Builder(), GameType.Slots, new ConfirmBetInfo[]{mixed}));
    }

    @Test
    public void getEnumValueFallsBackOnlyForAValueSentButUnknownHere() throws Exception {
        // an unknown field 99 = 1, then bettingMode = 7, which this client does not know
        GameTableInfo unknownMode = GameTableInfo.ADAPTER.decode(new byte[]{(byte) 0x98, 0x06, 0x01, 0x20, 0x07});
        // The unknown enum number maps to no constant, so the generated field reads null even
        // though a value was sent.
        assertNull(unknownMode.bettingMode);
        // For the sent-but-unknown case getEnumValue returns the named fallback; a known value is
        // returned as it is.
        assertEquals(BettingMode.SINGLE, Live2Utils.getEnumValue(unknownMode, "bettingMode", "SINGLE"));
        GameTableInfo multi = new GameTableInfo.Builder().bettingMode(BettingMode.MULTI).build();
        assertEquals(BettingMode.MULTI, Live2Utils.getEnumValue(multi, "bettingMode", "SINGLE"));
        // A field that was never set stays null instead of taking the fallback.
        assertNull(Live2Utils.getEnumValue(new GameTableInfo.Builder().build(), "bettingMode", "SINGLE"));
        // The missing field noSuchField, the tableName field and a fallback name BettingMode lacks
        // each give IllegalArgumentException.
        for (String[] bad : new String[][]{{"noSuchField", "SINGLE"}, {"tableName", "SINGLE"}, {"bettingMode", "NOT_A_MODE"}}) {
            assertThrows(IllegalArgumentException.class, () -> Live2Utils.getEnumValue(unknownMode, bad[0], bad[1]));
        }
    }
}
