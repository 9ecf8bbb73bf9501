/*
 * Binds lobby table view models to RecyclerView rows and keeps per-table row state, keyed by table
 * id: which limits entry is chosen and whether the limits list is open. Each bind runs a fixed
 * list of binders on the row, then rebuilds the limits list from that state. Choosing a limit or
 * toggling the list changes the state and rebinds only that row. The state is kept across
 * updateData, so a table keeps its choice when the list is replaced.
 */
@file:JvmName("TableAdapterKt")

package com.bralevo.live.lobby

import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import com.bralevo.live.R
import com.bralevo.live.config.ui.UIConfigUtils
import com.bralevo.live.core.api.GameLimits
import com.bralevo.live.databinding.LobbyLimitsItemBinding
import com.bralevo.live.utils.Utils
import com.bralevo.live.utils.maxbet
import com.bralevo.live.utils.minbet
import com.bralevo.live.utils.setImage
import com.bralevo.live.utils.unwrapColor

/** The lobby's table rows; each table keeps its chosen limits and whether their list is open. */
class TableAdapter(
        private val branding: BrandingContext,
        private val onTableClick: (TableViewModel, TableViewHolder) -> Unit
) : RecyclerView.Adapter<TableViewHolder>(), UpdatableAdapter<TableViewModel> {

    /**
     * selectedLimits is an index into the table's limits list and starts at the first entry.
     */
    class State {
        var limitsExpanded = false
        var selectedLimits = 0
    }

    private var tables: List<TableViewModel> = emptyList()
    /**
     * Keyed by table id, not by position, so the state follows a table through new data and
     * reordering; nothing here removes entries.
     */
    private val states = HashMap<TableId, State>()
    private val history = TableHistory()

    override fun updateData(data: List<TableViewModel>) {
        tables = data
        // The whole list is rebound, because the new data isn't compared with the old.
        notifyDataSetChanged()
    }

    override fun getItemCount() = tables.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = TableViewHolder(
            LayoutInflater.from(parent.context).inflate(R.layout.lobby_table_item, parent, false) as ViewGroup)

    override fun onBindViewHolder(holder: TableViewHolder, position: Int) {
        val viewModel = tables[position]
        holder.model = viewModel
        // The listener is set again on every bind with this position's model, so a recycled row
        // never sends taps for its previous table.
        holder.root.setOnClickListener { onTableClick(viewModel, holder) }
        loadTransformedImage(holder.tableImage, viewModel.imageUrl)
        // Each binder is built with its data and then called with the holder; BindLimits also gets
        // this adapter for state and formatting.
        listOf(BindTableName(viewModel), BindDealerName(viewModel), BindDealingStyle(viewModel), BindLimits(this, viewModel),
                BindJackpot(viewModel), BindScheduledState(viewModel), BindTableIcon(viewModel), BindHistory(history, viewModel))
                .forEach { it(holder) }
        // Runs after the binders and clears and refills the limits list on every bind.
        bindLimitsList(holder, viewModel)
    }

    /**
     * Creates default state on first request, so even reading a table's state stores an entry for
     * it.
     */
    fun getState(viewModel: TableViewModel) = states.getOrPut(viewModel.tableId) { State() }

    /**
     * getOrNull turns an index past the end, or an empty list, into null; index 2 on a two-entry
     * list gives null.
     */
    fun getSelectedLimits(viewModel: TableViewModel): GameLimits? = viewModel.limits.getOrNull(getState(viewModel).selectedLimits)

    /**
     * Gives "min - max" of the chosen limits formatted as money, or an empty string when there are
     * none.
     */
    fun getFormattedLimits(viewModel: TableViewModel) = getSelectedLimits(viewModel)
            ?.let { "${Utils.formatMoneyString(minbet(it))} - ${Utils.formatMoneyString(maxbet(it))}" } ?: ""

    fun getCanChangeLimits(viewModel: TableViewModel) = viewModel.limits.size > 1

    fun onLimitsClick(adapter: TableAdapter, holder: TableViewHolder, viewModel: TableViewModel) {
        // Tables with one limits entry or none never open the list.
        if (getCanChangeLimits(viewModel)) {
            getState(viewModel).limitsExpanded = !getState(viewModel).limitsExpanded
            adapter.notifyItemChanged(holder.adapterPosition)
        }
    }

    private fun bindLimitsList(holder: TableViewHolder, viewModel: TableViewModel) {
        // The row layout must contain limits_list; !! throws otherwise.
        val list = holder.root.findViewById<LinearLayout>(R.id.limits_list)!!
        list.removeAllViews()
        val state = getState(viewModel)
        // A closed list stays empty after the clear above.
        if (!state.limitsExpanded) {
            return
        }
        viewModel.limits.forEachIndexed { index, limits ->
            val item = LobbyLimitsItemBinding.inflate(LayoutInflater.from(list.context), list, true)
            item.brandingContext = branding
            item.textColor = R.color.lobby_text.unwrapColor
            item.gameLimit = limits
            // Items at indexes 1, 3, 5 and so on are marked odd.
            item.odd = index % 2 == 1
            item.selected = index == state.selectedLimits
            // Runs the bindings now, before the list lays out its new children.
            item.executePendingBindings()
            item.root.setOnClickListener {
                // A choice closes the list and rebinds the row, whose limits text then shows the
                // new entry; the holder's position is read at click time.
                state.selectedLimits = index
                state.limitsExpanded = false
                notifyItemChanged(holder.adapterPosition)
            }
        }
    }

    companion object {
        /**
         * Read from the UI config on every access, not stored.
         */
        val isPanelDesign: Boolean
            get() = UIConfigUtils.isTablet()

        @JvmStatic
        fun loadTransformedImage(view: ImageView, url: String?) = view.setImage(url)
    }
}

/**
 * SeatTextProvider skips this seat number unless the forbidden position may be shown.
 */
const val FORBIDDEN_NUMBER = 4

private const val TAG = "TableAdapter"
