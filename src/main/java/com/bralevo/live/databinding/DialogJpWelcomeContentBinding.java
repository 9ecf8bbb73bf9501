/*
 * Holds a welcome dialog's message and two click listeners and pushes them to the views lazily.
 * Each setter stores its value, sets a dirty bit and requests a rebind. executeBindings later
 * takes and clears the bits and updates only the views they cover. The first pass after
 * construction, or after any invalidateAll, attaches the click callbacks and sets the text; clicks
 * read the listener fields at tap time.
 */
package com.bralevo.live.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.bralevo.live.BR;

/**
 * Binds the dialog_jp_welcome_content layout: a message text and the tutorial and more-info
 * buttons, whose clicks come back through _internalCallbackOnClick with source ids 1 and 2.
 */
public class DialogJpWelcomeContentBinding extends android.databinding.ViewDataBinding implements android.databinding.generated.callback.OnClickListener.Listener {

    public interface ClickListener {
        void onClick();
    }

    /**
     * With no included layouts and no id-only views, mapBindings finds the four bound views by
     * their binding index alone.
     */
    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = null;
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.TextView mboundView1;
    @NonNull
    private final android.widget.Button mboundView2;
    @NonNull
    private final android.widget.Button mboundView3;
    // variables
    private int mMessage;
    @Nullable
    private ClickListener mTutorialClickListener;
    @Nullable
    private ClickListener mMoreInfoClickListener;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback1;
    @Nullable
    private final android.view.View.OnClickListener mCallback2;

    public DialogJpWelcomeContentBinding(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Zero locally observed fields: nothing is watched for changes, which is why onFieldChange
        // always returns false.
        super(bindingComponent, root, 0);
        final Object[] bindings = mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.Button) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (android.widget.Button) bindings[3];
        this.mboundView3.setTag(null);
        setRootTag(root);
        // listeners
        mCallback1 = new android.databinding.generated.callback.OnClickListener(this, 1);
        mCallback2 = new android.databinding.generated.callback.OnClickListener(this, 2);
        // Sets only the invalidate-all bit; executeBindings tests that bit in both branches, so
        // the first pass attaches the callbacks and sets the text.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, since 0x8 alone selects every branch; the field starts
                // as all ones, so a pass is pending even before this runs.
                mDirtyFlags = 0x8L;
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
        if (BR.message == variableId) {
            setMessage((Integer) variable);
        }
        else if (BR.tutorialClickListener == variableId) {
            setTutorialClickListener((ClickListener) variable);
        }
        else if (BR.moreInfoClickListener == variableId) {
            setMoreInfoClickListener((ClickListener) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * The message is a string resource id, later passed to TextView.setText(int); the text changes
     * only when the requested rebind runs executeBindings.
     */
    public void setMessage(int Message) {
        this.mMessage = Message;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.message);
        super.requestRebind();
    }
    /**
     * Bit 0x2 updates no view: the click handler reads this field at tap time, so a new listener
     * works on the next tap and null makes taps do nothing.
     */
    public void setTutorialClickListener(@Nullable ClickListener TutorialClickListener) {
        this.mTutorialClickListener = TutorialClickListener;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.tutorialClickListener);
        super.requestRebind();
    }
    public void setMoreInfoClickListener(@Nullable ClickListener MoreInfoClickListener) {
        this.mMoreInfoClickListener = MoreInfoClickListener;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.moreInfoClickListener);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Takes and clears the flags under the lock, so a setter that runs during this pass marks
        // a new pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int message = mMessage;
        // Only invalidate-all attaches the callbacks, so later passes do not set the button
        // listeners again.
        if ((dirtyFlags & 0x8L) != 0) {
            // read mboundView2.setOnClickListener(mCallback1)
            this.mboundView2.setOnClickListener(mCallback1);
            // read mboundView3.setOnClickListener(mCallback2)
            this.mboundView3.setOnClickListener(mCallback2);
        }
        // Mask 0x9 is message or invalidate-all: flags 0x1 after setMessage or 0x8 after
        // invalidateAll set the text, while 0x2 or 0x4 alone leave it.
        if ((dirtyFlags & 0x9L) != 0) {
            // read mboundView1.setText(message)
            this.mboundView1.setText(message);
        }
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        switch(sourceId) {
            case 1: {
                // Copies the field once so the null check and the call see the same listener; a
                // sourceId other than 1 or 2 does nothing.
                ClickListener tutorialClickListener = mTutorialClickListener;
                if (tutorialClickListener != null) {
                    tutorialClickListener.onClick();
                }
                break;
            }
            case 2: {
                ClickListener moreInfoClickListener = mMoreInfoClickListener;
                if (moreInfoClickListener != null) {
                    moreInfoClickListener.onClick();
                }
                break;
            }
        }
    }

    @NonNull
    public static DialogJpWelcomeContentBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static DialogJpWelcomeContentBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // The view must be this layout's root, marked by the tag the layout gives it; any other
        // tag, or none, throws instead of binding.
        if (!"layout/dialog_jp_welcome_content_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new DialogJpWelcomeContentBinding(bindingComponent, view);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): message
        flag 1 (0x2L): tutorialClickListener
        flag 2 (0x4L): moreInfoClickListener
        flag 3 (0x8L): null (invalidate all)
    flag mapping end*/
}
