/*
 * A dialog whose content goes into a ViewStub, either from a layout id or by caller code, and
 * which can close itself after a delay and then run an optional callback.
 */
package com.bralevo.live.ui.dialogs;

import android.os.Bundle;
import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.FrameLayout;

import com.bralevo.live.utils.U;

public class JackpotDialogFragment extends LiveDialogFragment {
    private StubSetup stubSetup;
    private Runnable onProceed;

    public interface StubSetup {
        void setup(ViewStub contentStub);
    }

    public static JackpotDialogFragment newInstance(@LayoutRes int contentLayout, @Nullable Runnable onProceed) {
        // Sets the layout on the stub and inflates it at once, so the content takes the stub's
        // place in the frame.
        return newInstance(stub -> {
            stub.setLayoutResource(contentLayout);
            stub.inflate();
        }, onProceed);
    }

    public static JackpotDialogFragment newInstance(StubSetup stubSetup, @Nullable Runnable onProceed) {
        JackpotDialogFragment dialog = new JackpotDialogFragment();
        dialog.stubSetup = stubSetup;
        dialog.onProceed = onProceed;
        return dialog;
    }

    public void proceedDelayed(long ms) {
        // Dismisses only while still added, allowing state loss so it works after the host saved
        // its state; onProceed runs either way and may be null.
        U.handler().postDelayed(() -> {
            if (isAdded()) dismissAllowingStateLoss();
            if (onProceed != null) onProceed.run();
        }, ms);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        FrameLayout frame = new FrameLayout(inflater.getContext());
        ViewStub contentStub = new ViewStub(inflater.getContext());
        // The stub gets its parent before setup, because a ViewStub cannot inflate without one.
        frame.addView(contentStub);
        stubSetup.setup(contentStub);
        return frame;
    }
}
