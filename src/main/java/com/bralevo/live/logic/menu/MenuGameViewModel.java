package com.bralevo.live.logic.menu;

import android.app.AlertDialog;
import android.databinding.ObservableBoolean;
import android.support.v4.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bralevo.live.databinding.MenuGameBinding;
import com.bralevo.live.dialogs.DialogPresenter;
import com.bralevo.live.logic.Event;
import com.bralevo.live.logic.GameContext;
import com.bralevo.live.logic.Urls;
import com.bralevo.live.logic.chat.ChatController;
import com.bralevo.live.ui.dialogs.HelpDialogFragment;
import com.bralevo.live.ui.views.MenuItemView;
import com.bralevo.live.utils.U;
import com.bralevo.live.utils.web.WebViewerHelper;

/**
 * The in-game menu: TIPS only at a table with tips, LOBBY and LEAVE_TABLE usable while the player has
 * no confirmed bets in the round (the game sets canLeave), the dot on CHAT while a line is unread.
 */
public class MenuGameViewModel {
    private final ChatController chat;
    private final ObservableBoolean tipsEnabled = new ObservableBoolean();
    private final ObservableBoolean canLeave = new ObservableBoolean();

    public MenuGameViewModel(ChatController chat, boolean tipsEnabled) {
        this.chat = chat;
        this.tipsEnabled.set(tipsEnabled);
        canLeave.set(true);
    }

    public ChatController.ViewModel getChatModel() {
        return chat.getViewModel();
    }

    public ObservableBoolean getTipsEnabled() {
        return tipsEnabled;
    }

    public ObservableBoolean getCanLeave() {
        return canLeave;
    }

    /** Adds the menu's items to the container of a game screen, bound to this model. */
    public void inflate(ViewGroup container) {
        int first = container.getChildCount();
        MenuGameBinding.inflate(LayoutInflater.from(container.getContext()), container, true).setModel(this);
        for (int i = first; i < container.getChildCount(); i++) {
            container.getChildAt(i).setOnClickListener(item -> onItemClick(((MenuItemView) item).getPreset(), (FragmentActivity) item.getContext()));
        }
    }

    /**
     * Each entry leads to its target: a page of the config's urls by the entry's name, the chat lines, or
     * the screen's section tagged with the entry's name in a dialog. Back at a game screen is LOBBY.
     */
    public void onItemClick(MenuPreset preset, FragmentActivity activity) {
        switch (preset) {
            case LOBBY:
            case LEAVE_TABLE:
                if (!canLeave.get()) {
                    U.eventQueue().postEvent(Event.EVENT_DIALOG_ROUND_IN_PROGRESS);
                    return;
                }
                if (U.app().getLiveAPI().isOnLive1Table()) {
                    U.app().getLiveAPI().leaveTable(true);
                } else {
                    U.app().getApiFactory().getNewLiveApi().leaveTable();
                }
                activity.finish();
                return;
            case DEPOSIT:
            case TIPS:
            case ADD_MONEY:
            case SETTINGS:
                WebViewerHelper.INSTANCE.show(new WebViewerHelper.Builder(activity, Urls.valueOf(preset.name()).getUrl()));
                return;
            case CHAT:
                show(activity, preset, String.join("\n", chat.getLines()));
                chat.markRead();
                return;
            case LIMITS:
            case STATISTICS:
            case HISTORY:
                show(activity, preset, ((TextView) activity.getWindow().getDecorView().findViewWithTag(preset.name())).getText());
                return;
            case HELP:
                new DialogPresenter().show(activity.getSupportFragmentManager(), HelpDialogFragment.build(GameContext.getInstance().getSelectedGame().getTag()));
        }
    }

    private static void show(FragmentActivity activity, MenuPreset preset, CharSequence text) {
        new AlertDialog.Builder(activity).setTitle(preset.label).setMessage(text).setPositiveButton(android.R.string.ok, null).show();
    }
}
