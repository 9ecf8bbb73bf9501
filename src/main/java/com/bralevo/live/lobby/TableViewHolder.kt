/*
 * Holds references to the views of one lobby table row for a RecyclerView adapter, each looked up
 * by its resource id through the id and withId delegates. The nested JackpotType2 groups the name
 * image and amount text found inside the jackpot_type_2 container. model is a mutable slot for a
 * TableViewModel and stays null until something assigns it.
 */
package com.bralevo.live.lobby

import android.support.constraint.ConstraintLayout
import android.support.v7.widget.RecyclerView
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import com.bralevo.live.R
import com.bralevo.live.ui.views.JackpotLevelsFlipper
import com.bralevo.live.ui.views.ScheduledTextView
import com.bralevo.live.utils.id
import com.bralevo.live.utils.withId

class TableViewHolder(val root: ViewGroup) : RecyclerView.ViewHolder(root) {

    class JackpotType2(val parent: View) {
        val name: ImageView by parent.withId(R.id.name)
        val amount: TextView by parent.withId(R.id.amount)
    }


    var model: TableViewModel? = null


    val background: View by id(R.id.background_view)

    val tableImage: ImageView by id(R.id.table_dynamic_image)

    val dealerName: TextView by id(R.id.dealer_name)

    val tableName: TextView by id(R.id.table_name)

    val peopleCount: TextView by id(R.id.people_count)
    val peopleCountIcon: View by id(R.id.people_icon)

    val tableIcon: ImageView by id(R.id.table_icon)

    val ribbon: ImageView by id(R.id.ribbon)

    val language: ImageView by id(R.id.table_language)

    val dealingStyleEu: ImageView by id(R.id.table_eu_deal_style_icon)

    val limits: TextView by id(R.id.limits_dropdown)
    val limitsArrow: ImageView by id(R.id.limits_arrow_expand)
    val limitsChangeButton: TextView by id(R.id.limits_button_change)
    val limitsClickableArea : View by id(R.id.limits_clickable_area)

    val dataContainer : ConstraintLayout by id(R.id.data_container)

    val jackpotTicker: JackpotLevelsFlipper by id(R.id.jackpot_ticker)

    val oppeningTimeCaption: TextView by id(R.id.scheduled_table_caption)
    val oppeningTimeTimer: ScheduledTextView by id(R.id.scheduled_table_timer)
    val oppeningTimeShadow: View by id(R.id.scheduled_table_shadow_layer)

    val jackpotType1Amount: TextView by id(R.id.jackpot_type_1)

    private val jackpotType2Parent: View by id(R.id.jackpot_type_2)
    /**
     * Built during construction from jackpotType2Parent, so that delegated property must stay
     * declared above this line, because Kotlin runs property initializers in declaration order.
     */
    val jackpotType2 = JackpotType2(jackpotType2Parent)

    // Baccarat select seat
    val selectSeatPresenter: ConstraintLayout by id(R.id.baccarat_select_seat)

    /**
     * Fixed once at construction from the hash code of the tableImage view, so it stays the same
     * for the holder's lifetime even when the model changes.
     */
    val imageId = tableImage.hashCode().toLong()
}
