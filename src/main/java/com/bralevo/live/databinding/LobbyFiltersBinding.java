/*
 * Keeps the lobby filter panel in step with a FiltersViewController through three observed
 * objects: the controller, its visibility controller and its model. Setting the controller, or a
 * property change on any of the three, sets dirty bits. executeBindings then re-reads the
 * visibility controller or the model only when its mask matches, re-registers what it read, and
 * updates panel visibility or the check box. Taps flow the other way, from the check box to the
 * controller.
 */
package com.bralevo.live.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.bralevo.live.BR;
import com.bralevo.live.lobby.FiltersViewController;
import com.bralevo.live.lobby.FiltersViewModel;
import com.bralevo.live.utils.KotlinBindingUtils;
import com.bralevo.live.utils.VisibilityController;

/**
 * Binds the lobby_filters layout: the panel shows while its controller's visibility controller is
 * shown, and its check box follows and sets the jackpot-only setting (click source id 1).
 */
public class LobbyFiltersBinding extends android.databinding.ViewDataBinding implements android.databinding.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = null;
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    public final android.widget.CheckBox jackpotOnly;
    // variables
    @Nullable
    private FiltersViewController mController;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback1;

    public LobbyFiltersBinding(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Three observed fields: 0 is the controller, 1 its visibility controller and 2 its model,
        // matching the cases in onFieldChange.
        super(bindingComponent, root, 3);
        final Object[] bindings = mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.jackpotOnly = (android.widget.CheckBox) bindings[1];
        this.jackpotOnly.setTag(null);
        setRootTag(root);
        // listeners
        mCallback1 = new android.databinding.generated.callback.OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x40 lies inside both read masks and also triggers the listener branch, so on
                // its own it redoes every binding.
                mDirtyFlags = 0x40L;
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
        if (BR.controller == variableId) {
            setController((FiltersViewController) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setController(@Nullable FiltersViewController Controller) {
        // Watches the controller as field 0, so its own property changes reach onFieldChange; bit
        // 0x8 then forces both reads in executeBindings.
        updateRegistration(0, Controller);
        this.mController = Controller;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(BR.controller);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // A whole-controller change sets 0x1, which both masks contain, so visibility and
                // the check box are both re-read.
                if (fieldId == 0) {
                    synchronized(this) {
                            mDirtyFlags |= 0x1L;
                    }
                    return true;
                }
                return false;
            case 1 :
                // For the visibility controller, a whole-object change sets 0x2 and field 158 sets
                // 0x10; both lie only in the 0x5b mask, so only visibility is redone.
                if (fieldId == 0 || fieldId == 158) {
                    synchronized(this) {
                            mDirtyFlags |= fieldId == 0 ? 0x2L : 0x10L;
                    }
                    return true;
                }
                return false;
            case 2 :
                // The model works the same way with 0x4 and 0x20, which lie only in the 0x6d mask,
                // so only the check box is redone.
                if (fieldId == 0 || fieldId == 153) {
                    synchronized(this) {
                            mDirtyFlags |= fieldId == 0 ? 0x4L : 0x20L;
                    }
                    return true;
                }
                return false;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        FiltersViewController controller = mController;
        boolean controllerVisibilityControllerShown = false;
        boolean controllerModelSettingsJackpotOnly = false;

        // Mask 0x5b covers the controller, its visibility controller, the shown flag, a newly set
        // controller variable and invalidate-all.
        if ((dirtyFlags & 0x5bL) != 0) {
            // read controller.visibilityController.shown
            VisibilityController controllerVisibilityController = controller != null ? controller.getVisibilityController() : null;
            // Re-registered on each read, so field 1 tracks whichever visibility controller the
            // controller returns now.
            updateRegistration(1, controllerVisibilityController);
            if (controllerVisibilityController != null) {
                // With no controller or visibility controller, shown stays false, and that false
                // is what the panel's visibility is converted from.
                controllerVisibilityControllerShown = controllerVisibilityController.isShown();
            }
        }
        if ((dirtyFlags & 0x6dL) != 0) {
            // read controller.model.settings.jackpotOnly
            FiltersViewModel controllerModel = controller != null ? controller.getModel() : null;
            // Field 2 is likewise re-pointed at the model the controller returns now; a missing
            // controller or model leaves the box unchecked.
            updateRegistration(2, controllerModel);
            if (controllerModel != null) {
                controllerModelSettingsJackpotOnly = controllerModel.getSettings().getJackpotOnly();
            }
        }
        if ((dirtyFlags & 0x5bL) != 0) {
            this.mboundView0.setVisibility(KotlinBindingUtils.convertBoolToVisibility(controllerVisibilityControllerShown));
        }
        if ((dirtyFlags & 0x6dL) != 0) {
            this.jackpotOnly.setChecked(controllerModelSettingsJackpotOnly);
        }
        // Only invalidate-all attaches the click callback, so it is set on the first pass and
        // after each full invalidation.
        if ((dirtyFlags & 0x40L) != 0) {
            this.jackpotOnly.setOnClickListener(mCallback1);
        }
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // This is the only click callback, so sourceId is not checked; isChecked already reflects
        // the tap, because a CheckBox toggles before its click listener runs.
        FiltersViewController controller = mController;
        if (controller != null) {
            controller.onJackpotOnlyClick(jackpotOnly.isChecked());
        }
    }

    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): controller
        flag 1 (0x2L): controller.visibilityController
        flag 2 (0x4L): controller.model
        flag 3 (0x8L): controller variable
        flag 4 (0x10L): controller.visibilityController.shown
        flag 5 (0x20L): controller.model.settings
        flag 6 (0x40L): null (invalidate all)
    flag mapping end*/
}
