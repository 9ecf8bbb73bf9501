/*
 * Static helpers that show progress and error dialogs on the activity the app reports as current,
 * adding each one through DialogPresenter. Two static fields are shared by all screens: the single
 * progress dialog, and one error saved while no activity was available. A saved error stays until
 * showPendingError is called, which a screen must do once it is current.
 */
package com.bralevo.live.dialogs;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;

import com.bralevo.live.R;
import com.bralevo.live.utils.U;

public class DialogHelper {
    /**
     * The progress dialog currently shown, or null; each setProgressDialog call replaces it.
     */
    private static ProgressDialogFragment progress;
    /**
     * An error saved while there was no activity; a later one overwrites it, so only the latest is
     * kept.
     */
    private static String pendingError;

    /** One progress dialog at a time, hidden from whichever screen it was shown on. */
    public static void setProgressDialog(boolean show) {
        // Dismisses the old dialog first even when showing, so two calls with true still leave a
        // single dialog.
        if (progress != null) {
            progress.dismissAllowingStateLoss();
            progress = null;
        }
        FragmentActivity activity = U.app().getActivityContext();
        // With no activity nothing is shown and progress stays null, so a later hide has nothing
        // to dismiss.
        if (activity == null || !show) return;
        progress = new ProgressDialogFragment();
        // Not cancelable, so only setProgressDialog(false) or another show removes it.
        progress.setCancelable(false);
        new DialogPresenter().show(activity.getSupportFragmentManager(), progress);
    }

    public static void hideProgressDialog() {
        setProgressDialog(false);
    }

    public static void showCommunicationError() {
        showError(U.app().getString(R.string.communication_error));
    }

    /** Shows the message on the screen in front; while a new one is starting, on that one. */
    public static void showError(String message) {
        FragmentActivity activity = U.app().getActivityContext();
        if (activity == null) {
            pendingError = message;
            return;
        }
        ErrorDialogFragment dialog = new ErrorDialogFragment();
        Bundle arguments = new Bundle();
        arguments.putString("message", message);
        dialog.setArguments(arguments);
        new DialogPresenter().show(activity.getSupportFragmentManager(), dialog);
    }

    public static void showPendingError() {
        // Cleared before showing, so that if there is still no activity showError saves the
        // message again rather than losing it.
        String message = pendingError;
        pendingError = null;
        if (message != null) showError(message);
    }

    public static void removeByTag(FragmentManager fragmentManager, String tag) {
        // Runs queued transactions first, so a fragment added but not yet committed can be found
        // by its tag.
        fragmentManager.executePendingTransactions();
        Fragment fragment = fragmentManager.findFragmentByTag(tag);
        if (fragment != null) fragmentManager.beginTransaction().remove(fragment).commitAllowingStateLoss();
    }

    public static class ProgressDialogFragment extends DialogFragment {
        @Override
        public Dialog onCreateDialog(Bundle savedInstanceState) {
            ProgressDialog dialog = new ProgressDialog(getActivity());
            dialog.setIndeterminate(true);
            return dialog;
        }
    }

    public static class ErrorDialogFragment extends DialogFragment {
        @Override
        public Dialog onCreateDialog(Bundle savedInstanceState) {
            // The message comes from the arguments set in showError; the OK button only closes the
            // dialog.
            return new AlertDialog.Builder(getActivity())
                    .setMessage(getArguments().getString("message"))
                    .setPositiveButton(android.R.string.ok, null)
                    .create();
        }
    }
}
