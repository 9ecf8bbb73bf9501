/*
 * The in-game menu entries, each with a string resource used as the dialog title.
 * MenuGameViewModel switches on them and uses their names to find Urls constants and tagged views,
 * so the names must keep matching those.
 */
package com.bralevo.live.logic.menu;

import android.support.annotation.StringRes;

import com.bralevo.live.R;

/** The entries of the in-game menu, in the order of its layout. */
public enum MenuPreset {
    LOBBY(R.string.menu_lobby),
    DEPOSIT(R.string.menu_deposit),
    TIPS(R.string.menu_tips),
    ADD_MONEY(R.string.menu_add_money),
    CHAT(R.string.menu_chat),
    LIMITS(R.string.menu_limits),
    STATISTICS(R.string.menu_statistics),
    HISTORY(R.string.menu_history),
    SETTINGS(R.string.menu_settings),
    HELP(R.string.menu_help),
    LEAVE_TABLE(R.string.menu_leave_table);

    @StringRes
    public final int label;

    MenuPreset(@StringRes int label) {
        this.label = label;
    }
}
