/*
 * Builds a state drawable showing the pressed colour, by default the base colour, while touched
 * and the base colour otherwise.
 */
package com.bralevo.live.utils

import android.graphics.drawable.Drawable
import android.graphics.drawable.StateListDrawable
import android.support.annotation.ColorInt

class ColorStatesBuilder(@ColorInt private val color: Int) {
    @ColorInt
    private var pressed: Int = color

    fun pressed(@ColorInt color: Int) = apply { pressed = color }

    fun toDrawabe(drawable: (Int) -> Drawable): StateListDrawable = StateListDrawable().apply {
        addState(intArrayOf(android.R.attr.state_pressed), drawable(pressed))
        // The empty state set matches any state, so it must follow the pressed entry.
        addState(intArrayOf(), drawable(color))
    }
}
