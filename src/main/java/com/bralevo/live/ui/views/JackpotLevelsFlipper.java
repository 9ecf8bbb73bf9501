/*
 * Shows one formatted amount per jackpot level in a ViewFlipper, rebuilding all children on each
 * setJackpotLevels call.
 */
package com.bralevo.live.ui.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;
import android.widget.ViewFlipper;

import com.bralevo.live.logic.bets.JackpotInfo;
import com.bralevo.live.utils.Utils;

import java.util.List;

/** Flips through one money line per jackpot level. */
public class JackpotLevelsFlipper extends ViewFlipper {

    public JackpotLevelsFlipper(Context context) {
        super(context);
    }

    public JackpotLevelsFlipper(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setJackpotLevels(List<JackpotInfo.JackpotLevel> levels) {
        // Old lines are removed first, so calling again replaces rather than appends.
        removeAllViews();
        for (JackpotInfo.JackpotLevel level : levels) {
            TextView text = new TextView(getContext());
            text.setText(Utils.formatMoneyString(level.amount));
            addView(text);
        }
        // Flipping runs only with two or more levels; one level stays shown and an empty list
        // leaves nothing, both with flipping stopped.
        if (levels.size() > 1) startFlipping();
        else stopFlipping();
    }
}
