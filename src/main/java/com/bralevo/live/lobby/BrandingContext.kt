/*
 * Resolves the lobby's highlight, icon and category background colour resources to colour values
 * once, when an instance is made.
 */
package com.bralevo.live.lobby

import com.bralevo.live.R
import com.bralevo.live.utils.unwrapColor

/** The lobby's brand colours. */
class BrandingContext {
    val highlight = R.color.lobby_highlight.unwrapColor
    val icons = R.color.lobby_icons.unwrapColor
    val categoriesBackground = R.color.lobby_categories_background.unwrapColor
}
