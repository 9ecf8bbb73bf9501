/*
 * Binds the lobby content layout to a LobbyViewController. It holds typed references to the
 * layout's views, watches the controller's observable objects and pushes their values into the
 * views. Changes arrive through setViewController, invalidateAll or onFieldChange, and each of
 * these only sets bits in mDirtyFlags. executeBindings later takes a snapshot of those bits, reads
 * only the values whose bits are set and writes only the affected views. Observable slots 0 to 8
 * are registered in executeBindings and decoded again in onFieldChange, so the slot numbers in
 * both places must agree. The included filters layout is a child binding that gets the filters
 * controller and is invalidated, rebound and given the lifecycle owner along with this one.
 */
package com.bralevo.live.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ObservableField;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.Converters;
import android.databinding.adapters.TextViewBindingAdapter;
import android.databinding.adapters.ViewBindingAdapter;
import android.databinding.generated.callback.OnClickListener;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.StateListDrawable;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.bralevo.live.BR;
import com.bralevo.live.ConfigurationManager;
import com.bralevo.live.R;
import com.bralevo.live.config.Config;
import com.bralevo.live.configuration.regulations.RegulationsConfig;
import com.bralevo.live.lobby.BrandingContext;
import com.bralevo.live.lobby.FiltersViewController;
import com.bralevo.live.lobby.FiltersViewModel;
import com.bralevo.live.lobby.LobbyContext;
import com.bralevo.live.lobby.LobbyViewController;
import com.bralevo.live.lobby.LobbyViewModel;
import com.bralevo.live.lobby.TableAdapter;
import com.bralevo.live.lobby.TableObserver;
import com.bralevo.live.lobby.TableViewModel;
import com.bralevo.live.lobby.UpdatableAdapter;
import com.bralevo.live.logic.BalanceManager;
import com.bralevo.live.logic.GameContext;
import com.bralevo.live.ui.views.ScheduledTextView;
import com.bralevo.live.utils.KotlinBindingUtils;
import com.bralevo.live.utils.U;
import com.bralevo.live.utils.Utils;
import com.bralevo.live.utils.VisibilityController;

import java.util.List;

/**
 * Each instance serves one inflated layout_lobby_content view tree. It also acts as the
 * OnClickListener.Listener that receives filters-button clicks through mCallback1, while
 * menu-button clicks go through OnClickListenerImpl.
 */
public class LayoutLobbyContentBinding extends ViewDataBinding implements OnClickListener.Listener {

    /**
     * Describes the single included layout, so mapBindings can create its child binding in slot 15
     * of the bindings array.
     */
    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps view ids to slots 16 to 18 for views that are only looked up by id and carry no bound
     * expression; the constructor does not clear their tag.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // 19 is the size of the bindings array (slots 0 to 18) and must match the count passed to
        // mapBindings in the constructor.
        sIncludes = new android.databinding.ViewDataBinding.IncludedLayouts(19);
        // The include sits under slot 0, the root ConstraintLayout, and its binding lands in slot
        // 15, which the constructor casts to LobbyFiltersBinding.
        sIncludes.setIncludes(0, 
            new String[] {"lobby_filters"},
            new int[] {15},
            new int[] {com.bralevo.live.R.layout.lobby_filters});
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.bralevo.live.R.id.categories_scroll, 16);
        sViewsWithIds.put(com.bralevo.live.R.id.lobby_bottom_line, 17);
        sViewsWithIds.put(com.bralevo.live.R.id.tables_count_anchor, 18);
    }
    // views
    @NonNull
    public final android.widget.TextView balanceCaption;
    @NonNull
    public final android.widget.TextView balanceValue;
    @NonNull
    public final android.widget.LinearLayout categories;
    @NonNull
    public final com.bralevo.live.ui.views.WCHorizontalScrollView categoriesScroll;
    @NonNull
    public final android.support.constraint.ConstraintLayout content;
    @NonNull
    public final android.widget.ImageView filtersBtn;
    @NonNull
    public final com.bralevo.live.ui.views.CustomRecyclerView list;
    @NonNull
    public final android.widget.Space lobbyBottomLine;
    @NonNull
    public final android.widget.ImageView logo;
    /**
     * Child binding for the included filters panel. invalidateAll, hasPendingBindings,
     * setLifecycleOwner and executeBindings all forward to it, and executeBindings hands it the
     * controller's filters object.
     */
    @Nullable
    private final com.bralevo.live.databinding.LobbyFiltersBinding lobbyFilters;
    /**
     * View in slot 1 whose background takes the branding categories color.
     */
    @NonNull
    private final android.view.View mboundView1;
    /**
     * Shows the filters model's table-count text. Its visibility follows the filters button, and
     * its highlight follows whether filters are applied or the panel is shown.
     */
    @NonNull
    private final android.widget.TextView mboundView10;
    /**
     * Visible only once the table observer reports tables initialized and the current table list
     * is empty or null.
     */
    @NonNull
    private final android.widget.TextView mboundView4;
    @NonNull
    public final android.widget.ImageView menuButton;
    @NonNull
    public final com.bralevo.live.ui.views.RegulationIconsView regulations;
    @NonNull
    public final com.bralevo.live.ui.views.ScheduledTextView serverTime;
    @NonNull
    public final com.bralevo.live.ui.views.ScheduledTextView sessionTime;
    @NonNull
    public final android.support.v7.widget.AppCompatImageView sessionTimeCapture;
    @NonNull
    public final android.widget.Space tablesCountAnchor;
    // variables
    @Nullable
    private com.bralevo.live.lobby.LobbyViewController mViewController;
    // listeners
    private OnClickListenerImpl mLobbyViewControllerMenuButtonClickAndroidViewViewOnClickListener;
    /**
     * Created once in the constructor with source id 1; a filters-button click reaches
     * _internalCallbackOnClick, which forwards it to the controller's filterButtonClick.
     */
    private final android.view.View.OnClickListener mCallback1;

    /**
     * Wraps an already inflated root; bind is the usual entry point and checks the root tag before
     * calling this.
     */
    public LayoutLobbyContentBinding(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The 9 reserves observable slots 0 to 8, the same slots that updateRegistration uses and
        // onFieldChange switches on.
        super(bindingComponent, root, 9);
        // Collects the 19 views and the child binding into one array indexed by the slot numbers
        // read below.
        final Object[] bindings = mapBindings(bindingComponent, root, 19, sIncludes, sViewsWithIds);
        this.balanceCaption = (android.widget.TextView) bindings[7];
        // Clearing the tag removes the binding marker from each bound view once it has been
        // captured; the id-only views in slots 16 to 18 are left untouched.
        this.balanceCaption.setTag(null);
        this.balanceValue = (android.widget.TextView) bindings[8];
        this.balanceValue.setTag(null);
        this.categories = (android.widget.LinearLayout) bindings[3];
        this.categories.setTag(null);
        this.categoriesScroll = (com.bralevo.live.ui.views.WCHorizontalScrollView) bindings[16];
        this.content = (android.support.constraint.ConstraintLayout) bindings[0];
        this.content.setTag(null);
        this.filtersBtn = (android.widget.ImageView) bindings[9];
        this.filtersBtn.setTag(null);
        this.list = (com.bralevo.live.ui.views.CustomRecyclerView) bindings[5];
        this.list.setTag(null);
        this.lobbyBottomLine = (android.widget.Space) bindings[17];
        this.logo = (android.widget.ImageView) bindings[11];
        this.logo.setTag(null);
        this.lobbyFilters = (com.bralevo.live.databinding.LobbyFiltersBinding) bindings[15];
        // Marks this binding as the parent of the filters binding, so the two are handled as one
        // unit.
        setContainedBinding(this.lobbyFilters);
        this.mboundView1 = (android.view.View) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView10 = (android.widget.TextView) bindings[10];
        this.mboundView10.setTag(null);
        this.mboundView4 = (android.widget.TextView) bindings[4];
        this.mboundView4.setTag(null);
        this.menuButton = (android.widget.ImageView) bindings[6];
        this.menuButton.setTag(null);
        this.regulations = (com.bralevo.live.ui.views.RegulationIconsView) bindings[2];
        this.regulations.setTag(null);
        this.serverTime = (com.bralevo.live.ui.views.ScheduledTextView) bindings[12];
        this.serverTime.setTag(null);
        this.sessionTime = (com.bralevo.live.ui.views.ScheduledTextView) bindings[14];
        this.sessionTime.setTag(null);
        this.sessionTimeCapture = (android.support.v7.widget.AppCompatImageView) bindings[13];
        this.sessionTimeCapture.setTag(null);
        this.tablesCountAnchor = (android.widget.Space) bindings[18];
        // Attaches this binding to the root view, so a later lookup of the binding from that view
        // can find it.
        setRootTag(root);
        // listeners
        mCallback1 = new OnClickListener(this, 1);
        // Starts with the invalidate-all bit, so the first executeBindings writes every view and
        // registers every observable slot.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x40000 is the invalidate-all bit, and every mask tested in executeBindings
                // includes it, so one full pass recomputes everything. Assigning instead of OR-ing
                // is enough because this bit already covers all others.
                mDirtyFlags = 0x40000L;
        }
        // The filters binding is invalidated as well; requestRebind then schedules one pass, which
        // ends with executeBindingsOn(lobbyFilters).
        lobbyFilters.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Returns true while this binding has unprocessed dirty bits or the filters binding still
        // has pending work; it returns false only when both are clean.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (lobbyFilters.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Accepts only the viewController id; any other id returns false and changes nothing.
        boolean variableSet = true;
        // setViewController sends the same variable id in notifyPropertyChanged, so other listeners
        // see the change.
        if (BR.viewController == variableId) {
            setViewController((com.bralevo.live.lobby.LobbyViewController) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    /**
     * Any call, even with null or with the same controller, sets bit 0x200. That bit is in every
     * controller-related mask of executeBindings, so every value derived from the controller is
     * recomputed on the next pass. The regulation and time-format values do not depend on the
     * controller and are not recomputed.
     */
    public void setViewController(@Nullable com.bralevo.live.lobby.LobbyViewController ViewController) {
        this.mViewController = ViewController;
        synchronized(this) {
            mDirtyFlags |= 0x200L;
        }
        notifyPropertyChanged(BR.viewController);
        super.requestRebind();
    }
    @Nullable
    public com.bralevo.live.lobby.LobbyViewController getViewController() {
        return mViewController;
    }

    @Override
    public void setLifecycleOwner(@Nullable android.arch.lifecycle.LifecycleOwner lifecycleOwner) {
        // Passes the same owner to the filters binding so both bindings follow one lifecycle.
        super.setLifecycleOwner(lifecycleOwner);
        lobbyFilters.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateRegistration: 0 regulations config, 1 game
        // context, 2 filters controller, 3 visibility controller, 4 table observer, 5 balance
        // manager, 6 filters model, 7 tables field, 8 lobby view model. An unknown slot returns
        // false.
        switch (localFieldId) {
            case 0 :
                return onChangeConfigurationManagerRegulationsConfig((com.bralevo.live.configuration.regulations.RegulationsConfig) object, fieldId);
            case 1 :
                return onChangeViewControllerGameContext((com.bralevo.live.logic.GameContext) object, fieldId);
            case 2 :
                return onChangeViewControllerFilters((com.bralevo.live.lobby.FiltersViewController) object, fieldId);
            case 3 :
                return onChangeViewControllerFiltersVisibilityController((com.bralevo.live.utils.VisibilityController) object, fieldId);
            case 4 :
                return onChangeViewControllerTableObserver((com.bralevo.live.lobby.TableObserver) object, fieldId);
            case 5 :
                return onChangeViewControllerGameContextBalanceManager((com.bralevo.live.logic.BalanceManager) object, fieldId);
            case 6 :
                return onChangeViewControllerFiltersModel((com.bralevo.live.lobby.FiltersViewModel) object, fieldId);
            case 7 :
                return onChangeViewControllerTables((android.databinding.ObservableField<java.util.List<com.bralevo.live.lobby.TableViewModel>>) object, fieldId);
            case 8 :
                return onChangeViewControllerViewModel((com.bralevo.live.lobby.LobbyViewModel) object, fieldId);
        }
        return false;
    }
    /**
     * In each handler, field id 0 means the whole observable changed and sets bit 1 << slot; for
     * example slot 5 sets 0x20 and slot 8 sets 0x100. The other ids listed are single properties
     * with their own bits. Any unlisted id returns false and leaves mDirtyFlags untouched.
     */
    private boolean onChangeConfigurationManagerRegulationsConfig(com.bralevo.live.configuration.regulations.RegulationsConfig ConfigurationManagerRegulationsConfig, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewControllerGameContext(com.bralevo.live.logic.GameContext ViewControllerGameContext, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewControllerFilters(com.bralevo.live.lobby.FiltersViewController ViewControllerFilters, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewControllerFiltersVisibilityController(com.bralevo.live.utils.VisibilityController ViewControllerFiltersVisibilityController, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        else if (fieldId == 158) {
            synchronized(this) {
                    mDirtyFlags |= 0x400L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewControllerTableObserver(com.bralevo.live.lobby.TableObserver ViewControllerTableObserver, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        else if (fieldId == 170) {
            synchronized(this) {
                    mDirtyFlags |= 0x800L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewControllerGameContextBalanceManager(com.bralevo.live.logic.BalanceManager ViewControllerGameContextBalanceManager, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        else if (fieldId == 110) {
            synchronized(this) {
                    mDirtyFlags |= 0x1000L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewControllerFiltersModel(com.bralevo.live.lobby.FiltersViewModel ViewControllerFiltersModel, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        else if (fieldId == 153) {
            synchronized(this) {
                    mDirtyFlags |= 0x2000L;
            }
            return true;
        }
        else if (fieldId == 11) {
            synchronized(this) {
                    mDirtyFlags |= 0x4000L;
            }
            return true;
        }
        else if (fieldId == 177) {
            synchronized(this) {
                    mDirtyFlags |= 0x8000L;
            }
            return true;
        }
        else if (fieldId == 169) {
            synchronized(this) {
                    mDirtyFlags |= 0x10000L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewControllerTables(android.databinding.ObservableField<java.util.List<com.bralevo.live.lobby.TableViewModel>> ViewControllerTables, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewControllerViewModel(com.bralevo.live.lobby.LobbyViewModel ViewControllerViewModel, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x100L;
            }
            return true;
        }
        else if (fieldId == 111) {
            synchronized(this) {
                    mDirtyFlags |= 0x20000L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Snapshot and clear happen under the lock, so a change arriving while the views are
            // written sets fresh bits for the next pass instead of being lost. Branch bits of
            // 0x80000 and above are later set only on this local copy.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Read once into a local, so the whole pass works with one controller even if
        // setViewController runs meanwhile.
        LobbyViewController viewController = mViewController;

        boolean configurationManagerRegulationsConfigIsLobbyTopPanelRegulationsIconsEnabled = false;
        // Regulation-icon visibility depends only on slot 0 and invalidate-all; with no config the
        // flag stays false and the icons are hidden.
        if ((dirtyFlags & 0x40001L) != 0) {
            // read ConfigurationManager.RegulationsConfig
            RegulationsConfig configurationManagerRegulationsConfig = ConfigurationManager.getRegulationsConfig();
            // Registering on every read makes slot 0 follow whichever config object is current.
            updateRegistration(0, configurationManagerRegulationsConfig);
            if (configurationManagerRegulationsConfig != null) {
                configurationManagerRegulationsConfigIsLobbyTopPanelRegulationsIconsEnabled = configurationManagerRegulationsConfig.isLobbyTopPanelRegulationsIconsEnabled();
            }
        }

        float serverTimeTextSize = 0f;
        float sessionTimeTextSize = 0f;
        Boolean sessionTimer = null;
        // Text sizes and session-timer visibility are read from the global config only on full
        // invalidation. No observable slot drives them, so a config change alone does not refresh
        // them.
        if ((dirtyFlags & 0x40000L) != 0) {
            Config utilConfig = U.config();
            Config.Features utilConfigFeatures = null;
            if (utilConfig != null) {
                utilConfigFeatures = utilConfig.features;
            }
            boolean customTimeFormatEnabled = false;
            if (utilConfigFeatures != null) {
                customTimeFormatEnabled = utilConfigFeatures.customTimeFormatEnabled;
                // sessionTimer stays null when the config or its features are missing; safeUnbox
                // later turns that into false, which hides both session-time views.
                sessionTimer = utilConfigFeatures.sessionTimer;
            }
            if (customTimeFormatEnabled) {
                    dirtyFlags |= 0x100000L;
                    dirtyFlags |= 0x400000L;
            }
            else {
                    dirtyFlags |= 0x80000L;
                    dirtyFlags |= 0x200000L;
            }
            // read (features.customTimeFormatEnabled) ? @dimen/lobby_server_time_small : @dimen/lobby_server_time_normal
            serverTimeTextSize = customTimeFormatEnabled ? serverTime.getResources().getDimension(R.dimen.lobby_server_time_small)
                    : serverTime.getResources().getDimension(R.dimen.lobby_server_time_normal);
            sessionTimeTextSize = customTimeFormatEnabled ? sessionTime.getResources().getDimension(R.dimen.lobby_server_time_small)
                    : sessionTime.getResources().getDimension(R.dimen.lobby_server_time_normal);
        }

        // These defaults mean "absent". When the controller or any link in a getter chain is null,
        // the view writes below receive null objects, 0 colors or false flags.
        String viewControllerLobbyBalanceText = null;
        StateListDrawable viewControllerFiltersButtonBg = null;
        ShapeDrawable.ShaderFactory viewControllerBackground = null;
        OnClickListenerImpl viewControllerOnMenuButtonClick = null;
        FiltersViewController viewControllerFilters = null;
        VisibilityController viewControllerFiltersVisibilityController = null;
        FiltersViewModel viewControllerFiltersModel = null;
        FiltersViewModel.FilterSettings viewControllerFiltersModelSettings = null;
        CharSequence viewControllerFiltersModelTablesCountText = null;
        ObservableField<List<TableViewModel>> viewControllerTables = null;
        List<TableViewModel> viewControllerTablesGet = null;
        TableAdapter viewControllerTableAdapter = null;
        String viewControllerViewModelLogo = null;
        ScheduledTextView.DataSource viewControllerServerTime = null;
        ScheduledTextView.DataSource viewControllerSessionTime = null;
        boolean viewControllerHasMenuButton = false;
        int viewControllerBrandingCategoriesBackground = 0;
        int viewControllerBrandingIcons = 0;
        int viewControllerBrandingHighlight = 0;
        boolean viewControllerFiltersApplied = false;
        boolean viewControllerFiltersVisibilityControllerShown = false;
        boolean viewControllerTableObserverTablesInitialized = false;
        boolean viewControllerLobbyShowFilterPanel = false;
        boolean viewControllerViewModelLobbySettingsInitialized = false;

        // 0x7fffe covers every bit from 0x2 through 0x40000, which is all controller-related slots
        // and properties; a regulations-config change (0x1) alone skips this whole block.
        if ((dirtyFlags & 0x7fffeL) != 0) {
            if ((dirtyFlags & 0x41222L) != 0) {
                GameContext viewControllerGameContext = null;
                if (viewController != null) {
                    // read ViewController.gameContext
                    viewControllerGameContext = viewController.getGameContext();
                }
                // Registering the possibly new game context and balance manager in slots 1 and 5
                // lets balance changes set 0x2, 0x20 or 0x1000 later.
                updateRegistration(1, viewControllerGameContext);
                BalanceManager viewControllerGameContextBalanceManager = null;
                if (viewControllerGameContext != null) {
                    // read ViewController.gameContext.balanceManager
                    viewControllerGameContextBalanceManager = viewControllerGameContext.getBalanceManager();
                }
                updateRegistration(5, viewControllerGameContextBalanceManager);
                // read Utils.formatMoneyString(ViewController.gameContext.balanceManager.lobbyBalance, false)
                viewControllerLobbyBalanceText = Utils.formatMoneyString(viewControllerGameContextBalanceManager != null ? viewControllerGameContextBalanceManager.getLobbyBalance() : null, false);
            }
            // The filters object is fetched when the controller, the filters, the visibility
            // controller, the model or one of its listed properties changes; the inner masks then
            // narrow which of its values are read.
            if ((dirtyFlags & 0x5664cL) != 0) {
                if (viewController != null) {
                    // read ViewController.filters
                    viewControllerFilters = viewController.getFilters();
                }
                updateRegistration(2, viewControllerFilters);
                if ((dirtyFlags & 0x4060cL) != 0) {
                    if (viewControllerFilters != null) {
                        // read ViewController.filters.visibilityController
                        viewControllerFiltersVisibilityController = viewControllerFilters.getVisibilityController();
                    }
                    updateRegistration(3, viewControllerFiltersVisibilityController);
                    if (viewControllerFiltersVisibilityController != null) {
                        viewControllerFiltersVisibilityControllerShown = viewControllerFiltersVisibilityController.isShown();
                    }
                }
                if (viewControllerFilters != null) {
                    // read ViewController.filters.model
                    viewControllerFiltersModel = viewControllerFilters.getModel();
                }
                updateRegistration(6, viewControllerFiltersModel);
                // Settings are read only for the margin mask 0x42244 and the count text only for
                // 0x50244, so a change to one property does not recompute the other.
                if ((dirtyFlags & 0x42244L) != 0 && viewControllerFiltersModel != null) {
                    viewControllerFiltersModelSettings = viewControllerFiltersModel.getSettings();
                }
                if ((dirtyFlags & 0x50244L) != 0 && viewControllerFiltersModel != null) {
                    viewControllerFiltersModelTablesCountText = viewControllerFiltersModel.getTablesCountText();
                }
                if ((dirtyFlags & 0x4464cL) != 0) {
                    // read !ViewController.filters.model.areDefault
                    viewControllerFiltersApplied = viewControllerFiltersModel == null || !viewControllerFiltersModel.getAreDefault();
                    if (viewControllerFiltersApplied) {
                            dirtyFlags |= 0x4000000L;
                    }
                    else {
                            dirtyFlags |= 0x2000000L;
                    }
                }
            }
            // These values are plain getters that are never registered, so a change inside the
            // controller reaches the views only through setViewController or invalidateAll.
            if ((dirtyFlags & 0x40200L) != 0) {
                BrandingContext viewControllerBranding = null;
                if (viewController != null) {
                    if (mLobbyViewControllerMenuButtonClickAndroidViewViewOnClickListener == null) {
                        mLobbyViewControllerMenuButtonClickAndroidViewViewOnClickListener = new OnClickListenerImpl();
                    }
                    // setValue returns null for a null controller, so the menu button's listener
                    // is cleared. The same listener instance is reused across passes.
                    viewControllerOnMenuButtonClick = mLobbyViewControllerMenuButtonClickAndroidViewViewOnClickListener.setValue(viewController);
                    viewControllerServerTime = viewController.getServerTime();
                    // read ViewController.branding
                    viewControllerBranding = viewController.getBranding();
                    viewControllerBackground = viewController.getBackground();
                    viewControllerSessionTime = viewController.getSessionTime();
                    viewControllerFiltersButtonBg = viewController.getFiltersButtonBg();
                    viewControllerHasMenuButton = viewController.getHasMenuButton();
                }
                // Without branding, all three colors stay 0 and are written as they are below.
                if (viewControllerBranding != null) {
                    viewControllerBrandingHighlight = viewControllerBranding.getHighlight();
                    viewControllerBrandingIcons = viewControllerBranding.getIcons();
                    viewControllerBrandingCategoriesBackground = viewControllerBranding.getCategoriesBackground();
                }
            }
            if ((dirtyFlags & 0x40a90L) != 0) {
                TableObserver viewControllerTableObserver = null;
                if (viewController != null) {
                    // read ViewController.tableObserver
                    viewControllerTableObserver = viewController.getTableObserver();
                }
                updateRegistration(4, viewControllerTableObserver);
                if (viewControllerTableObserver != null) {
                    viewControllerTableObserverTablesInitialized = viewControllerTableObserver.getTablesInitialized();
                }
                // Branch bit 0x10000000 asks for the empty-list check further down. When tables
                // are not yet initialized, the check is skipped and the no-tables view stays
                // hidden.
                if (viewControllerTableObserverTablesInitialized) {
                        dirtyFlags |= 0x10000000L;
                }
                else {
                        dirtyFlags |= 0x8000000L;
                }
            }
            if ((dirtyFlags & 0x48244L) != 0) {
                LobbyContext viewControllerLobbyContext = null;
                if (viewController != null) {
                    // read ViewController.lobbyContext
                    viewControllerLobbyContext = viewController.getLobbyContext();
                }
                if (viewControllerLobbyContext != null) {
                    viewControllerLobbyShowFilterPanel = viewControllerLobbyContext.getShowFilterPanel();
                }
                // Bit 0x1000000 asks for the unfiltered-table count further down. When the lobby
                // context hides the filter panel, the count is never read and the button stays
                // hidden.
                if (viewControllerLobbyShowFilterPanel) {
                        dirtyFlags |= 0x1000000L;
                }
                else {
                        dirtyFlags |= 0x800000L;
                }
            }
            // Tables and adapter are read together because updating the list's data source needs
            // both.
            if ((dirtyFlags & 0x40280L) != 0) {
                if (viewController != null) {
                    // read ViewController.tables
                    viewControllerTables = viewController.getTables();
                    // read ViewController.tableAdapter
                    viewControllerTableAdapter = viewController.getTableAdapter();
                }
                // The tables field is observed through slot 7, so setting a new list on it sets
                // 0x80 and refreshes the adapter data.
                updateRegistration(7, viewControllerTables);
                if (viewControllerTables != null) {
                    viewControllerTablesGet = viewControllerTables.get();
                }
            }
            if ((dirtyFlags & 0x60300L) != 0) {
                LobbyViewModel viewControllerViewModel = null;
                if (viewController != null) {
                    // read ViewController.viewModel
                    viewControllerViewModel = viewController.getViewModel();
                }
                updateRegistration(8, viewControllerViewModel);
                if (viewControllerViewModel != null) {
                    viewControllerViewModelLobbySettingsInitialized = viewControllerViewModel.getLobbySettingsInitialized();
                }
                // The logo is re-read only on a controller change or a whole view-model change;
                // property 0x20000 alone leaves the logo alone.
                if ((dirtyFlags & 0x40300L) != 0 && viewControllerViewModel != null) {
                    viewControllerViewModelLogo = viewControllerViewModel.getLogo();
                }
            }
        }

        // filters panel opened while the filters are at their defaults, or enough tables for the filter button
        boolean viewControllerFiltersModelUnfilteredTablesCountAboveSeven = false;
        // This second phase runs only when a branch bit from the first phase asked for a value
        // that the short-circuit logic still needs.
        if ((dirtyFlags & 0x3000000L) != 0) {
            if (viewController != null) {
                // The filters controller may not have been fetched yet. For example, property 177
                // alone (0x8000) is not in mask 0x5664c, so the first phase skipped the filters
                // and they are read here.
                viewControllerFilters = viewController.getFilters();
            }
            updateRegistration(2, viewControllerFilters);
            if ((dirtyFlags & 0x2000000L) != 0) {
                // When the controller has no filters, the value from the first phase is used
                // instead.
                VisibilityController visibilityController = viewControllerFilters != null ? viewControllerFilters.getVisibilityController() : viewControllerFiltersVisibilityController;
                updateRegistration(3, visibilityController);
                if (visibilityController != null) {
                    viewControllerFiltersVisibilityControllerShown = visibilityController.isShown();
                }
            }
            if ((dirtyFlags & 0x1000000L) != 0) {
                FiltersViewModel filtersModel = viewControllerFilters != null ? viewControllerFilters.getModel() : viewControllerFiltersModel;
                // Registering slot 6 again keeps the model observed even when it was reached only
                // in this phase.
                updateRegistration(6, filtersModel);
                // For example, 8 unfiltered tables gives true, exactly 7 gives false, and a
                // missing model counts as 0, which gives false.
                viewControllerFiltersModelUnfilteredTablesCountAboveSeven = (filtersModel != null ? filtersModel.getUnfilteredTablesCount() : 0) > 7;
            }
        }

        // tables already initialized and the list is empty
        boolean viewControllerTablesEmpty = false;
        if ((dirtyFlags & 0x10000000L) != 0) {
            if (viewController != null) {
                // For example, a table-observer property change (0x800) alone sets this branch
                // without meeting mask 0x40280, so the tables field is read here for the first
                // time in this pass.
                viewControllerTables = viewController.getTables();
            }
            updateRegistration(7, viewControllerTables);
            if (viewControllerTables != null) {
                viewControllerTablesGet = viewControllerTables.get();
            }
            // A null list counts as size 0, so an initialized observer with no list yet shows the
            // no-tables view.
            viewControllerTablesEmpty = (viewControllerTablesGet != null ? viewControllerTablesGet.size() : 0) == 0;
        }

        boolean filtersButtonVisible = false;
        if ((dirtyFlags & 0x48244L) != 0) {
            // Both parts are needed: a lobby that enables the panel but has 5 unfiltered tables
            // still hides the button and its count text.
            filtersButtonVisible = viewControllerLobbyShowFilterPanel && viewControllerFiltersModelUnfilteredTablesCountAboveSeven;
        }
        boolean highlightTableCount = false;
        if ((dirtyFlags & 0x4464cL) != 0) {
            // For example, default filters (not applied) with the panel shown still highlight the
            // count text.
            highlightTableCount = viewControllerFiltersApplied || viewControllerFiltersVisibilityControllerShown;
        }
        boolean noTablesVisible = false;
        if ((dirtyFlags & 0x40a90L) != 0) {
            noTablesVisible = viewControllerTableObserverTablesInitialized && viewControllerTablesEmpty;
        }

        // Branding colors, background shader, time data sources and the menu button are written
        // under the same mask as the block that read them, which is a controller change or full
        // invalidation.
        if ((dirtyFlags & 0x40200L) != 0) {
            this.balanceCaption.setTextColor(viewControllerBrandingIcons);
            this.balanceValue.setTextColor(viewControllerBrandingHighlight);
            Utils.setShader(this.content, viewControllerBackground);
            this.filtersBtn.setImageDrawable(viewControllerFiltersButtonBg);
            ViewBindingAdapter.setBackground(this.mboundView1, Converters.convertColorToDrawable(viewControllerBrandingCategoriesBackground));
            this.menuButton.setVisibility(KotlinBindingUtils.convertBoolToVisibility(viewControllerHasMenuButton));
            this.menuButton.setOnClickListener(viewControllerOnMenuButtonClick);
            // The menu icon is tinted with the branding icons color, the same color as the balance
            // caption.
            KotlinBindingUtils.setImage(this.menuButton, getDrawableFromResource(this.menuButton, R.drawable.icon_lobby_menu), viewControllerBrandingIcons);
            ViewBindingAdapter.setBackground(this.regulations, Converters.convertColorToDrawable(viewControllerBrandingCategoriesBackground));
            this.serverTime.setDataSource(viewControllerServerTime);
            this.sessionTime.setDataSource(viewControllerSessionTime);
        }
        if ((dirtyFlags & 0x41222L) != 0) {
            TextViewBindingAdapter.setText(this.balanceValue, viewControllerLobbyBalanceText);
        }
        if ((dirtyFlags & 0x60300L) != 0) {
            // Categories are rebuilt through a static helper that receives the controller itself
            // plus the settings-initialized flag; any lobby view-model change triggers it,
            // including property 0x20000.
            LobbyViewController.setCategoriesFrom(this.categories, viewController, viewControllerViewModelLobbySettingsInitialized);
        }
        if ((dirtyFlags & 0x40000L) != 0) {
            // The filters listener is attached on full invalidation only. It is always mCallback1,
            // which reads the current controller at click time, so controller changes need no
            // re-attach.
            this.filtersBtn.setOnClickListener(mCallback1);
            TextViewBindingAdapter.setTextSize(this.serverTime, serverTimeTextSize);
            TextViewBindingAdapter.setTextSize(this.sessionTime, sessionTimeTextSize);
            // Both session-time views share one visibility value; a null sessionTimer hides both.
            this.sessionTime.setVisibility(KotlinBindingUtils.convertBoolToVisibility(ViewDataBinding.safeUnbox(sessionTimer)));
            this.sessionTimeCapture.setVisibility(KotlinBindingUtils.convertBoolToVisibility(ViewDataBinding.safeUnbox(sessionTimer)));
        }
        if ((dirtyFlags & 0x4060cL) != 0) {
            // setOpened and setApplied are separate calls on the same button, so each runs only
            // when its own inputs change.
            FiltersViewController.setOpened(this.filtersBtn, viewControllerFiltersVisibilityControllerShown);
        }
        if ((dirtyFlags & 0x44244L) != 0) {
            FiltersViewController.setApplied(this.filtersBtn, viewControllerFiltersApplied);
        }
        if ((dirtyFlags & 0x48244L) != 0) {
            this.filtersBtn.setVisibility(KotlinBindingUtils.convertBoolToVisibility(filtersButtonVisible));
            this.mboundView10.setVisibility(KotlinBindingUtils.convertBoolToVisibility(filtersButtonVisible));
        }
        if ((dirtyFlags & 0x42244L) != 0) {
            // The list's left margin follows the filter settings and is reapplied only when the
            // settings property, the model or the controller changes.
            KotlinBindingUtils.setMarginLeft(this.list, viewControllerFiltersModelSettings);
        }
        if ((dirtyFlags & 0x40280L) != 0) {
            // Adapter and list are passed together; either may be null here when the controller or
            // the tables field is missing.
            UpdatableAdapter.updateAdapterDatasource(this.list, viewControllerTableAdapter, viewControllerTablesGet);
        }
        if ((dirtyFlags & 0x40300L) != 0) {
            TableAdapter.loadTransformedImage(this.logo, viewControllerViewModelLogo);
        }
        if ((dirtyFlags & 0x40204L) != 0) {
            // Mask 0x40204 means only a controller change, a filters-object change or full
            // invalidation replaces the child's controller.
            this.lobbyFilters.setController(viewControllerFilters);
        }
        if ((dirtyFlags & 0x50244L) != 0) {
            TextViewBindingAdapter.setText(this.mboundView10, viewControllerFiltersModelTablesCountText);
        }
        if ((dirtyFlags & 0x4464cL) != 0) {
            FiltersViewController.highlightTableCountText(this.mboundView10, highlightTableCount);
        }
        if ((dirtyFlags & 0x40a90L) != 0) {
            this.mboundView4.setVisibility(KotlinBindingUtils.convertBoolToVisibility(noTablesVisible));
        }
        if ((dirtyFlags & 0x40001L) != 0) {
            this.regulations.setVisibility(KotlinBindingUtils.convertBoolToVisibility(configurationManagerRegulationsConfigIsLobbyTopPanelRegulationsIconsEnabled));
        }

        // The child's pending bindings run last, after setController above, so it binds against
        // the filters object set in this pass.
        executeBindingsOn(lobbyFilters);
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // viewController
        com.bralevo.live.lobby.LobbyViewController viewController = mViewController;
        // viewController != null
        boolean viewControllerJavaLangObjectNull = false;


        // sourceId is not checked because mCallback1, created with id 1, is the only callback
        // routed here. A click while no controller is set does nothing.
        viewControllerJavaLangObjectNull = (viewController) != (null);
        if (viewControllerJavaLangObjectNull) {



            viewController.filterButtonClick();
        }
    }

    @NonNull
    public static LayoutLobbyContentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the default component. The variants that take a root let DataBindingUtil inflate
        // the layout and return the binding for it.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static LayoutLobbyContentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (LayoutLobbyContentBinding) DataBindingUtil.inflate(inflater, R.layout.layout_lobby_content, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static LayoutLobbyContentBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static LayoutLobbyContentBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates without a parent and without attaching, then binds the new root directly.
        return bind(inflater.inflate(R.layout.layout_lobby_content, null, false), bindingComponent);
    }

    @NonNull
    public static LayoutLobbyContentBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static LayoutLobbyContentBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // The root must carry this layout's binding tag. Any other view, including one with no
        // tag, throws RuntimeException instead of being bound as the wrong layout.
        if (!"layout/layout_lobby_content_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new LayoutLobbyContentBinding(bindingComponent, view);
    }

    // Listener Stub Implementations
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        /**
         * Controller that receives menu-button clicks; executeBindings replaces it each time the
         * controller changes.
         */
        private com.bralevo.live.lobby.LobbyViewController value;
        public OnClickListenerImpl setValue(com.bralevo.live.lobby.LobbyViewController value) {
            this.value = value;
            // Returning null for a null controller lets executeBindings clear the button's
            // listener, so this instance is attached only while value is non-null.
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // Forwards the clicked view to the controller's menu handler.
            this.value.onMenuButtonClick(arg0); 
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
