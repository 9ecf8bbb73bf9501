package com.bralevo.live.utils

import android.graphics.PorterDuff
import android.graphics.drawable.Drawable
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import com.bralevo.live.lobby.FiltersViewModel

/** Binding adapters of the lobby layouts. */
object KotlinBindingUtils {
    @JvmStatic
    fun convertBoolToVisibility(visible: Boolean) = if (visible) View.VISIBLE else View.GONE

    @JvmStatic
    fun setImage(view: ImageView, drawable: Drawable?, color: Int) {
        view.setImageDrawable(drawable?.mutate()?.apply { setColorFilter(color, PorterDuff.Mode.SRC_IN) })
    }

    /** A filtered list is inset, so the panel's edge shows beside it. */
    @JvmStatic
    fun setMarginLeft(view: View, settings: FiltersViewModel.FilterSettings?) {
        val params = view.layoutParams as ViewGroup.MarginLayoutParams
        params.leftMargin = if (settings == null || settings == FiltersViewModel.FilterSettings()) 0 else 8.dp
        view.layoutParams = params
    }
}
