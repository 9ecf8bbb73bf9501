/*
 * Binds the in-game menu, eleven MenuItemView items, to a MenuGameViewModel. Each item gets a
 * fixed MenuPreset once. The model then drives three things: the tips item's visibility from
 * tipsEnabled, the alpha of the lobby and leave-table items from canLeave, and the chat item's dot
 * from chatModel.hasNewMessage. Those three observables are registered as local fields 0 to 2, so
 * their changes set dirty bits and trigger a rebind. executeBindings then recomputes only the
 * groups whose masks match the consumed bits.
 */
package com.bralevo.live.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.bralevo.live.BR;
import com.bralevo.live.logic.menu.MenuGameViewModel;
import com.bralevo.live.utils.KotlinBindingUtils;

public class MenuGameBinding extends android.databinding.ViewDataBinding  {

    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = null;
    // views
    @NonNull
    private final com.bralevo.live.ui.views.MenuItemView mboundView0;
    @NonNull
    private final com.bralevo.live.ui.views.MenuItemView mboundView1;
    @NonNull
    private final com.bralevo.live.ui.views.MenuItemView mboundView10;
    @NonNull
    private final com.bralevo.live.ui.views.MenuItemView mboundView2;
    @NonNull
    private final com.bralevo.live.ui.views.MenuItemView mboundView3;
    @NonNull
    private final com.bralevo.live.ui.views.MenuItemView mboundView4;
    @NonNull
    private final com.bralevo.live.ui.views.MenuItemView mboundView5;
    @NonNull
    private final com.bralevo.live.ui.views.MenuItemView mboundView6;
    @NonNull
    private final com.bralevo.live.ui.views.MenuItemView mboundView7;
    @NonNull
    private final com.bralevo.live.ui.views.MenuItemView mboundView8;
    @NonNull
    private final com.bralevo.live.ui.views.MenuItemView mboundView9;
    // variables
    @Nullable
    private MenuGameViewModel mModel;

    /**
     * Takes several top-level views; the first serves as the binding root. The 3 counts the
     * observed fields chatModel, tipsEnabled and canLeave.
     */
    public MenuGameBinding(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull View[] roots) {
        super(bindingComponent, roots[0], 3);
        // Maps all roots into 11 slots, one per menu item; slot 10 is the leave-table item.
        final Object[] bindings = mapBindings(bindingComponent, roots, 11, sIncludes, sViewsWithIds);
        this.mboundView0 = (com.bralevo.live.ui.views.MenuItemView) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (com.bralevo.live.ui.views.MenuItemView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView10 = (com.bralevo.live.ui.views.MenuItemView) bindings[10];
        this.mboundView10.setTag(null);
        this.mboundView2 = (com.bralevo.live.ui.views.MenuItemView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (com.bralevo.live.ui.views.MenuItemView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (com.bralevo.live.ui.views.MenuItemView) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (com.bralevo.live.ui.views.MenuItemView) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView6 = (com.bralevo.live.ui.views.MenuItemView) bindings[6];
        this.mboundView6.setTag(null);
        this.mboundView7 = (com.bralevo.live.ui.views.MenuItemView) bindings[7];
        this.mboundView7.setTag(null);
        this.mboundView8 = (com.bralevo.live.ui.views.MenuItemView) bindings[8];
        this.mboundView8.setTag(null);
        this.mboundView9 = (com.bralevo.live.ui.views.MenuItemView) bindings[9];
        this.mboundView9.setTag(null);
        // Tags every root, not only the first, so each maps back to this binding.
        setRootTag(roots);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Flag 5 (0x20) alone rebinds everything: it lies inside the masks 0x3f, 0x39,
                // 0x2a and 0x2c, as well as the preset branch.
                mDirtyFlags = 0x20L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only the model is accepted. Any other id returns false.
        if (BR.model == variableId) {
            setModel((MenuGameViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Sets flag 3 (0x8), which lies in 0x39, 0x2a and 0x2c. A new model therefore re-reads all
     * three observables and re-registers listeners on them.
     */
    public void setModel(@Nullable MenuGameViewModel Model) {
        this.mModel = Model;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(BR.model);
        super.requestRebind();
    }
    @Nullable
    public MenuGameViewModel getModel() {
        return mModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The local ids match the updateRegistration indexes in executeBindings: 0 is chatModel, 1
        // is tipsEnabled and 2 is canLeave.
        switch (localFieldId) {
            case 0 :
                return onChangeModelChatModel((com.bralevo.live.logic.chat.ChatController.ViewModel) object, fieldId);
            case 1 :
                return onChangeModelTipsEnabled((android.databinding.ObservableBoolean) object, fieldId);
            case 2 :
                return onChangeModelCanLeave((android.databinding.ObservableBoolean) object, fieldId);
        }
        return false;
    }
    private boolean onChangeModelChatModel(com.bralevo.live.logic.chat.ChatController.ViewModel ModelChatModel, int fieldId) {
        // A whole-object change sets 0x1; a change reported with field id 80 sets 0x10, the
        // hasNewMessage flag. Both lie only in mask 0x39, so only the chat dot is recomputed.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == 80) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeModelTipsEnabled(android.databinding.ObservableBoolean ModelTipsEnabled, int fieldId) {
        // Sets 0x2, which lies in 0x2a, so only the tips item's visibility is recomputed.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeModelCanLeave(android.databinding.ObservableBoolean ModelCanLeave, int fieldId) {
        // Sets 0x4, which lies in 0x2c, so only the two alpha values are recomputed.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copying and clearing under the lock keeps changes made during this pass for the next
        // one.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.bralevo.live.logic.menu.MenuGameViewModel model = mModel;
        android.databinding.ObservableBoolean modelCanLeave = null;
        boolean modelCanLeaveBoolean = false;
        float modelCanLeaveViewAlpha = 0f;
        com.bralevo.live.logic.chat.ChatController.ViewModel modelChatModel = null;
        android.databinding.ObservableBoolean modelTipsEnabled = null;
        boolean modelTipsEnabledBoolean = false;
        int modelTipsEnabled1 = 0;
        boolean modelChatModelNewMessage = false;

        // 0x3f covers bits 0 to 5, so this block is skipped only when no model-related or initial
        // bit is set.
        if ((dirtyFlags & 0x3fL) != 0) {

            if ((dirtyFlags & 0x39L) != 0) {

                    if (model != null) {
                        // read model.chatModel
                        modelChatModel = model.getChatModel();
                    }
                    // Re-points listener 0 at the current chatModel, or drops it when the chat
                    // model is null. An old chat model from a replaced model then stops causing
                    // rebinds.
                    updateRegistration(0, modelChatModel);


                // With a null model or chatModel the dot stays false.
                if (modelChatModel != null) {
                    // read model.chatModel.hasNewMessage
                    modelChatModelNewMessage = modelChatModel.getHasNewMessage();
                }
            }
            if ((dirtyFlags & 0x2aL) != 0) {

                    if (model != null) {
                        // read model.tipsEnabled
                        modelTipsEnabled = model.getTipsEnabled();
                    }
                    updateRegistration(1, modelTipsEnabled);


                // A null tipsEnabled leaves the value false, and false is still passed to the
                // converter.
                if (modelTipsEnabled != null) {
                    // read model.tipsEnabled.get()
                    modelTipsEnabledBoolean = modelTipsEnabled.get();
                }


                    // read convertBoolToVisibility(model.tipsEnabled.get())
                    modelTipsEnabled1 = KotlinBindingUtils.convertBoolToVisibility(modelTipsEnabledBoolean);
            }
            if ((dirtyFlags & 0x2cL) != 0) {

                    if (model != null) {
                        // read model.canLeave
                        modelCanLeave = model.getCanLeave();
                    }
                    updateRegistration(2, modelCanLeave);


                if (modelCanLeave != null) {
                    // read model.canLeave.get()
                    modelCanLeaveBoolean = modelCanLeave.get();
                }
                if((dirtyFlags & 0x2cL) != 0) {
                    if(modelCanLeaveBoolean) {
                            dirtyFlags |= 0x80L;
                    }
                    else {
                            dirtyFlags |= 0x40L;
                    }
                }

                // read model.canLeave.get() ? 1.0f : 0.4f
                modelCanLeaveViewAlpha = modelCanLeaveBoolean ? 1.0f : 0.4f;
            }
        }
        // One-time presets, indexed by slot: 0 is LOBBY, 2 is TIPS, 4 is CHAT and 10 is
        // LEAVE_TABLE.
        if ((dirtyFlags & 0x20L) != 0) {

            this.mboundView0.setPreset(com.bralevo.live.logic.menu.MenuPreset.LOBBY);
            this.mboundView1.setPreset(com.bralevo.live.logic.menu.MenuPreset.DEPOSIT);
            this.mboundView10.setPreset(com.bralevo.live.logic.menu.MenuPreset.LEAVE_TABLE);
            this.mboundView2.setPreset(com.bralevo.live.logic.menu.MenuPreset.TIPS);
            this.mboundView3.setPreset(com.bralevo.live.logic.menu.MenuPreset.ADD_MONEY);
            this.mboundView4.setPreset(com.bralevo.live.logic.menu.MenuPreset.CHAT);
            this.mboundView5.setPreset(com.bralevo.live.logic.menu.MenuPreset.LIMITS);
            this.mboundView6.setPreset(com.bralevo.live.logic.menu.MenuPreset.STATISTICS);
            this.mboundView7.setPreset(com.bralevo.live.logic.menu.MenuPreset.HISTORY);
            this.mboundView8.setPreset(com.bralevo.live.logic.menu.MenuPreset.SETTINGS);
            this.mboundView9.setPreset(com.bralevo.live.logic.menu.MenuPreset.HELP);
        }
        if ((dirtyFlags & 0x2cL) != 0) {

            // View.setAlpha exists from API 11, so older builds skip the fade.
            if (getBuildSdkInt() >= 11) {

                    // Only the first and last slots, the lobby and leave-table items, follow
                    // canLeave.
                    this.mboundView0.setAlpha(modelCanLeaveViewAlpha);
                    this.mboundView10.setAlpha(modelCanLeaveViewAlpha);
            }
        }
        if ((dirtyFlags & 0x2aL) != 0) {

            // Of all the items, only the TIPS item's visibility is model-driven.
            this.mboundView2.setVisibility(modelTipsEnabled1);
        }
        if ((dirtyFlags & 0x39L) != 0) {

            // Shows or hides the dot on the CHAT item only.
            this.mboundView4.setShowDot(modelChatModelNewMessage);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): model.chatModel
        flag 1 (0x2L): model.tipsEnabled
        flag 2 (0x4L): model.canLeave
        flag 3 (0x8L): model
        flag 4 (0x10L): model.chatModel.hasNewMessage
        flag 5 (0x20L): null
        flag 6 (0x40L): model.canLeave.get() ? 1.0f : 0.4f
        flag 7 (0x80L): model.canLeave.get() ? 1.0f : 0.4f
    flag mapping end*/

    @NonNull
    public static MenuGameBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        // Uses the app-wide default DataBindingComponent.
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static MenuGameBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Inflates the menu_game layout through DataBindingUtil, which creates this binding for
        // it.
        return android.databinding.DataBindingUtil.<MenuGameBinding>inflate(inflater, com.bralevo.live.R.layout.menu_game, root, attachToRoot, bindingComponent);
    }

}
