/*
 * Tests rules in RouletteResponseHandler and in the Live2Utils jackpot parsers. Each test drives
 * them with hand-built protobuf messages and reads results back from the GameContext singleton and
 * its per-game contexts. The jackpot test depends on its order of steps. It registers a config
 * under an id, keeps the JackpotInfo found by that id, and then switches the selected game between
 * HiLo and Roulette. Each time it parses a game config again and checks limits, coverage and the
 * always-on flag on that same object. The last test covers findJpLevel's matching over a list with
 * incomplete entries.
 */
package com.bralevo.live.newlive2.responsehandlers;

import com.bralevo.live.core.api.GameType;
import com.bralevo.live.logic.GameContext;
import com.bralevo.live.logic.bets.JackpotInfo;
import com.bralevo.live.logic.bets.JackpotState;
import com.bralevo.live.newlive2.Live2Utils;
import com.bralevo.live.proto.common.JackpotConfig;
import com.bralevo.live.proto.common.JackpotLevel;
import com.bralevo.live.proto.common.JackpotLevelState;
import com.bralevo.live.proto.common.JackpotType;
import com.bralevo.live.proto.game.GameResultStatistics;
import com.bralevo.live.proto.game.GameResultStatistics.GameResultStatistic;
import com.bralevo.live.proto.game.GameResultStatistics.RangeStatistic;
import com.bralevo.live.proto.game.GameTableInfo;
import com.bralevo.live.proto.game.JoinResponse.JackpotGameConfig;
import com.bralevo.live.protocol.WheelPosition;
import com.bralevo.live.roulette.RouletteContext;
import com.bralevo.live.utils.U;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.Collections;
import java.util.EnumSet;
import java.util.List;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class RouletteRulesTest {
    private final RouletteResponseHandler handler = new RouletteResponseHandler(U.app().getApiFactory());

    @Test
    public void limitsAreNullWithoutRouletteTableInfo() {
        // With only an empty limits list and no roulette table info, makeLimits returns null.
        assertNull(handler.makeLimits(new GameTableInfo.Builder().limits(Collections.emptyList()).build()));
    }

    @Test
    public void statsSkipAStatisticWithoutAWheelPosition() {
        // Selecting roulette first gives GameContext a RouletteContext for the stats to be stored
        // in.
        GameContext.getInstance().selectNewGame(null, GameType.Roulette);
        // The first statistic puts 4 at WHEEL_0's slot; the second has no wheel position, so it
        // must be passed over without touching any slot or failing.
        handler.onRouletteStats(new GameResultStatistics(Collections.singletonList(new RangeStatistic(50,
                Arrays.asList(new GameResultStatistic(null, 4, WheelPosition.WHEEL_0), new GameResultStatistic(7, 9, null))))));
        // All 37 entries stay zero except index 0, which gets WHEEL_0's 4.
        int[] expected = new int[37];
        expected[0] = 4;
        assertArrayEquals(expected, ((RouletteContext) GameContext.getInstance().getContext(GameType.Roulette)).getStats());
    }

    @Test
    public void jackpotGameConfigSetsTheButtonModesLimitsAndCoverageOnlyForRoulette() {
        JackpotLevel gold = new JackpotLevel(JackpotLevel.Level.LEVEL_1);
        JackpotConfig config = new JackpotConfig(null, Collections.singletonList(new JackpotConfig.JackpotLevelConfig(gold, null, null)),
                JackpotType.JACKPOT_TICKER, "jp-rules");
        // Parsed before this test selects a game, the config yields an empty set of offered
        // states.
        assertEquals(Collections.emptySet(), Live2Utils.parseJackpotGameConfig(game(config, JackpotGameConfig.ButtonMode.ON)));
        // After this call the info is found by the config's id string; later asserts check the
        // same object after each parse.
        Live2Utils.parseJackpotConfig(config, Collections.emptyList());
        JackpotInfo info = GameContext.getInstance().getJackpotInfo("jp-rules");

        GameContext.getInstance().selectNewGame(null, GameType.HiLo);
        // With HiLo and button mode OFF, ON and OFF are offered and the state becomes OFF. The
        // minimum 100 comes from game()'s Limit(100, 5000), while max coverage stays unset because
        // the game is not roulette.
        assertEquals(EnumSet.of(JackpotState.ON, JackpotState.OFF), Live2Utils.parseJackpotGameConfig(game(config, JackpotGameConfig.ButtonMode.OFF)));
        assertEquals(JackpotState.OFF, GameContext.getInstance().getAbstractContext().getJackpotState());
        assertEquals(Long.valueOf(100), info.getMinLimit());
        assertNull(info.getMaxCoverage());

        GameContext.getInstance().selectNewGame(null, GameType.Roulette);
        // With roulette selected, mode ON sets the state to ON, and the 18 passed in game() now
        // reaches the info as max coverage.
        Live2Utils.parseJackpotGameConfig(game(config, JackpotGameConfig.ButtonMode.ON));
        assertEquals(JackpotState.ON, GameContext.getInstance().getAbstractContext().getJackpotState());
        assertEquals(Integer.valueOf(18), info.getMaxCoverage());
        // ALWAYS_ON offers only that one state and also marks the info as always on.
        assertEquals(EnumSet.of(JackpotState.ALWAYS_ON), Live2Utils.parseJackpotGameConfig(game(config, JackpotGameConfig.ButtonMode.ALWAYS_ON)));
        assertTrue(info.isJackpotAlwaysOn());
    }

    private static JackpotGameConfig game(JackpotConfig config, JackpotGameConfig.ButtonMode mode) {
        // Every config built here shares the 100 to 5000 limit and the 18, and differs only in
        // button mode.
        return new JackpotGameConfig(config, mode, new JackpotGameConfig.Limit(100L, 5000L), 18, Collections.emptyList());
    }

    @Test
    public void findJpLevelTakesTheFirstMatchAndSkipsStatesWithoutALevel() {
        JackpotLevelState first = new JackpotLevelState(new JackpotLevel(JackpotLevel.Level.LEVEL_2), 2L);
        // The list puts a state with no level, then one whose level has a null Level, ahead of two
        // LEVEL_2 states. findJpLevel must pass over the first two and return the earlier LEVEL_2
        // state, by identity.
        List<JackpotLevelState> states = Arrays.asList(new JackpotLevelState(null, 0L),
                new JackpotLevelState(new JackpotLevel((JackpotLevel.Level) null), 1L), first,
                new JackpotLevelState(new JackpotLevel(JackpotLevel.Level.LEVEL_2), 3L));
        assertSame(first, Live2Utils.findJpLevel(states, JackpotLevel.Level.LEVEL_2));
        // With no LEVEL_3 state in the list, the result is null.
        assertNull(Live2Utils.findJpLevel(states, JackpotLevel.Level.LEVEL_3));
    }
}
