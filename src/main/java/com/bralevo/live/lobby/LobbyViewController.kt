/*
 * Drives the lobby screen. It filters the shared table tree first by the chosen category and then
 * by the filter settings, and publishes the result to the bound table list. It turns row taps into
 * join requests, stored in the lobby context and announced on the event queue. Its callback
 * refreshes the list whenever the table observer reports or the filter settings change. dispose
 * removes the observer callback and the event listener that init registers. It also supplies the
 * background gradient, the filter button states and the two clock texts.
 */
package com.bralevo.live.lobby

import android.databinding.Observable
import android.databinding.ObservableField
import android.graphics.LinearGradient
import android.graphics.Shader
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.ShapeDrawable
import android.graphics.drawable.StateListDrawable
import android.support.v4.app.FragmentActivity
import android.view.View
import android.widget.LinearLayout
import android.widget.PopupMenu
import android.widget.TextView
import android.widget.Toast
import com.bralevo.live.BR
import com.bralevo.live.R
import com.bralevo.live.core.api.GameCategory
import com.bralevo.live.core.api.GameType
import com.bralevo.live.dialogs.DialogPresenter
import com.bralevo.live.logic.Event
import com.bralevo.live.logic.EventQueue
import com.bralevo.live.logic.GameContext
import com.bralevo.live.logic.JoinTableData
import com.bralevo.live.navigation.GameJoinRequestHandler
import com.bralevo.live.navigation.HtmlLiveGameJoinRequestHandler
import com.bralevo.live.navigation.HtmlSlotGameRequestHandler
import com.bralevo.live.navigation.Live2GameJoinRequestHandler
import com.bralevo.live.ui.dialogs.HelpDialogFragment
import com.bralevo.live.ui.views.ScheduledTextView
import com.bralevo.live.utils.U
import com.bralevo.live.utils.dp
import com.bralevo.live.utils.unwrapColor
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/** What the lobby screen shows, and what its taps do. */
class LobbyViewController(private val activity: FragmentActivity) {
    val gameContext: GameContext = GameContext.getInstance()
    val lobbyContext: LobbyContext = LobbyContext.getInstance()
    val filters = FiltersViewController()
    val branding = BrandingContext()
    val tableObserver = lobbyContext.tableObserver
    val viewModel = lobbyContext.viewModel
    val tables = ObservableField<List<TableViewModel>>()
    /**
     * Taps arrive with the row's holder, so onTableClick can show a seat picker inside that row.
     */
    val tableAdapter = TableAdapter(branding, ::onTableClick)
    val hasMenuButton = true
    /**
     * Null means all categories are shown; it changes only through selectCategory.
     */
    var selectedCategory: GameCategory? = null
        private set
    /**
     * The last request made by this controller; join compares it with the lobby's pending request
     * to drop repeated taps.
     */
    private var joinRequest: GameJoinRequestHandler? = null

    val background = object : ShapeDrawable.ShaderFactory() {
        // Builds a top-to-bottom gradient over the drawable's current height; CLAMP repeats the
        // edge colours beyond it.
        override fun resize(width: Int, height: Int) = LinearGradient(0f, 0f, 0f, height.toFloat(),
                R.color.lobby_background_top.unwrapColor, R.color.lobby_background_bottom.unwrapColor, Shader.TileMode.CLAMP)
    }

    /**
     * A state list uses its first matching entry, so an open panel (activated) shows the highlight
     * even when filters are applied (selected). The empty state set is the fallback icon colour.
     */
    val filtersButtonBg = StateListDrawable().apply {
        addState(intArrayOf(android.R.attr.state_activated), ColorDrawable(branding.highlight))
        addState(intArrayOf(android.R.attr.state_selected), ColorDrawable(R.color.lobby_filters_applied.unwrapColor))
        addState(intArrayOf(), ColorDrawable(branding.icons))
    }

    /**
     * The pattern is chosen once per controller from the config flag; Locale.US fixes the
     * formatting locale whatever the device setting is.
     */
    private val timeFormat = SimpleDateFormat(if (U.config().features.customTimeFormatEnabled) "yyyy-MM-dd HH:mm:ss" else "HH:mm", Locale.US)
    /**
     * Formats the device's current time each time the view asks for a text.
     */
    val serverTime = ScheduledTextView.DataSource { timeFormat.format(Date()) }
    val sessionTime = ScheduledTextView.DataSource {
        val start = U.app().sessionManager.sessionTimeStartTimes
        // A start of zero or less gives an empty text. Otherwise the elapsed time is shown as
        // hh:mm:ss; for example, 3,725,000 ms is 3725 s and gives 01:02:05.
        if (start > 0) ScheduledTableDataSource.formatDuration(System.currentTimeMillis() - start) else ""
    }

    private val onChange = object : Observable.OnPropertyChangedCallback() {
        override fun onPropertyChanged(sender: Observable, propertyId: Int) {
            // Any change from the table observer refreshes the list. From the filter model, only
            // the settings property does, so the count properties that filter itself notifies
            // don't call refresh again.
            if (sender === tableObserver || propertyId == BR.settings) {
                refresh()
            }
        }
    }

    private val onJoinFailed = object : EventQueue.EventListener {
        override fun <T> onEvent(event: Event<T>, data: T) {
            // The listener sees every event on the shared queue and reacts only to failed table
            // joins, with a long toast of the app's casino error text for that code.
            if (event.type == Event.EventType.ON_TABLE_JOIN_FAILED) {
                Toast.makeText(activity, U.app().getCasinoErrorText(7), Toast.LENGTH_LONG).show()
            }
        }
    }

    /**
     * Callbacks are registered before the first refresh, so the list fills at once from whatever
     * tables the shared tree already holds.
     */
    init {
        tableObserver.addOnPropertyChangedCallback(onChange)
        filters.model.addOnPropertyChangedCallback(onChange)
        U.eventQueue().addListener(onJoinFailed)
        refresh()
    }

    fun dispose() {
        // Without this, the shared observer and queue keep references to this controller and its
        // activity.
        tableObserver.removeOnPropertyChangedCallback(onChange)
        U.eventQueue().removeListener(onJoinFailed)
    }

    fun selectCategory(category: GameCategory) {
        // Choosing the selected category again clears the selection, and every category's tables
        // are shown.
        selectedCategory = if (category == selectedCategory) null else category
        refresh()
    }

    private fun refresh() {
        // The category filter runs first, so the filter model's counts cover only tables of the
        // chosen category.
        val inCategory = lobbyContext.tree.tables.filter { selectedCategory == null || it.gameType.category == selectedCategory }
        tables.set(filters.model.filter(inCategory).map { it.model })
        // Notifying lobbySettingsInitialized without changing it makes views bound to it redraw
        // after each refresh.
        viewModel.notifyPropertyChanged(BR.lobbySettingsInitialized)
    }

    fun onMenuButtonClick(view: View) {
        PopupMenu(activity, view).apply {
            // The string resource id serves as both the item id and the title.
            menu.add(0, R.string.lobby_menu_help, 0, R.string.lobby_menu_help).setOnMenuItemClickListener {
                DialogPresenter().show(activity.supportFragmentManager, HelpDialogFragment.build(null))
                true
            }
            menu.add(0, R.string.lobby_menu_logout, 1, R.string.lobby_menu_logout).setOnMenuItemClickListener {
                // Logout here only shuts down the live API; this handler doesn't close the screen.
                U.app().apiFactory.newLiveApi.shutdown()
                true
            }
        }.show()
    }

    fun filterButtonClick() = filters.visibilityController.toggle()

    private fun onTableClick(viewModel: TableViewModel, holder: TableViewHolder) {
        // The tapped row's table must still be in the tree; first throws NoSuchElementException
        // otherwise.
        val table = lobbyContext.tree.tables.first { it.id == viewModel.tableId }
        // The limits chosen in the row's list, or null when the table has none.
        val limits = tableAdapter.getSelectedLimits(viewModel)
        val seats = table.seatSelectionConfig
        // Tables without a seat configuration join at once with seat 0.
        if (seats == null) {
            join(table, JoinTableData(table, limits, 0))
            return
        }
        // Declared before it is assigned, so the seat callback can hide the presenter it belongs
        // to.
        var presenter: SelectSeatPresenter? = null
        presenter = SelectSeatPresenter(seats.popupBackgroundColor, SeatTextProvider(seats.useForbiddenNumber)) { seat ->
            presenter?.hide()
            // A concrete seat is sent one-based, so seat number 2 is sent as 3; any other choice
            // sends 0.
            join(table, JoinTableData(table, limits, if (seat is SelectSeatPresenter.SeatNumber.Concrete) seat.number + 1 else 0))
        }
        holder.selectSeatPresenter.visibility = View.VISIBLE
        presenter.show(holder.selectSeatPresenter)
    }

    /** A tap while the lobby's last join request is still pending does nothing. */
    private fun join(table: Table, data: JoinTableData) {
        // The identity check matters here: while the lobby still holds this controller's last
        // request, no new request is made or posted. Once the pending request is cleared or
        // replaced, a new tap goes through.
        if (joinRequest != null && joinRequest === lobbyContext.pendingJoinRequest) {
            return
        }
        // Slots get a slot handler built from the table; HiLo and Roulette get a Live2 handler
        // with the join data; every other game type gets an HTML live handler.
        joinRequest = when (table.gameType) {
            GameType.Slots -> HtmlSlotGameRequestHandler(table)
            GameType.HiLo, GameType.Roulette -> Live2GameJoinRequestHandler(data)
            else -> HtmlLiveGameJoinRequestHandler(data)
        }
        lobbyContext.pendingJoinRequest = joinRequest
        // The event carries no value, so the request reaches others only through the lobby context
        // set just above.
        U.eventQueue().postEvent(Event.EVENT_REQUEST_TABLE_JOIN)
    }

    companion object {
        /** One item per game category of the lobby's tables; the chosen one is highlighted. */
        @JvmStatic
        fun setCategoriesFrom(categories: LinearLayout, controller: LobbyViewController?, lobbySettingsInitialized: Boolean) {
            // Old items are cleared first, so the bar stays empty while there is no controller or
            // the lobby settings haven't arrived.
            categories.removeAllViews()
            if (controller == null || !lobbySettingsInitialized) {
                return
            }
            // distinct keeps first-appearance order with one item per category; tables of
            // categories A, B, A give items A then B.
            controller.lobbyContext.tree.tables.map { it.gameType.category }.distinct().forEach { category ->
                categories.addView(TextView(categories.context).apply {
                    text = category.fullName
                    setPadding(12.dp, 8.dp, 12.dp, 8.dp)
                    // Only the selected category gets the highlight colour; the others use the
                    // icon colour.
                    setTextColor(if (category == controller.selectedCategory) controller.branding.highlight else controller.branding.icons)
                    // Each item toggles its own category, and selectCategory refreshes the table
                    // list.
                    setOnClickListener { controller.selectCategory(category) }
                })
            }
        }
    }
}
