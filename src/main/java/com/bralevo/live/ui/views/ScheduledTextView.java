/*
 * Pulls text from a DataSource on a self-reposting one-second tick that starts on attach and is
 * cancelled on detach; setDataSource also refreshes at once.
 */
package com.bralevo.live.ui.views;

import android.content.Context;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;

import com.bralevo.live.utils.U;

/** Shows its data source's text, refreshed every second while attached. */
public class ScheduledTextView extends AppCompatTextView {
    private static final long PERIOD_MS = 1000;

    public interface DataSource {
        CharSequence getText();
    }

    private DataSource dataSource;
    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            refresh();
            // Each run posts itself again, so one chain keeps going until removeCallbacks stops
            // it.
            U.handler().postDelayed(this, PERIOD_MS);
        }
    };

    public ScheduledTextView(Context context) {
        super(context);
    }

    public ScheduledTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setDataSource(DataSource dataSource) {
        this.dataSource = dataSource;
        refresh();
    }

    private void refresh() {
        // Without a data source the text is cleared.
        setText(dataSource != null ? dataSource.getText() : null);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Pending ticks are removed before starting, so attaching again never runs two chains at
        // once.
        U.handler().removeCallbacks(tick);
        tick.run();
    }

    @Override
    protected void onDetachedFromWindow() {
        U.handler().removeCallbacks(tick);
        super.onDetachedFromWindow();
    }
}
