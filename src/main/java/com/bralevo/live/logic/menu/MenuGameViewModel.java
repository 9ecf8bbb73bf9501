package com.bralevo.live.logic.menu;

import android.databinding.ObservableBoolean;
import android.support.v4.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.bralevo.live.databinding.MenuGameBinding;
import com.bralevo.live.dialogs.DialogPresenter;
import com.bralevo.live.logic.Event;
import com.bralevo.live.logic.GameContext;
import com.bralevo.live.logic.chat.ChatController;
import com.bralevo.live.ui.dialogs.HelpDialogFragment;
import com.bralevo.live.ui.views.MenuItemView;
import com.bralevo.live.utils.U;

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

    /** Only the entries whose target the program has do something. */
    private void onItemClick(MenuPreset preset, FragmentActivity activity) {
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
            case CHAT:
                chat.markRead();
                return;
            case HELP:
                new DialogPresenter().show(activity.getSupportFragmentManager(), HelpDialogFragment.build(GameContext.getInstance().getSelectedGame().getTag()));
                return;
            default:
        }
    }
}
