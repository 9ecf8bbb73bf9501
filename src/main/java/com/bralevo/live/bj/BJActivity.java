/*
 * Builds a small vertical screen in code with a state text and a finish button, and closes itself
 * at once if no game is in progress. It listens on the event queue for the restored broken-game
 * state. When that arrives, the bet goes into the blackjack bet manager, the text shows the
 * formatted total with the player and dealer cards, the button is enabled and navigation is told
 * the game was restored. Pressing the button tells navigation to finish the broken game and closes
 * the screen.
 */
package com.bralevo.live.bj;

import android.os.Bundle;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bralevo.live.R;
import com.bralevo.live.bj.brokenGame.BrokenGameState;
import com.bralevo.live.logic.Event;
import com.bralevo.live.logic.EventQueue;
import com.bralevo.live.logic.GameContext;
import com.bralevo.live.ui.activity.AbstractLiveActivity;
import com.bralevo.live.utils.U;
import com.bralevo.live.utils.Utils;

/** The blackjack screen: shows a restored broken round until the player finishes it. */
public class BJActivity extends AbstractLiveActivity {
    private TextView state;
    private Button finish;

    private final EventQueue.EventListener listener = new EventQueue.EventListener() {
        @Override public <T> void onEvent(Event<T> event, T data) {
            if (event.getType() == Event.EventType.ON_BROKEN_GAME_STATE) {
                showBrokenGame(Event.EVENT_ON_BROKEN_GAME_STATE.getValue(data));
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        state = new TextView(this);
        finish = new Button(this);
        finish.setText(R.string.bj_finish_round);
        // Disabled until the broken-game state arrives, so the round cannot be finished before it
        // is shown.
        finish.setEnabled(false);
        finish.setOnClickListener(v -> {
            U.app().getNavigationManager().finishBrokenGame();
            finish();
        });
        root.addView(state);
        root.addView(finish);
        setContentView(root);
        // Registered before the in-game check, and onDestroy removes it even when the screen
        // finishes right away.
        U.eventQueue().addListener(listener);
        if (!GameContext.getInstance().isInGame()) {
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        // Removing the listener stops events from reaching a destroyed screen.
        U.eventQueue().removeListener(listener);
        super.onDestroy();
    }

    private void showBrokenGame(BrokenGameState brokenGame) {
        // Casts the context of the selected game, so this holds only while blackjack is the
        // selected game.
        BJContext context = (BJContext) GameContext.getInstance().getContext(GameContext.getInstance().getSelectedGame());
        context.getBetManager().setTotalBet(brokenGame.bet);
        // The total is read back from the bet manager, which holds the value set just above.
        state.setText(getString(R.string.bj_broken_round, Utils.formatMoneyString(context.getBetManager().getTotalBet()),
                brokenGame.playerCards.toString(), brokenGame.dealerCards.toString()));
        finish.setEnabled(true);
        U.app().getNavigationManager().onBrokenGameRestored();
    }
}
