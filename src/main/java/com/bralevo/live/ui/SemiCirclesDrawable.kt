/*
 * Draws a rectangle whose corner radius is half its height, first filled and then stroked, inside
 * the drawable's bounds; alpha and colour filter go to both paints.
 */
package com.bralevo.live.ui

import android.graphics.Canvas
import android.graphics.ColorFilter
import android.graphics.Paint
import android.graphics.PixelFormat
import android.graphics.RectF
import android.graphics.drawable.Drawable
import android.support.annotation.ColorInt

/** A filled pill with semicircle ends and a border. */
class SemiCirclesDrawable(
        @ColorInt color: Int,
        @ColorInt borderColor: Int,
        private val borderWidth: Float
) : Drawable() {
    private val fill = Paint(Paint.ANTI_ALIAS_FLAG).apply { this.color = color }
    private val border = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        this.color = borderColor
        style = Paint.Style.STROKE
        strokeWidth = borderWidth
    }
    private val rect = RectF()

    override fun draw(canvas: Canvas) {
        rect.set(bounds)
        // The stroke is centred on the outline, so insetting by half its width keeps it inside the
        // bounds: bounds 100×40 with a border of 4 give a 96×36 rect and radius 18.
        rect.inset(borderWidth / 2, borderWidth / 2)
        val radius = rect.height() / 2
        canvas.drawRoundRect(rect, radius, radius, fill)
        // A stroke width of 0 draws a one-pixel hairline in Android, so at 0 no border is drawn at
        // all.
        if (borderWidth > 0) canvas.drawRoundRect(rect, radius, radius, border)
    }

    override fun setAlpha(alpha: Int) {
        fill.alpha = alpha
        border.alpha = alpha
        invalidateSelf()
    }

    override fun setColorFilter(colorFilter: ColorFilter?) {
        fill.colorFilter = colorFilter
        border.colorFilter = colorFilter
        invalidateSelf()
    }

    /**
     * The anti-aliased round ends leave partly transparent pixels.
     */
    override fun getOpacity() = PixelFormat.TRANSLUCENT
}
