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

    public static void setProgressDialog(boolean show) {
        FragmentActivity activity = U.app().getActivityContext();
        if (activity == null) return;
        FragmentManager fragmentManager = activity.getSupportFragmentManager();
        removeByTag(fragmentManager, ProgressDialogFragment.class.getName());
        if (!show) return;
        ProgressDialogFragment dialog = new ProgressDialogFragment();
        dialog.setCancelable(false);
        new DialogPresenter().show(fragmentManager, dialog);
    }

    public static void hideProgressDialog() {
        setProgressDialog(false);
    }

    public static void showCommunicationError() {
        FragmentActivity activity = U.app().getActivityContext();
        if (activity == null) return;
        new DialogPresenter().show(activity.getSupportFragmentManager(), new CommunicationErrorDialogFragment());
    }

    public static void removeByTag(FragmentManager fragmentManager, String tag) {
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

    public static class CommunicationErrorDialogFragment extends DialogFragment {
        @Override
        public Dialog onCreateDialog(Bundle savedInstanceState) {
            return new AlertDialog.Builder(getActivity())
                    .setMessage(R.string.communication_error)
                    .setPositiveButton(android.R.string.ok, null)
                    .create();
        }
    }
}
