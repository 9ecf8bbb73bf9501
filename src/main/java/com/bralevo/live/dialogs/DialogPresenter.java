/*
 * Adds a dialog fragment tagged with its class name, committing even after state is saved.
 */
package com.bralevo.live.dialogs;

import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentManager;

public class DialogPresenter {

    public void show(FragmentManager fragmentManager, DialogFragment dialog) {
        fragmentManager.beginTransaction().add(dialog, dialog.getClass().getName()).commitAllowingStateLoss();
    }
}
