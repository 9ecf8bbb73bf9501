/*
 * Drives a seat-picking popup through data binding: show binds the given parent view and hands
 * this presenter and the background color to the layout. The layout can then call textFor,
 * onSeatClicked and the two background getters. A choice is a SeatNumber, either a concrete index
 * in 0..6 or Any, and it goes straight to the onSeatSelected callback. hide reaches the view only
 * after show has stored a binding, but it calls onHide in every case.
 */
package com.bralevo.live.lobby

import android.databinding.DataBindingUtil
import android.databinding.ViewDataBinding
import android.graphics.drawable.Drawable
import android.os.Handler
import android.support.annotation.ColorInt
import android.support.annotation.IntRange
import android.view.ViewGroup

import com.bralevo.live.BR
import com.bralevo.live.R
import com.bralevo.live.ui.SemiCirclesDrawable
import com.bralevo.live.utils.ColorStatesBuilder
import com.bralevo.live.utils.U
import com.bralevo.live.utils.dp
import com.bralevo.live.utils.f
import com.bralevo.live.utils.setVisible
import com.bralevo.live.utils.unwrapColor

import kotlin.jvm.JvmStatic

/**
 * Displays select seat popup window. Just call show
 */
class SelectSeatPresenter(
        @ColorInt private val backgroundColor: Int,
        private val textProvider: (Int) -> String = { "$it" },
        private val onHide: () -> Unit = {},
        private val onSeatSelected: (SelectSeatPresenter.SeatNumber) -> Unit
) {
    sealed class SeatNumber {

        class Concrete(
                /**
                 * Only 0..6 quantity supported
                 */
                @IntRange(from = SEAT_NUMBER_MIN, to = SEAT_NUMBER_MAX) val number: Int
        ) : SeatNumber() {
            init {
                // require throws IllegalArgumentException for values outside the range, so
                // Concrete(7) fails while Concrete(0) and Concrete(6) pass.
                require(number in SEAT_NUMBER_MIN..SEAT_NUMBER_MAX) {
                    "Number should be between " +
                            "$SEAT_NUMBER_MIN and " +
                            "$SEAT_NUMBER_MAX, but was $number"
                }
            }
        }

        /**
         * Any means that player can't choose concrete seat
         */
        object Any : SeatNumber()

        companion object {

            @JvmStatic
            fun from(@IntRange(from = SEAT_NUMBER_MIN, to = SEAT_NUMBER_MAX) number: Int): Concrete {

                return Concrete(number)

            }

        }

        /**
         * The when needs no else branch because the sealed class has only these two subclasses;
         * Concrete(3) prints "3".
         */
        override fun toString(): String = when (this) {
            is Concrete -> "$number"
            is Any -> "Any"
        }
    }

    // Stays null until show runs, and becomes null again if show's bind call returns null.
    private var binding: ViewDataBinding? = null

    // Calls U.handler() on every access instead of caching the result.
    val handler: Handler get() = U.handler()

    fun show(parent: ViewGroup) {

        // If bind returns null, the stored binding is set to null and no variables or click
        // listener are applied.
        val binding = DataBindingUtil.bind<ViewDataBinding>(parent)

        this.binding = binding

        binding?.run {

            setVariable(BR.presenter, this@SelectSeatPresenter)

            setVariable(BR.background, backgroundColor)

            // consumes clicks so they don't reach the views below the popup
            root?.setOnClickListener {
            }
        }
    }

    fun hide() {
        // The binding is kept after hiding, and onHide runs even when no binding exists.
        binding?.root?.setVisible(false)
        onHide()
    }

    fun onSeatClicked(seatNumber: SeatNumber) {
        onSeatSelected(seatNumber)
    }

    fun textFor(number: Int): String = textProvider(number)

    // The getter builds a new Drawable on each read, so no two views share one instance.
    val seatButtonBackground: Drawable
        get() = createButtonBg(
                background = R.color.lobby_select_seat_button_background.unwrapColor,
                pressed = R.color.lobby_select_seat_button_background_pressed.unwrapColor,
                border = R.color.lobby_select_seat_button_border.unwrapColor
        )

    val anyButtonBackground: Drawable
        get() = createButtonBg(
                background = R.color.lobby_select_seat_any_button_background.unwrapColor,
                pressed = R.color.lobby_select_seat_any_button_background_pressed.unwrapColor,
                border = R.color.lobby_select_seat_any_button_border.unwrapColor
        )

    // The default state uses background and the pressed state uses pressed; the lambda wraps the
    // builder's value in a SemiCirclesDrawable with the given border color and a 1 dp border
    // width.
    private fun createButtonBg(
            @ColorInt background: Int,
            @ColorInt pressed: Int,
            @ColorInt border: Int
    ): Drawable = ColorStatesBuilder(background).pressed(pressed).toDrawabe {
        SemiCirclesDrawable(it,
                borderColor = border,
                borderWidth = 1.dp.f
        )
    }


}

const val SEAT_NUMBER_MIN = 0L
const val SEAT_NUMBER_MAX = 6L
