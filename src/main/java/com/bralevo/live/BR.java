/*
 * Assigns each data-binding name used by the app a fixed int id, from _all at 0 up to visible at
 * 189, one per line with no gaps and no repeats. The names run in ASCII order, uppercase before
 * lowercase, and the ids follow that order, so adding a name mid-list renumbers everything after
 * it. The class holds no state and no methods; other code reads the constants directly.
 */
package com.bralevo.live;

/**
 * Holds only static final int literals, so Java copies each value into any class that reads it at
 * compile time; a class built against an older numbering keeps the old ints until it is recompiled
 * too.
 */
public class BR {
    /**
     * Id 0 is reserved for _all, which Android data binding treats as a change to every bindable
     * property at once rather than to any single one.
     */
    public static final int _all = 0;
    public static final int action = 1;
    public static final int actionIcon = 2;
    public static final int activePosition = 3;
    public static final int adapter = 4;
    public static final int alertErrorText = 5;
    public static final int alertTextVisible = 6;
    public static final int allChips = 7;
    public static final int amount = 8;
    public static final int animationDuration = 9;
    public static final int animationUpdate = 10;
    public static final int areDefault = 11;
    public static final int availableSortCriterias = 12;
    public static final int background = 13;
    public static final int backgroundColor = 14;
    public static final int balanceManager = 15;
    public static final int betManager = 16;
    public static final int betStats = 17;
    public static final int bettingRoundOver = 18;
    public static final int bias = 19;
    /**
     * bjContext (20) and bjcontext (21) differ only in letter case; Java treats them as separate
     * names, and uppercase C sorts first, so bjContext gets the lower id.
     */
    public static final int bjContext = 20;
    public static final int bjcontext = 21;
    public static final int branding = 22;
    public static final int brandingContext = 23;
    public static final int cancelButtonClickListener = 24;
    public static final int cancelButtonText = 25;
    public static final int canceledHands = 26;
    public static final int caption = 27;
    public static final int cardBublesVisible = 28;
    public static final int cards = 29;
    public static final int cardsUpdate = 30;
    public static final int checked = 31;
    /**
     * chip (32) and selectedChip (147) are unrelated ids; an id depends on the full spelling only,
     * so names sharing a word do not sit together.
     */
    public static final int chip = 32;
    public static final int cleanCardBubles = 33;
    public static final int clientBalance = 34;
    public static final int closeListener = 35;
    public static final int completeBetsState = 36;
    public static final int config = 37;
    public static final int confirmButtonSelected = 38;
    public static final int content = 39;
    public static final int contentDescription = 40;
    public static final int context = 41;
    public static final int controller = 42;
    public static final int currencySignVisible = 43;
    public static final int currentActionType = 44;
    public static final int currentContext = 45;
    public static final int currentDecisionTime = 46;
    public static final int currentDesk = 47;
    public static final int currentLevel = 48;
    public static final int currentNeighborsDistrict = 49;
    public static final int currentStreamType = 50;
    public static final int currentTableName = 51;
    public static final int data = 52;
    public static final int dealerInfo = 53;
    public static final int dealerMessage = 54;
    public static final int dealerMessageText = 55;
    public static final int digitalOverlay = 56;
    public static final int disabledPositions = 57;
    public static final int discoballPortraitVisible = 58;
    public static final int discoballVisible = 59;
    public static final int earlyInsurance = 60;
    public static final int eligiblePositions = 61;
    public static final int expanded = 62;
    public static final int favorites = 63;
    public static final int fingerprintStatus = 64;
    public static final int focusBinding = 65;
    public static final int free = 66;
    public static final int freeSeatsCount = 67;
    public static final int gameCode = 68;
    public static final int gameContext = 69;
    public static final int gameFlowState = 70;
    public static final int gameLimit = 71;
    /**
     * gameLimit (71) comes directly before gameLimits (72) because a name that is a prefix of
     * another sorts ahead of it; they are distinct ids.
     */
    public static final int gameLimits = 72;
    public static final int goldenChips = 73;
    public static final int goldenPanelExpanded = 74;
    public static final int hand = 75;
    public static final int handleVisibility = 76;
    public static final int handler = 77;
    public static final int hasConfirmedBet = 78;
    public static final int hasJackpotBet = 79;
    public static final int hasNewMessage = 80;
    /**
     * hideChips (81) and showChips (154) are independent ids far apart in the numbering; nothing
     * in this class links a pair of opposite flags.
     */
    public static final int hideChips = 81;
    public static final int hideFullButtonAvailable = 82;
    public static final int highlighted = 83;
    public static final int hiloContext = 84;
    public static final int hint = 85;
    public static final int hintTextVisible = 86;
    public static final int icon = 87;
    public static final int icons = 88;
    public static final int inFloatingLobby = 89;
    public static final int info = 90;
    public static final int insuranceAvailable = 91;
    public static final int insured = 92;
    /**
     * The is-prefixed names sort as plain strings: isEnabled, isSplit, isVisible and isWatcher
     * take 93 to 96, unaffected by the unprefixed visible at 189.
     */
    public static final int isEnabled = 93;
    public static final int isSplit = 94;
    public static final int isVisible = 95;
    public static final int isWatcher = 96;
    public static final int italianTableInfo = 97;
    public static final int item = 98;
    public static final int jackpotAlwaysOn = 99;
    public static final int jackpotEnabled = 100;
    public static final int jackpotImageUrl = 101;
    public static final int jackpotInfo = 102;
    public static final int jackpotLevel = 103;
    public static final int jackpotMessage = 104;
    public static final int jackpotOn = 105;
    public static final int jackpotState = 106;
    public static final int key = 107;
    public static final int levels = 108;
    public static final int listener = 109;
    public static final int lobbyBalance = 110;
    public static final int lobbySettingsInitialized = 111;
    public static final int mainSeat = 112;
    public static final int manager = 113;
    public static final int maxLimitText = 114;
    public static final int message = 115;
    public static final int minLimitText = 116;
    public static final int minusEnabled = 117;
    public static final int model = 118;
    public static final int moreInfoClickListener = 119;
    public static final int multiplaceBetAllowed = 120;
    /**
     * myLastActivePosition (121), myPosition (122), myPositionIndex (123): L sorts before P, and
     * myPosition precedes its extension myPositionIndex.
     */
    public static final int myLastActivePosition = 121;
    public static final int myPosition = 122;
    public static final int myPositionIndex = 123;
    public static final int name = 124;
    public static final int needDrawBubbles = 125;
    public static final int nickname = 126;
    public static final int number = 127;
    public static final int occupiedSeatsCount = 128;
    public static final int odd = 129;
    public static final int page = 130;
    public static final int player = 131;
    public static final int playerBubbleVisible = 132;
    public static final int playerPositionStats = 133;
    public static final int plusEnabled = 134;
    public static final int popupInfo = 135;
    public static final int position = 136;
    public static final int presenter = 137;
    public static final int rangeBarAdapter = 138;
    public static final int regularChips = 139;
    public static final int remainingTime = 140;
    public static final int requestedSeatCount = 141;
    public static final int rightCaptionColor = 142;
    public static final int rouletteContext = 143;
    public static final int roundResults = 144;
    public static final int seat = 145;
    /**
     * selected (146) through selectedRoom (151) form a contiguous run because they share the
     * prefix; selected, as the bare prefix, comes first.
     */
    public static final int selected = 146;
    public static final int selectedChip = 147;
    public static final int selectedEarlyAction = 148;
    public static final int selectedItem = 149;
    public static final int selectedPath = 150;
    public static final int selectedRoom = 151;
    public static final int sendEnabled = 152;
    public static final int settings = 153;
    public static final int showChips = 154;
    public static final int showDot = 155;
    public static final int showGCTooltip = 156;
    /**
     * showSideBets (157) precedes shown (158): at the fifth character uppercase S (code 83) sorts
     * before lowercase n (code 110).
     */
    public static final int showSideBets = 157;
    public static final int shown = 158;
    public static final int small = 159;
    public static final int sortCriteria = 160;
    public static final int splitSeat = 161;
    public static final int stake = 162;
    public static final int stakeBettingMode = 163;
    public static final int state = 164;
    public static final int stats = 165;
    public static final int stringValue = 166;
    public static final int sum = 167;
    /**
     * tableTexture (168) comes before tablesCountText (169) by the same rule, T before s, even
     * though tables reads as the longer word.
     */
    public static final int tableTexture = 168;
    public static final int tablesCountText = 169;
    public static final int tablesInitialized = 170;
    public static final int text = 171;
    public static final int textColor = 172;
    public static final int tooltipText = 173;
    public static final int tutorialClickListener = 174;
    public static final int ubjTakenSeats = 175;
    public static final int underlineEnabled = 176;
    public static final int unfilteredTablesCount = 177;
    public static final int unreadMessagesCount = 178;
    public static final int uri = 179;
    public static final int value = 180;
    public static final int version = 181;
    public static final int vertical = 182;
    public static final int videoSize = 183;
    public static final int viewController = 184;
    public static final int viewMode = 185;
    /**
     * viewMode (185), viewModeAutoSwitchLocked (186) and viewModel (187) show both rules together:
     * the bare prefix first, then A before l.
     */
    public static final int viewModeAutoSwitchLocked = 186;
    public static final int viewModel = 187;
    public static final int visibilityController = 188;
    /**
     * visible holds 189, the highest id, so the table has 190 entries counting _all; a new name
     * sorting after it would take 190 without shifting anything.
     */
    public static final int visible = 189;
}
