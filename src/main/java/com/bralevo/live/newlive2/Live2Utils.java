/*
 * Static helpers that link the Wire protocol messages of the live game to the client's game logic.
 * getDevice and getEnumValue build or read messages. parseJackpotConfig builds a JackpotInfo from
 * a jackpot config and stores it in GameContext. parseJackpotGameConfig later looks that info up
 * by the same jackpot instance and adds states, limits and the default jackpot state, so it
 * returns an empty set if the first call never stored it. Cards gives text codes and packed ints
 * for cards, Bets turns confirmed bets into PlaceBetsRequest bets for each game category, and
 * LoginBundle carries either a password or a token.
 */
package com.bralevo.live.newlive2;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.bralevo.live.CommonApplication;
import com.bralevo.live.core.api.Card;
import com.bralevo.live.core.api.ConfirmBetInfo;
import com.bralevo.live.core.api.GameCategory;
import com.bralevo.live.core.api.GameType;
import com.bralevo.live.logic.AbstractContext;
import com.bralevo.live.logic.BaccaratPlayerPosition;
import com.bralevo.live.logic.GameContext;
import com.bralevo.live.logic.bets.JackpotInfo;
import com.bralevo.live.logic.bets.JackpotState;
import com.bralevo.live.proto.common.Bet;
import com.bralevo.live.proto.common.BettingMode;
import com.bralevo.live.proto.common.JackpotConfig;
import com.bralevo.live.proto.common.JackpotLevel;
import com.bralevo.live.proto.common.JackpotLevelState;
import com.bralevo.live.proto.common.JackpotType;
import com.bralevo.live.proto.game.BetsNotification;
import com.bralevo.live.proto.game.JoinResponse;
import com.bralevo.live.proto.game.PlaceBetsRequest;
import com.bralevo.live.proto.game.ResolvedBet;
import com.bralevo.live.proto.user.Device;
import com.bralevo.live.protocol.BetType;
import com.bralevo.live.protocol.CardSuit;
import com.bralevo.live.protocol.CardValue;
import com.bralevo.live.protocol.DeviceFamily;
import com.bralevo.live.protocol.GameCard;
import com.bralevo.live.utils.DeviceInfo;
import com.bralevo.live.utils.Utils;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoReader;
import com.squareup.wire.WireEnum;
import com.squareup.wire.WireField;

import java.io.IOException;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.EnumSet;
import java.util.HashMap;
import java.util.List;
import java.util.Set;

import okio.Buffer;
import okio.ByteString;

public class Live2Utils {

    private static final String TAG = "Live2Utils";

    /**
     * A new DeviceInfo is built on each call; the language comes from the application's regulation
     * config, the family is SMARTPHONE unless DeviceInfo says otherwise, and the other slots get
     * nulls and an empty map.
     */
    public static Device getDevice() {
        DeviceInfo deviceInfo = new DeviceInfo();
        return new Device(
                deviceInfo.os,
                deviceInfo.osVersion,
                deviceInfo.model,
                deviceInfo.resolution,
                CommonApplication.getInstance().getConfig().regulations.regulation.language,
                deviceInfo.network,
                null,
                null,
                new HashMap<>(),
                deviceInfo.smartphone ? DeviceFamily.SMARTPHONE : DeviceFamily.TABLET,
                null
        );
    }

    /**
     * Reads the public field by reflection and returns its enum value when it is set. When it is
     * null, the field's Wire tag is looked for among the message's unknown fields; if that tag
     * appears there, the constant named by value is returned in place of the raw number. Null
     * means the field was found neither way; a missing or non-enum field throws
     * IllegalArgumentException.
     */
    public static <T extends WireEnum> T getEnumValue(Message message, String field, String value) throws IllegalArgumentException {
        Field f;
        Class<?> enumType;
        try {
            f = message.getClass().getField(field);
            enumType = f.getType();
        } catch (NoSuchFieldException e) {
            throw new IllegalArgumentException("Message doesn't contain '" + field + "' field: " + message.toString(), e);
        }
        if (!enumType.isEnum()) {
            throw new IllegalArgumentException("Field '" + field + "' is not an enum");
        }

        try {
            // An access failure is only logged, so the method still falls through to the
            // unknown-field scan.
            @SuppressWarnings("unchecked") T tag = (T) f.get(message);
            if (tag != null) {
                return tag;
            }
        } catch (IllegalAccessException e) {
            Utils.logD("live2", "Can't access '" + field + "' filed value");
        }

        // The value may be unknown to this client version; look for it among the unknown fields
        WireField wireField = f.getAnnotation(WireField.class);
        if (wireField != null) {
            int tag = wireField.tag();
            ByteString unknownFields = message.unknownFields();
            if (unknownFields != null && unknownFields.size() > 0) {
                try {
                    // The unknown bytes are read as one top-level message, bracketed by
                    // beginMessage and endMessage.
                    final ProtoReader in = new ProtoReader(new Buffer().write(unknownFields));
                    final long token = in.beginMessage();
                    int nextTag;
                    while ((nextTag = in.nextTag()) != -1) {
                        if (nextTag == tag) {
                            // The decoded raw value is used only for the log line; the result is
                            // always the constant named by value.
                            Object foundTag = in.peekFieldEncoding().rawProtoAdapter().decode(in);
                            Utils.logD("live2", "Value '" + foundTag + "' for '" + field + "' is found in unknown fields, using '" + value + "'");
                            try {
                                //noinspection unchecked
                                return (T) Enum.valueOf((Class<Enum>) enumType, value);
                            } catch (Exception e) {
                                throw new IllegalArgumentException("Failed to return '" + value + "' for type " + enumType, e);
                            }
                        } else {
                            // Fields with other tags must be skipped so that nextTag moves on.
                            in.skip();
                        }
                    }
                    in.endMessage(token);
                } catch (IOException e) {
                    // A parse failure is only logged, and the method then returns null.
                    Utils.logD("live2", "Failed to parse unknownFields: " + unknownFields);
                }
            }
        }

        return null;
    }

    /**
     * Builds one level per configured level; each amount comes from the matching entry of
     * lastLevels, or 0 when there is none. For example, config levels A and B with only B at 500
     * in lastLevels give A=0 and B=500. If jackpotInstance is null, the built info is not stored
     * anywhere.
     */
    public static void parseJackpotConfig(@NonNull JackpotConfig jp, @NonNull List<JackpotLevelState> lastLevels) {
        JackpotInfo info = new JackpotInfo();
        info.setJackpotImageUrl(jp.imageUrl);

        List<JackpotInfo.JackpotLevel> levels = new ArrayList<>();
        JackpotInfo.JackpotLevel jackpotLevel;
        for (JackpotConfig.JackpotLevelConfig config : jp.levels) {
            JackpotLevel.Level levelId = getJackpotLevelId(config.level);
            JackpotLevelState jpls = findJpLevel(lastLevels, levelId);
            jackpotLevel = new JackpotInfo.JackpotLevel(
                    levelId,
                    config.imageUrl,
                    config.timeToShow,
                    jpls != null ? jpls.amount.longValue() : 0L
            );
            levels.add(jackpotLevel);
        }
        info.setLevels(levels);
        info.setType(jp.jackpotType);
        if (jp.jackpotInstance != null) {
            GameContext.getInstance().putJackpotInfo(jp.jackpotInstance, info);
        }
    }

    public static JackpotLevel.Level getJackpotLevelId(JackpotLevel level) {
        return level.level;
    }

    /**
     * ON and OFF both let the player toggle between ON and OFF and differ only in the default,
     * while ALWAYS_ON allows one state. Any other button mode throws AssertionError. Maximum
     * coverage is set only for roulette tables. The context's jackpot state is set to the default,
     * and the returned set is the same object handed to the JackpotInfo.
     */
    public static Set<JackpotState> parseJackpotGameConfig(@NonNull JoinResponse.JackpotGameConfig jp) {
        JackpotInfo jackpotInfo = GameContext.getInstance().getJackpotInfo(jp.config.jackpotInstance);
        if (jackpotInfo == null) {
            return Collections.emptySet();
        }

        AbstractContext context = GameContext.getInstance().getAbstractContext();

        EnumSet<JackpotState> state;
        JackpotState defaultState;
        switch (jp.buttonMode) {
            case ON:
                state = EnumSet.of(JackpotState.ON, JackpotState.OFF);
                defaultState = JackpotState.ON;
                break;
            case OFF:
                state = EnumSet.of(JackpotState.ON, JackpotState.OFF);
                defaultState = JackpotState.OFF;
                break;
            case ALWAYS_ON:
                state = EnumSet.of(JackpotState.ALWAYS_ON);
                defaultState = JackpotState.ALWAYS_ON;
                break;
            default:
                throw new AssertionError();
        }

        jackpotInfo.setSupportedStates(state);
        jackpotInfo.setMinLimit(jp.limit.min);
        jackpotInfo.setMaxLimit(jp.limit.max);

        if (context.getGameType().category == GameCategory.Roulette) {
            jackpotInfo.setMaxCoverage(jp.maxRouletteTableCoverage);
        }

        context.setJackpotState(defaultState);

        return state;
    }

    /**
     * Returns the first state whose level id equals levelId, skipping entries with a null level or
     * id, and returns null when none match.
     */
    public static JackpotLevelState findJpLevel(List<JackpotLevelState> states, JackpotLevel.Level levelId) {
        for (JackpotLevelState state : states) {
            if (state.level != null && state.level.level != null && state.level.level.equals(levelId)) {
                return state;
            }
        }
        return null;
    }

    /**
     * AUTOCONFIRM and FORCED_AUTOCONFIRM also count as multibet, so autoconfirm always implies
     * multibet.
     */
    public static boolean isMultibetAllowed(BettingMode bettingMode) {
        return bettingMode == BettingMode.MULTI || isAutoconfirmAllowed(bettingMode);
    }

    public static boolean isAutoconfirmAllowed(BettingMode bettingMode) {
        return bettingMode == BettingMode.AUTOCONFIRM || bettingMode == BettingMode.FORCED_AUTOCONFIRM;
    }

    /**
     * Compares protocol numbers rather than enum identity; only the two perfect-pair bets and 21+3
     * count as side bets.
     */
    public static boolean isSideBet(ResolvedBet bet) {
        for (BetType betType : Arrays.asList(BetType.BET_BJ_PLAYER_PERFECT_PAIR, BetType.BET_BJ_DEALER_PERFECT_PAIR, BetType.BET_BJ_21_PLUS_3)) {
            if (bet.betType.getValue() == betType.getValue()) {
                return true;
            }
        }
        return false;
    }
    
    /**
     * Only type, amount and position are copied; the gift-chip slots get 0, 0L and an empty id.
     */
    public static List<Bet> betInfosToBets(List<BetsNotification.BetInfo> betInfos){
    	return Utils.map(betInfos, (betInfo)->new Bet(betInfo.betType, betInfo.amount,
    			betInfo.position, 0, 0L, ""));
    }

    /**
     * Any type other than NO_JACKPOT, null included, counts as supported.
     */
    public static boolean jackpotTypeSupported(JackpotType type) {
        return type != JackpotType.NO_JACKPOT;
    }

    public static class Cards {
        public static boolean isSameValue(GameCard first, GameCard second) {
            // Suits are ignored; only the card values are compared.
            return first.value == second.value;
        }

        public static boolean isHigher(GameCard first, GameCard second) {
            // Uses the protocol's numeric order of card values, so the result follows that order
            // and not a game's scoring.
            return first.value.getValue() > second.value.getValue();
        }

        public static boolean isLower(GameCard first, GameCard second) {
            return first.value.getValue() < second.value.getValue();
        }

        public static String getCardCode(GameCard card) {
            // Suit letter first, then the value code, e.g. a ten gives its suit letter followed by
            // "t".
            return getCode(card.suit) + getCode(card.value);
        }

        public static String getCode(CardValue value) {
            // Protocol's order: two to ace.
            int number = value.getValue() + 2;
            // Numbers below 10 are written as digits, and higher values use the first letter of
            // the constant name, so TEN gives "t".
            return number < 10 ? Integer.toString(number) : value.name().substring(0, 1).toLowerCase();
        }

        public static String getCode(CardSuit suit) {
            // The first letter of the suit's constant name, in lower case.
            return suit.name().substring(0, 1).toLowerCase();
        }

        /**
         * Values below TEN are kept, and TEN and above move down by one, so TEN and the value just
         * before it share the same offset.
         */
        public static int getOffset(CardValue cardValue) {
            int result = cardValue.getValue();
            if (result >= CardValue.TEN.getValue()) {
                result--;
            }
            return result;
        }

        /**
         * Applies the same shift to the card's zero-based face index, measured against the
         * protocol number of TEN.
         */
        public static int getOffset(Card card) {
            int result = card.getFaceZeroBasedIndex();
            if (result >= CardValue.TEN.getValue()) {
                result--;
            }
            return result;
        }

        /**
         * Packs the value into the bits above the low byte and the suit into the low byte, each
         * plus one so neither part is zero. For example, suit 2 and value 8 give (9 << 8) | 3 =
         * 2307.
         */
        public static int toInteger(GameCard card) {
            int suit = card.suit.getValue() + 1;
            int value = card.value.getValue() + 1;

            return (value << 8) | suit;
        }

        /**
         * Reverses toInteger: 2307 & 0xFF = 3 gives suit 2, and 2307 >> 8 = 9 gives value 8.
         * Numbers that match no constant leave a null suit or value in the card.
         */
        public static GameCard fromInt(int integer) {
            CardSuit suit = suitFromInt((integer & 0xFF) - 1);
            CardValue value = valueFromInt((integer >> 8) - 1);
            return new GameCard(suit, value);
        }

        @Nullable
        private static CardValue valueFromInt(int integer) {
            for (CardValue value : CardValue.values()) {
                if (value.getValue() == integer) {
                    return value;
                }
            }
            return null;
        }

        @Nullable
        private static CardSuit suitFromInt(int integer) {
            for (CardSuit suit : CardSuit.values()) {
                if (suit.getValue() == integer) {
                    return suit;
                }
            }
            return null;
        }
    }

    /**
     * Exactly one of password and token receives cred, chosen by isPass.
     */
    public static class LoginBundle {
        public final String login;
        public final String password;
        public final String token;

        public LoginBundle(String login, String cred, boolean isPass) {
            this.login = login;
            this.password = isPass ? cred : null;
            this.token = isPass ? null : cred;
        }

        /**
         * Because this checks for null, a bundle built with isPass and a null cred reports false.
         */
        public boolean isPassword() {
            return password != null;
        }
    }
    
    static class Bets {
    	
    	static int RouletteBetType = 1;
    	static int HiloBetType = 0;
    	
    	private interface Mapper {
    		com.bralevo.live.proto.common.Bet map(BetType betType, int position, String gameState,
    				long amount, Integer gcAmount, Long gcValue, String gcId);
    	}
    	
    	/**
    	 * The mapper is picked once, so an unsupported category throws before any bet is added.
    	 * Each confirmed bet adds its cash bet first, only if amount is positive, and then its
    	 * gift-chip bets. For example, gcAmounts {2}, gcValues {500} and gcBonusIds {"x"} add two
    	 * bets of 500, each with gcAmount 1, gcValue 500 and id "x".
    	 */
    	static void fillBets(PlaceBetsRequest.Builder request, GameType type, ConfirmBetInfo[] bets) {
			final Mapper mapper = mapper(type);
    		for (ConfirmBetInfo bet : bets) {
    			if (bet.amount > 0) {
    				request.bets.add(mapper.map(bet.betType, bet.position, bet.type, bet.amount, null, null, null));
    			}
				// gcValues and gcBonusIds are indexed in step with gcAmounts and must be at least
				// as long. Each group i adds gcAmount separate bets of one chip each.
				for (int i = 0; i < bet.gcAmounts.length; i++) {
					long gcValue = bet.gcValues[i];
					int gcAmount = bet.gcAmounts[i];
					String gcId = bet.gcBonusIds[i];
					for (int j = 0; j < gcAmount; j++) {
						// The bet amount equals the chip's value because each Bet carries exactly
						// one chip.
						request.bets.add(mapper.map(bet.betType, bet.position, bet.type, gcValue, 1, gcValue, gcId));
					}
				}
			}
    	}
    	
		/**
		 * Only Blackjack sends the seat position; Baccarat, Roulette and HiLo always send position
		 * 0.
		 */
		private static Mapper mapper(GameType type) {
			switch (type.category) {
				case Baccarat:
					return (betTypeId,position,gameState,amount,gcAmount,gcValue,gcId) -> 
							new Bet(betTypeId, amount, 0, gcAmount, gcValue, gcId);
				case Blackjack:
					return (betTypeId,position,gameState,amount,gcAmount,gcValue,gcId) -> 
							new Bet(betTypeId, amount, position, gcAmount, gcValue, gcId);
				case Roulette:
					return (betTypeId,position,gameState,amount,gcAmount,gcValue,gcId) -> 
							new Bet(betTypeId, amount, 0, gcAmount, gcValue, gcId);
				case HiLo:
					return (betTypeId,position,gameState,amount,gcAmount,gcValue,gcId) -> 
							new Bet(betTypeId, amount, 0, gcAmount, gcValue, gcId);
				default:
					throw new IllegalArgumentException(
							"L2 confirm is not supported for game " + type.category.getFullName());
				}
		}

    	/**
    	 * Pairs each blackjack bet number with its short confirm code; entries with a null code
    	 * can never be found by fromConfirmType.
    	 */
    	enum BlackjackBetType {
    		ANTE(0, "ante"), PLAYER_PAIR(1, "ppp"), DEALER_PAIR(2, "dpp"), BJ_PLUS_3(3, "bjp3"),
    		DOUBLE_BET(4, null), INSURANCE_BET(5, null),
    		BEHIND_SEAT_ANTE(6, null), BEHIND_SEAT_PLAYER_PERFECT_PAIR(7, null), BEHIND_SEAT_21_PLUS_3(8, null);
    		
    		public final int value;
    		public final String confirmType;

			private BlackjackBetType(int value, String confirmType) {
				this.value = value;
				this.confirmType = confirmType;
			}
			
			/**
			 * Returns the first entry whose code equals confirm, e.g. "ppp" gives PLAYER_PAIR; an
			 * unknown code throws.
			 */
			static BlackjackBetType fromConfirmType(String confirm) {
				for (BlackjackBetType type : values()) {
					if (type.confirmType != null && type.confirmType.equals(confirm)) {
						return type;
					}
				}
				throw new IllegalArgumentException("Unknown BJ confirm type " + confirm);
			}
    	}

    	/**
    	 * Links the protocol's baccarat bet numbers to board positions; the EGALITE entries have
    	 * no position.
    	 */
    	enum BaccaratBetType {
    		BANKER(200, BaccaratPlayerPosition.BANKER), PLAYER(201, BaccaratPlayerPosition.PLAYER), 
    		TIE(202, BaccaratPlayerPosition.TIE), PLAYER_PAIR(203, BaccaratPlayerPosition.PLAYER_PAIR), 
    		BANKER_PAIR(204, BaccaratPlayerPosition.BANKER_PAIR), PERFECT_PAIR(205, BaccaratPlayerPosition.PERFECT_PAIR),
    		EITHER_PAIR(206, BaccaratPlayerPosition.EITHER_PAIR), BIG(207, BaccaratPlayerPosition.BIG),
    		SMALL(208, BaccaratPlayerPosition.SMALL),
    		EGALITE_0(209, null), EGALITE_1(210, null), EGALITE_2(211, null), EGALITE_3(212, null), 
    		EGALITE_4(213, null), EGALITE_5(214, null), EGALITE_6(215, null), EGALITE_7(216, null),
    		EGALITE_8(217, null), EGALITE_9(218, null);
    		
    		public final int value;
    		public final BaccaratPlayerPosition position;
    		
    		
			private BaccaratBetType(int value, BaccaratPlayerPosition position) {
				this.value = value;
				this.position = position;
			}
			
			/**
			 * Matches on the position's id, so EGALITE entries are never returned and an unmatched
			 * id throws.
			 */
			static BaccaratBetType fromPosition(int position) {
				for (BaccaratBetType type : values()) {
					if (type.position != null && type.position.id == position) {
						return type;
					}
				}
				throw new IllegalArgumentException("Unknown baccarat position " + position);
			}
			
			@Nullable
			static BaccaratPlayerPosition fromLive2Id(int id) {
				for (BaccaratBetType type : values()) {
					if (type.value == id) {
						return type.position;
					}
				}
				return null;
			}
			
    	}
    }
    
    /**
     * Adds one entry per bet type in iteration order, nulls included for ids with no position, so
     * the result is as long as the input.
     */
    public static Collection<BaccaratPlayerPosition> mapBaccaratIds(Collection<BetType> betTypes) {
    	List<BaccaratPlayerPosition> positions = new ArrayList<>();
    	for (BetType betType : betTypes) {
			positions.add(Bets.BaccaratBetType.fromLive2Id(betType.getValue()));
		}
    	return positions;
    }
    
}
