package com.bralevo.live.hilo;

import android.content.Intent;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.bralevo.live.R;
import com.bralevo.live.core.api.GameType;
import com.bralevo.live.hilo.bets.HiloTablePosition;
import com.bralevo.live.lobby.L2TableId;
import com.bralevo.live.lobby.LobbyContext;
import com.bralevo.live.lobby.Table;
import com.bralevo.live.lobby.TableViewModel;
import com.bralevo.live.logic.Event;
import com.bralevo.live.logic.GameContext;
import com.bralevo.live.logic.GameState;
import com.bralevo.live.logic.JoinTableData;
import com.bralevo.live.navigation.Live2GameJoinRequestHandler;
import com.bralevo.live.ui.activity.LoginActivity;
import com.bralevo.live.utils.U;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.Collections;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** J6: from login, joining the Hi-Lo table hilo1 over Live2, betting through its rounds, leaving. */
@RunWith(RobolectricTestRunner.class)
public class HiloGameTest {
    private HiloPhoneActivity game;

    @Test
    public void playsHiloRoundsAndLeavesForTheLobby() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.login)).setText("hilda");
        ((EditText) login.findViewById(R.id.password)).setText("hilda-pass");
        login.findViewById(R.id.login_button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        shadowOf(U.app()).clearNextStartedActivities();

        L2TableId id = new L2TableId("hilo1");
        Table table = new Table(id, 0, GameType.HiLo, false, false, new TableViewModel(id, "Hi-Lo", ""), null, null, null);
        LobbyContext.getInstance().setPendingJoinRequest(new Live2GameJoinRequestHandler(new JoinTableData(table, null, 0)));
        U.eventQueue().postEvent(Event.EVENT_REQUEST_TABLE_JOIN);
        idle(0);
        Intent intent = shadowOf(U.app()).getNextStartedActivity();
        assertEquals(HiloPhoneActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals(GameState.GAME_SCREEN, GameContext.getInstance().getGameState());
        assertNull(LobbyContext.getInstance().getPendingJoinRequest());
        assertEquals(Collections.singletonList("s_mobile_480p_hilo"), U.app().getApiFactory().getGameAPI().getDigitalOverlay().streams);

        game = Robolectric.buildActivity(HiloPhoneActivity.class, intent).setup().get();
        idle(0);
        assertEquals("Hi-Lo · Mia", text(R.id.hilo_table));
        assertEquals("9♥", text(R.id.hilo_card));
        assertEquals("History: 9♥ Q♠ 4♣ 9♥", text(R.id.hilo_history));
        assertEquals("Statistics: 4♣×1 9♥×1 Q♠×1", text(R.id.hilo_stats));

        ViewGroup places = game.findViewById(R.id.hilo_places);
        places.getChildAt(HiloTablePosition.HIGHER.betPosition).performClick();
        places.getChildAt(HiloTablePosition.HIGHER.betPosition).performClick();
        assertEquals("Higher $2.00", ((TextView) places.getChildAt(0)).getText().toString());
        game.findViewById(R.id.hilo_confirm).performClick();
        idle(0);
        assertEquals("Balance: $998.00", text(R.id.hilo_balance));

        idle(15);
        assertEquals("K♠", text(R.id.hilo_card));
        assertEquals("History: 9♥ Q♠ 4♣ 9♥ K♠", text(R.id.hilo_history));
        assertEquals("Statistics: 4♣×1 9♥×1 K♠×1", text(R.id.hilo_stats));
        assertEquals("You win $3.00", text(R.id.hilo_win));
        assertEquals("Balance: $1,001.00", text(R.id.hilo_balance));

        places.getChildAt(HiloTablePosition.LOWER.betPosition).performClick();
        game.findViewById(R.id.hilo_confirm).performClick();
        idle(0);
        assertEquals("Balance: $1,000.00", text(R.id.hilo_balance));
        idle(15);
        assertEquals("The round is cancelled: a new shoe is brought.", text(R.id.hilo_message));
        assertEquals("Balance: $1,001.00", text(R.id.hilo_balance));
        assertEquals("Lower $0.00", ((TextView) places.getChildAt(2)).getText().toString());

        HiloContext context = (HiloContext) GameContext.getInstance().getContext(GameType.HiLo);
        assertTrue(context.isMultiplaceBetAllowed());
        idle(15);
        assertFalse(context.isMultiplaceBetAllowed());

        game.onBackPressed();
        idle(0);
        assertEquals(GameState.LOBBY_SCREEN, GameContext.getInstance().getGameState());
    }

    private static void idle(int seconds) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
    }

    private String text(int id) {
        return ((TextView) game.findViewById(id)).getText().toString();
    }
}
