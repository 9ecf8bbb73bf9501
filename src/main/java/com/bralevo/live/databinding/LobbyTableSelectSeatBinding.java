/*
 * Binds the lobby seat-selection layout to a SelectSeatPresenter and a background color int. The
 * layout has a root ConstraintLayout, a close button, an "any seat" button, a title, and seven
 * included seat-number layouts. Setters and child changes set bits in mDirtyFlags and request a
 * rebind. executeBindings then takes and clears those bits under the lock and updates only the
 * views whose masks match, before running the seven child bindings. Clicks on the close and
 * any-seat buttons go through two numbered callbacks into _internalCallbackOnClick, which calls
 * the presenter only if one is set.
 */
package com.bralevo.live.databinding;

import android.arch.lifecycle.LifecycleOwner;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.bralevo.live.BR;

/**
 * Implements the click-callback listener so that both OnClickListener instances created in the
 * constructor route back here, told apart by their source id.
 */
public class LobbyTableSelectSeatBinding extends android.databinding.ViewDataBinding implements android.databinding.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Sized for 11 binding slots, the same count passed to mapBindings in the constructor.
        sIncludes = new android.databinding.ViewDataBinding.IncludedLayouts(11);
        // The root, slot 0, includes the same seat-number layout seven times, filling slots 3
        // through 9.
        sIncludes.setIncludes(0, 
            new String[] {"lobby_select_seat_number", "lobby_select_seat_number", "lobby_select_seat_number", "lobby_select_seat_number", "lobby_select_seat_number", "lobby_select_seat_number", "lobby_select_seat_number"},
            new int[] {3, 4, 5, 6, 7, 8, 9},
            new int[] {com.bralevo.live.R.layout.lobby_select_seat_number, com.bralevo.live.R.layout.lobby_select_seat_number, com.bralevo.live.R.layout.lobby_select_seat_number, com.bralevo.live.R.layout.lobby_select_seat_number, com.bralevo.live.R.layout.lobby_select_seat_number, com.bralevo.live.R.layout.lobby_select_seat_number, com.bralevo.live.R.layout.lobby_select_seat_number});
        // The title has an id but no bound expression, so it is looked up by id into slot 10.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.bralevo.live.R.id.title_select_seat, 10);
    }
    // views
    @NonNull
    public final android.widget.ImageView closeButton;
    /**
     * The root view, whose background color is set from mBackground.
     */
    @NonNull
    private final android.support.constraint.ConstraintLayout mboundView0;
    @Nullable
    public final com.bralevo.live.databinding.LobbySelectSeatNumberBinding seat1;
    @Nullable
    public final com.bralevo.live.databinding.LobbySelectSeatNumberBinding seat2;
    @Nullable
    public final com.bralevo.live.databinding.LobbySelectSeatNumberBinding seat3;
    @Nullable
    public final com.bralevo.live.databinding.LobbySelectSeatNumberBinding seat4;
    @Nullable
    public final com.bralevo.live.databinding.LobbySelectSeatNumberBinding seat5;
    @Nullable
    public final com.bralevo.live.databinding.LobbySelectSeatNumberBinding seat6;
    @Nullable
    public final com.bralevo.live.databinding.LobbySelectSeatNumberBinding seat7;
    @NonNull
    public final android.support.v7.widget.AppCompatTextView seatAny;
    @NonNull
    public final android.support.v7.widget.AppCompatTextView titleSelectSeat;
    // variables
    @Nullable
    private com.bralevo.live.lobby.SelectSeatPresenter mPresenter;
    /**
     * Applied as a color int through setBackgroundColor, never as a resource id.
     */
    @Nullable
    private int mBackground;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback2;
    /**
     * Created with source id 2, which the click switch routes to onSeatClicked with the Any seat.
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback3;

    public LobbyTableSelectSeatBinding(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The 7 is the number of observed local fields: the seven seat bindings handled by cases 0
        // to 6 of onFieldChange.
        super(bindingComponent, root, 7);
        // Walks the view tree once and returns an 11-entry array indexed by the slot numbers set
        // up in the static block.
        final Object[] bindings = mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds);
        this.closeButton = (android.widget.ImageView) bindings[1];
        this.closeButton.setTag(null);
        this.mboundView0 = (android.support.constraint.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Seats take the include slots in reverse: seat1 gets slot 9, the last include, and seat7
        // gets slot 3, the first.
        this.seat1 = (com.bralevo.live.databinding.LobbySelectSeatNumberBinding) bindings[9];
        setContainedBinding(this.seat1);
        this.seat2 = (com.bralevo.live.databinding.LobbySelectSeatNumberBinding) bindings[8];
        setContainedBinding(this.seat2);
        this.seat3 = (com.bralevo.live.databinding.LobbySelectSeatNumberBinding) bindings[7];
        setContainedBinding(this.seat3);
        this.seat4 = (com.bralevo.live.databinding.LobbySelectSeatNumberBinding) bindings[6];
        setContainedBinding(this.seat4);
        this.seat5 = (com.bralevo.live.databinding.LobbySelectSeatNumberBinding) bindings[5];
        setContainedBinding(this.seat5);
        this.seat6 = (com.bralevo.live.databinding.LobbySelectSeatNumberBinding) bindings[4];
        setContainedBinding(this.seat6);
        this.seat7 = (com.bralevo.live.databinding.LobbySelectSeatNumberBinding) bindings[3];
        setContainedBinding(this.seat7);
        this.seatAny = (android.support.v7.widget.AppCompatTextView) bindings[2];
        this.seatAny.setTag(null);
        // No tag is cleared here, because this view was found by its id rather than by a binding
        // tag.
        this.titleSelectSeat = (android.support.v7.widget.AppCompatTextView) bindings[10];
        // Stores this binding on the root view so that the view can later be mapped back to it.
        setRootTag(root);
        // listeners
        mCallback2 = new android.databinding.generated.callback.OnClickListener(this, 1);
        mCallback3 = new android.databinding.generated.callback.OnClickListener(this, 2);
        // Marks everything dirty so the first executeBindings pass sets up every view.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns flag 9 (0x200) rather than OR-ing it in. It still rebinds everything:
                // 0x200 & 0x280 and 0x200 & 0x300 are both non-zero, so the presenter and
                // background branches run along with the one-time setup branch.
                mDirtyFlags = 0x200L;
        }
        // Children are invalidated too, so they repaint in the same pass in which
        // executeBindingsOn runs them.
        seat7.invalidateAll();
        seat6.invalidateAll();
        seat5.invalidateAll();
        seat4.invalidateAll();
        seat3.invalidateAll();
        seat2.invalidateAll();
        seat1.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Pending work exists if this binding has any dirty bit or any child reports pending work.
        // The checks stop at the first hit, starting with seat7.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (seat7.hasPendingBindings()) {
            return true;
        }
        if (seat6.hasPendingBindings()) {
            return true;
        }
        if (seat5.hasPendingBindings()) {
            return true;
        }
        if (seat4.hasPendingBindings()) {
            return true;
        }
        if (seat3.hasPendingBindings()) {
            return true;
        }
        if (seat2.hasPendingBindings()) {
            return true;
        }
        if (seat1.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Any id other than the presenter and the background returns false, so the caller knows
        // this layout has no such variable.
        if (BR.presenter == variableId) {
            setPresenter((com.bralevo.live.lobby.SelectSeatPresenter) variable);
        }
        else if (BR.background == variableId) {
            // The background needs a non-null Integer, because unboxing null throws a
            // NullPointerException.
            setBackground((Integer) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Sets flag 7 (0x80), which the 0x280 mask in executeBindings picks up to re-read
     * anyButtonBackground and hand the presenter to every seat.
     */
    public void setPresenter(@Nullable com.bralevo.live.lobby.SelectSeatPresenter Presenter) {
        this.mPresenter = Presenter;
        synchronized(this) {
            mDirtyFlags |= 0x80L;
        }
        notifyPropertyChanged(BR.presenter);
        super.requestRebind();
    }
    @Nullable
    public com.bralevo.live.lobby.SelectSeatPresenter getPresenter() {
        return mPresenter;
    }
    /**
     * Sets flag 8 (0x100), which the 0x300 mask picks up to repaint the root color.
     */
    public void setBackground(int Background) {
        this.mBackground = Background;
        synchronized(this) {
            mDirtyFlags |= 0x100L;
        }
        notifyPropertyChanged(BR.background);
        super.requestRebind();
    }
    public int getBackground() {
        return mBackground;
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        seat7.setLifecycleOwner(lifecycleOwner);
        seat6.setLifecycleOwner(lifecycleOwner);
        seat5.setLifecycleOwner(lifecycleOwner);
        seat4.setLifecycleOwner(lifecycleOwner);
        seat3.setLifecycleOwner(lifecycleOwner);
        seat2.setLifecycleOwner(lifecycleOwner);
        seat1.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeSeat5((com.bralevo.live.databinding.LobbySelectSeatNumberBinding) object, fieldId);
            case 1 :
                return onChangeSeat6((com.bralevo.live.databinding.LobbySelectSeatNumberBinding) object, fieldId);
            case 2 :
                return onChangeSeat7((com.bralevo.live.databinding.LobbySelectSeatNumberBinding) object, fieldId);
            case 3 :
                return onChangeSeat1((com.bralevo.live.databinding.LobbySelectSeatNumberBinding) object, fieldId);
            case 4 :
                return onChangeSeat2((com.bralevo.live.databinding.LobbySelectSeatNumberBinding) object, fieldId);
            case 5 :
                return onChangeSeat3((com.bralevo.live.databinding.LobbySelectSeatNumberBinding) object, fieldId);
            case 6 :
                return onChangeSeat4((com.bralevo.live.databinding.LobbySelectSeatNumberBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeSeat5(com.bralevo.live.databinding.LobbySelectSeatNumberBinding Seat5, int fieldId) {
        // Only a whole-object change (field id 0) sets the seat's bit; any other field id returns
        // false, and nothing is marked dirty.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeSeat6(com.bralevo.live.databinding.LobbySelectSeatNumberBinding Seat6, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeSeat7(com.bralevo.live.databinding.LobbySelectSeatNumberBinding Seat7, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeSeat1(com.bralevo.live.databinding.LobbySelectSeatNumberBinding Seat1, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeSeat2(com.bralevo.live.databinding.LobbySelectSeatNumberBinding Seat2, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeSeat3(com.bralevo.live.databinding.LobbySelectSeatNumberBinding Seat3, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeSeat4(com.bralevo.live.databinding.LobbySelectSeatNumberBinding Seat4, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // The flags are copied and cleared under the lock. A change that arrives while binding
        // runs then sets fresh bits for the next pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.bralevo.live.lobby.SelectSeatPresenter presenter = mPresenter;
        android.graphics.drawable.Drawable presenterAnyButtonBackground = null;
        // Defaults to 0 until setBackground is called; as a color int, 0 is fully transparent.
        int background = mBackground;

        if ((dirtyFlags & 0x280L) != 0) {
            if (presenter != null) {
                // read presenter.anyButtonBackground
                presenterAnyButtonBackground = presenter.getAnyButtonBackground();
            }
        }
        // One-time setup, run only on the invalidateAll pass. The numbers are zero-based: seat1
        // shows 0 and seat7 shows 6.
        if ((dirtyFlags & 0x200L) != 0) {
            this.closeButton.setOnClickListener(mCallback2);
            this.seat1.setNumber(0);
            this.seat2.setNumber(1);
            this.seat3.setNumber(2);
            this.seat4.setNumber(3);
            this.seat5.setNumber(4);
            this.seat6.setNumber(5);
            this.seat7.setNumber(6);
            this.seatAny.setOnClickListener(mCallback3);
        }
        if ((dirtyFlags & 0x300L) != 0) {
            // Runs on the first pass or after setBackground; a setPresenter change alone (0x80)
            // leaves the color untouched.
            this.mboundView0.setBackgroundColor(background);
        }
        // Every seat gets the presenter even when it is null, so the children drop a presenter
        // that was cleared.
        if ((dirtyFlags & 0x280L) != 0) {
            this.seat1.setPresenter(presenter);
            this.seat2.setPresenter(presenter);
            this.seat3.setPresenter(presenter);
            this.seat4.setPresenter(presenter);
            this.seat5.setPresenter(presenter);
            this.seat6.setPresenter(presenter);
            this.seat7.setPresenter(presenter);
            android.databinding.adapters.ViewBindingAdapter.setBackground(this.seatAny, presenterAnyButtonBackground);
        }
        // Runs after the child variables are set above, so each child binds the new presenter and
        // number in this same pass.
        executeBindingsOn(seat7);
        executeBindingsOn(seat6);
        executeBindingsOn(seat5);
        executeBindingsOn(seat4);
        executeBindingsOn(seat3);
        executeBindingsOn(seat2);
        executeBindingsOn(seat1);
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        switch(sourceId) {
            case 1: {
                // presenter && presenter.hide()
                boolean presenterJavaLangObjectNull = false;
                // The presenter is read at click time, so a click before setPresenter, or after it
                // is set to null, does nothing.
                com.bralevo.live.lobby.SelectSeatPresenter presenter = mPresenter;

                presenterJavaLangObjectNull = (presenter) != (null);
                if (presenterJavaLangObjectNull) {


                    presenter.hide();
                }
                break;
            }
            case 2: {
                // presenter && presenter.onSeatClicked(Any)
                boolean presenterJavaLangObjectNull = false;
                com.bralevo.live.lobby.SelectSeatPresenter presenter = mPresenter;

                presenterJavaLangObjectNull = (presenter) != (null);
                if (presenterJavaLangObjectNull) {


                    // Passes the Any singleton instead of a numbered seat.
                    presenter.onSeatClicked(com.bralevo.live.lobby.SelectSeatPresenter.SeatNumber.Any.INSTANCE);
                }
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): seat5
        flag 1 (0x2L): seat6
        flag 2 (0x4L): seat7
        flag 3 (0x8L): seat1
        flag 4 (0x10L): seat2
        flag 5 (0x20L): seat3
        flag 6 (0x40L): seat4
        flag 7 (0x80L): presenter
        flag 8 (0x100L): background
        flag 9 (0x200L): null
    flag mapping end*/

    @NonNull
    public static LobbyTableSelectSeatBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        // Uses the app-wide default DataBindingComponent.
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static LobbyTableSelectSeatBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Inflates the lobby_table_select_seat layout through DataBindingUtil, which creates this
        // binding for its root.
        return android.databinding.DataBindingUtil.<LobbyTableSelectSeatBinding>inflate(inflater, com.bralevo.live.R.layout.lobby_table_select_seat, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static LobbyTableSelectSeatBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static LobbyTableSelectSeatBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Inflates with no parent and binds the detached root directly.
        return bind(inflater.inflate(com.bralevo.live.R.layout.lobby_table_select_seat, null, false), bindingComponent);
    }
    @NonNull
    public static LobbyTableSelectSeatBinding bind(@NonNull android.view.View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static LobbyTableSelectSeatBinding bind(@NonNull android.view.View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // A view not inflated from this layout lacks this tag, and binding it throws a
        // RuntimeException that names the tag found.
        if (!"layout/lobby_table_select_seat_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new LobbyTableSelectSeatBinding(bindingComponent, view);
    }
}
