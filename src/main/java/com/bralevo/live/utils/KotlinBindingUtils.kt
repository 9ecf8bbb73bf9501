package com.bralevo.live.utils

import android.view.View

object KotlinBindingUtils {
    @JvmStatic
    fun convertBoolToVisibility(visible: Boolean) = if (visible) View.VISIBLE else View.GONE
}
