/*
 * Binds one seat-number text view to a SelectSeatPresenter and an int number. The setters mark
 * dirty bits, and executeBindings then shows presenter.textFor(number + 1) and the presenter's
 * seat background on the view. A click listener created once in the constructor sends clicks to
 * presenter.onSeatClicked. Presenter and number are read at click time, so a click always uses the
 * latest values set. The inflate and bind factories create instances and require the layout's root
 * tag.
 */
package com.bralevo.live.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.bralevo.live.BR;
import com.bralevo.live.R;
import com.bralevo.live.lobby.SelectSeatPresenter;

public class LobbySelectSeatNumberBinding extends android.databinding.ViewDataBinding implements android.databinding.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = null;
    // views
    @NonNull
    private final android.support.v7.widget.AppCompatTextView mboundView0;
    // variables
    @Nullable
    private SelectSeatPresenter mPresenter;
    @Nullable
    private int mNumber;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback42;

    public LobbySelectSeatNumberBinding(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Only one view is bound: the root text view at index 0.
        final Object[] bindings = mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds);
        this.mboundView0 = (android.support.v7.widget.AppCompatTextView) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // listeners
        mCallback42 = new android.databinding.generated.callback.OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 is the invalidate-all bit and is part of every mask tested below (0x4, 0x5,
                // 0x7).
                mDirtyFlags = 0x4L;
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
        if (BR.presenter == variableId) {
            setPresenter((SelectSeatPresenter) variable);
        }
        else if (BR.number == variableId) {
            setNumber((Integer) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setPresenter(@Nullable SelectSeatPresenter Presenter) {
        this.mPresenter = Presenter;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.presenter);
        super.requestRebind();
    }
    @Nullable
    public SelectSeatPresenter getPresenter() {
        return mPresenter;
    }
    public void setNumber(int Number) {
        this.mNumber = Number;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.number);
        super.requestRebind();
    }
    public int getNumber() {
        return mNumber;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copy and reset happen together under the lock, so a setter running during the pass marks
        // bits for the next pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.bralevo.live.lobby.SelectSeatPresenter presenter = mPresenter;
        int numberVPlus1 = 0;
        java.lang.String presenterTextForNumberVPlus1JavaLangString = null;
        int number = mNumber;
        Drawable seatButtonBackground = null;

        // Any change recomputes the shown number. Trace: number = 2 gives numberVPlus1 = 3, so the
        // text is presenter.textFor(3).
        if ((dirtyFlags & 0x7L) != 0) {
            // read number + 1
            numberVPlus1 = number + 1;

            // The background depends only on the presenter, so a change to the number alone does
            // not read it again.
            if((dirtyFlags & 0x5L) != 0) {
                if(presenter != null) {
                    // read presenter.getSeatButtonBackground()
                    seatButtonBackground = presenter.getSeatButtonBackground();
                }
                // read presenter != null ? presenter.getSeatButtonBackground() : null
            }

            if((dirtyFlags & 0x7L) != 0) {
                // When the presenter is null, the text stays null and is written to the view as
                // null.
                if(presenter != null) {
                    // read presenter.textFor(number + 1)
                    presenterTextForNumberVPlus1JavaLangString = presenter.textFor(numberVPlus1);
                }
                // read presenter != null ? presenter.textFor(number + 1) : null
            }
        }
        // The listener is attached only on a full invalidate, such as the first pass after
        // construction. It needs no rebinding afterwards because it reads the current fields when
        // clicked.
        if ((dirtyFlags & 0x4L) != 0) {
            // read mboundView0.setOnClickListener(mCallback42)
            mboundView0.setOnClickListener(mCallback42);
        }
        if ((dirtyFlags & 0x7L) != 0) {
            // read mboundView0.setText(presenterTextForNumberVPlus1JavaLangString)
            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView0, presenterTextForNumberVPlus1JavaLangString);
        }
        if ((dirtyFlags & 0x5L) != 0) {
            // View.setBackground exists from API 16. On older devices the seat background is not
            // applied at all.
            if (getBuildSdkInt() >= 16) {
                // api target 16

                this.mboundView0.setBackground(seatButtonBackground);
            }
        }
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        boolean presenterNotNull = false;
        // presenter args
        com.bralevo.live.lobby.SelectSeatPresenter presenter = mPresenter;
        int number = mNumber;
        // presenter null check
        presenterNotNull = presenter != null;
        if (presenterNotNull) {
            // presenter callbacks
            presenter.onSeatClicked(com.bralevo.live.lobby.SelectSeatPresenter.SeatNumber.from(number));
        }
    }

    @NonNull
    public static LobbySelectSeatNumberBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static LobbySelectSeatNumberBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return DataBindingUtil.<LobbySelectSeatNumberBinding>inflate(inflater, R.layout.lobby_select_seat_number, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static LobbySelectSeatNumberBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static LobbySelectSeatNumberBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.lobby_select_seat_number, null, false), bindingComponent);
    }
    @NonNull
    public static LobbySelectSeatNumberBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static LobbySelectSeatNumberBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Only a view tagged "layout/lobby_select_seat_number_0" is accepted; anything else throws
        // a RuntimeException.
        if (!"layout/lobby_select_seat_number_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new LobbySelectSeatNumberBinding(bindingComponent, view);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are tracked, so only setPresenter and setNumber trigger rebinds.
        return false;
    }

    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): presenter
        flag 1 (0x2L): number
        flag 2 (0x4L): null (invalidate all)
    flag mapping end*/
}
