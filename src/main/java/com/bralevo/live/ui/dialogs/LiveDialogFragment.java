package com.bralevo.live.ui.dialogs;

import android.content.DialogInterface;
import android.support.v4.app.DialogFragment;

public class LiveDialogFragment extends DialogFragment {
    private OnDismissListener onDismissListener;

    public interface OnDismissListener {
        void onDismiss();
    }

    public void setOnDismissListener(OnDismissListener onDismissListener) {
        this.onDismissListener = onDismissListener;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        // A dialog torn down with its host is dismissed after the fragment has left it.
        if (onDismissListener != null && isAdded()) onDismissListener.onDismiss();
    }
}
