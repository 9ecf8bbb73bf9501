/*
 * Binds one row of a lobby limits list from five inputs: a branding context, a text color, a game
 * limit, an odd-row flag and a selected flag. Each setter stores its value, sets one dirty bit
 * under the object's lock and requests a rebind. executeBindings later takes and clears those bits
 * and updates only the views whose inputs changed: the min and max bet texts, the text color of
 * the three labels, the checkmark's visibility and tint, and the row background. Instances come
 * from the inflate and bind factories, which check the root view's tag before constructing.
 */
package com.bralevo.live.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.bralevo.live.BR;
import com.bralevo.live.R;
import com.bralevo.live.core.api.GameLimits;
import com.bralevo.live.lobby.BrandingContext;
import com.bralevo.live.utils.KUtilsKt;
import com.bralevo.live.utils.KotlinBindingUtils;
import com.bralevo.live.utils.Utils;

public class LobbyLimitsItemBinding extends android.databinding.ViewDataBinding  {

    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = null;
    // views
    @NonNull
    public final android.widget.ImageView checkMark;
    @NonNull
    public final android.widget.TextView dash;
    @NonNull
    public final android.widget.TextView maxLimit;
    @NonNull
    private final android.support.constraint.ConstraintLayout mboundView0;
    @NonNull
    public final android.widget.TextView minLimit;
    // variables
    @Nullable
    private BrandingContext mBrandingContext;
    @Nullable
    private int mTextColor;
    @Nullable
    private GameLimits mGameLimit;
    @Nullable
    private boolean mOdd;
    @Nullable
    private boolean mSelected;

    public LobbyLimitsItemBinding(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // mapBindings collects five views by their binding index: 0 is the root layout, 1 the
        // checkmark, 2 minLimit, 3 dash and 4 maxLimit. The include and id tables are both null,
        // so no other views are looked up.
        final Object[] bindings = mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds);
        this.checkMark = (android.widget.ImageView) bindings[1];
        // Clears the lookup tag that mapBindings used to find this view; the root and the other
        // views get the same treatment below.
        this.checkMark.setTag(null);
        this.dash = (android.widget.TextView) bindings[3];
        this.dash.setTag(null);
        this.maxLimit = (android.widget.TextView) bindings[4];
        this.maxLimit.setTag(null);
        this.mboundView0 = (android.support.constraint.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.minLimit = (android.widget.TextView) bindings[2];
        this.minLimit.setTag(null);
        // Attaches this binding to the root, so DataBindingUtil can find it from the view later.
        setRootTag(root);
        // Marks everything dirty, so the first pass fills every view even when no setter has been
        // called yet.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x20 is the invalidate-all bit. Every mask tested in executeBindings (0x21,
                // 0x22, 0x24, 0x28, 0x30) contains it, so this single bit makes every block run.
                mDirtyFlags = 0x20L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit counts, including the invalidate-all bit, and means a pass is still
            // owed.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.brandingContext == variableId) {
            setBrandingContext((BrandingContext) variable);
        }
        else if (BR.textColor == variableId) {
            setTextColor((Integer) variable);
        }
        else if (BR.gameLimit == variableId) {
            setGameLimit((GameLimits) variable);
        }
        else if (BR.odd == variableId) {
            setOdd((Boolean) variable);
        }
        else if (BR.selected == variableId) {
            setSelected((Boolean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setBrandingContext(@Nullable BrandingContext BrandingContext) {
        this.mBrandingContext = BrandingContext;
        synchronized(this) {
            // Each setter ORs only its own bit. Several setters called before the next frame merge
            // into a single pass that sees all of their bits.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.brandingContext);
        super.requestRebind();
    }
    @Nullable
    public BrandingContext getBrandingContext() {
        return mBrandingContext;
    }
    public void setTextColor(int TextColor) {
        this.mTextColor = TextColor;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.textColor);
        super.requestRebind();
    }
    public int getTextColor() {
        return mTextColor;
    }
    public void setGameLimit(@Nullable GameLimits GameLimit) {
        this.mGameLimit = GameLimit;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.gameLimit);
        super.requestRebind();
    }
    @Nullable
    public GameLimits getGameLimit() {
        return mGameLimit;
    }
    public void setOdd(boolean Odd) {
        this.mOdd = Odd;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(BR.odd);
        super.requestRebind();
    }
    public boolean getOdd() {
        return mOdd;
    }
    public void setSelected(boolean Selected) {
        this.mSelected = Selected;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(BR.selected);
        super.requestRebind();
    }
    public boolean getSelected() {
        return mSelected;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The bits are copied and reset together under the lock. A setter that runs during the
        // pass then sets bits for the next pass instead of having them wiped at the end of this
        // one.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.bralevo.live.lobby.BrandingContext brandingContext = mBrandingContext;
        int highlight = 0;
        com.bralevo.live.core.api.GameLimits gameLimit = mGameLimit;
        java.lang.String minLimitText = null;
        int textColor = mTextColor;
        int colorV = 0;
        boolean selected = mSelected;
        int checkMarkAndroidVisibility = 0;
        java.lang.String maxLimitText = null;
        boolean oddReturn = mOdd;

        // Runs when the branding context changed or on a full invalidate. A null context leaves
        // highlight at 0, and that 0 is then passed to the checkmark.
        if ((dirtyFlags & 0x21L) != 0) {
            if(brandingContext != null) {
                // read brandingContext.highlight
                highlight = brandingContext.getHighlight();
            }
        }
        // Both texts are recomputed together whenever the game limit changes. gameLimit is handed
        // to KUtilsKt as is, even when null. Only the max text gets a leading space and the extra
        // false, true arguments to formatMoneyString.
        if ((dirtyFlags & 0x24L) != 0) {
                // read KUtilsKt.minbet(gameLimit)
                long minbet = KUtilsKt.minbet(gameLimit);
                // read KUtilsKt.maxbet(gameLimit)
                long maxbet = KUtilsKt.maxbet(gameLimit);
                // read Utils.formatMoneyString(KUtilsKt.minbet(gameLimit))
                minLimitText = Utils.formatMoneyString(minbet);
                // read " " + Utils.formatMoneyString(KUtilsKt.maxbet(gameLimit), false, true)
                maxLimitText = " " + Utils.formatMoneyString(maxbet, false, true);
        }
        if ((dirtyFlags & 0x28L) != 0) {
            // oddReturn now holds !odd, so true means an even row. Trace: odd = false gives
            // oddReturn = true and the list_even_item_shadow color; odd = true gives 0, which is
            // transparent.
            oddReturn = !oddReturn;
        }
        if ((dirtyFlags & 0x28L) != 0) {
            // !odd ? R.color.list_even_item_shadow : transparent
            if((dirtyFlags & 0x28L) != 0) {
                if(oddReturn) {
                    dirtyFlags |= 0x200L;
                }
                else {
                    dirtyFlags |= 0x100L;
                }
            }

            int colorVR1ColorListEvenItemShadowAndroidColorTransparent = 0;
            // The resource color is resolved against the root view's context; the other branch
            // uses the literal 0 without a lookup.
            if(oddReturn) {
                // read R.color.list_even_item_shadow
                colorVR1ColorListEvenItemShadowAndroidColorTransparent = ViewDataBinding.getColorFromResource(mboundView0, R.color.list_even_item_shadow);
            }
            else {
                // transparent
                colorVR1ColorListEvenItemShadowAndroidColorTransparent = 0;
            }
            colorV = colorVR1ColorListEvenItemShadowAndroidColorTransparent;
        }
        if ((dirtyFlags & 0x30L) != 0) {
            // selected? View.VISIBLE: View.INVISIBLE
            if((dirtyFlags & 0x30L) != 0) {
                if(selected) {
                    dirtyFlags |= 0x80L;
                }
                else {
                    dirtyFlags |= 0x40L;
                }
            }

            // Trace: selected = true gives VISIBLE; false gives INVISIBLE, which hides the
            // checkmark but keeps its space in the layout.
            checkMarkAndroidVisibility = 0;
            if(selected) {
                // read View.VISIBLE
                checkMarkAndroidVisibility = android.view.View.VISIBLE;
            }
            else {
                // read View.INVISIBLE
                checkMarkAndroidVisibility = android.view.View.INVISIBLE;
            }
        }
        // One color goes to all three labels, so they always match after a change to textColor or
        // a full invalidate.
        if ((dirtyFlags & 0x22L) != 0) {
            // read dash.setTextColor(textColor)
            dash.setTextColor(textColor);
            // read maxLimit.setTextColor(textColor)
            maxLimit.setTextColor(textColor);
            // read minLimit.setTextColor(textColor)
            minLimit.setTextColor(textColor);
        }
        // Both texts are written in the same pass they were computed in; they were left null when
        // bit 0x24 was clear, and this block is then skipped.
        if ((dirtyFlags & 0x24L) != 0) {
            // read maxLimit.setText(maxLimitText)
            android.databinding.adapters.TextViewBindingAdapter.setText(this.maxLimit, maxLimitText);
            // read minLimit.setText(minLimitText)
            android.databinding.adapters.TextViewBindingAdapter.setText(this.minLimit, minLimitText);
        }
        if ((dirtyFlags & 0x30L) != 0) {
            // read checkMark.setVisibility(checkMarkAndroidVisibility)
            this.checkMark.setVisibility(checkMarkAndroidVisibility);
        }
        // The checked drawable is loaded again on each branding change and passed to
        // KotlinBindingUtils.setImage together with the highlight computed above.
        if ((dirtyFlags & 0x21L) != 0) {
            // read R.drawable.lby_sort_rb_checked
            android.graphics.drawable.Drawable drawableRDrawableLbySortRbChecked = ViewDataBinding.getDrawableFromResource(checkMark, R.drawable.lby_sort_rb_checked);
            // read KotlinBindingUtils.setImage(checkMark, R.drawable.lby_sort_rb_checked, brandingContext != null ? brandingContext.highlight : 0)
            KotlinBindingUtils.setImage(checkMark, drawableRDrawableLbySortRbChecked, highlight);
        }
        // Paired with the computation at the 0x28 mask, so the background is written only when odd
        // changed or on a full invalidate.
        if ((dirtyFlags & 0x28L) != 0) {
            // read mboundView0.setBackgroundColor(colorV)
            mboundView0.setBackgroundColor(colorV);
        }
    }

    @NonNull
    public static LobbyLimitsItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static LobbyLimitsItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // With a parent, inflation goes through DataBindingUtil, which builds the binding for this
        // layout and attaches it to root when attachToRoot is true.
        return DataBindingUtil.<LobbyLimitsItemBinding>inflate(inflater, R.layout.lobby_limits_item, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static LobbyLimitsItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static LobbyLimitsItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Without a parent, the layout is inflated detached and then passed through bind, which
        // runs the tag check below.
        return bind(inflater.inflate(R.layout.lobby_limits_item, null, false), bindingComponent);
    }
    @NonNull
    public static LobbyLimitsItemBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static LobbyLimitsItemBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // The root must carry the tag "layout/lobby_limits_item_0". Any other view, including a
        // root from a different layout, is rejected with a RuntimeException.
        if (!"layout/lobby_limits_item_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new LobbyLimitsItemBinding(bindingComponent, view);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so changes inside a GameLimits or BrandingContext
        // object cause no rebind. Only the setters do.
        return false;
    }

    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): brandingContext
        flag 1 (0x2L): textColor
        flag 2 (0x4L): gameLimit
        flag 3 (0x8L): odd
        flag 4 (0x10L): selected
        flag 5 (0x20L): null (invalidate all)
        flag 6 (0x40L): selected == false
        flag 7 (0x80L): selected == true
        flag 8 (0x100L): !odd == false
        flag 9 (0x200L): !odd == true
    flag mapping end*/
}
