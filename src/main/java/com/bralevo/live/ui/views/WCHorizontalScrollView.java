/*
 * Adds nothing to HorizontalScrollView; its only constructor is the one used when inflating from a
 * layout.
 */
package com.bralevo.live.ui.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.HorizontalScrollView;

/** The lobby's scrolling categories bar. */
public class WCHorizontalScrollView extends HorizontalScrollView {

    public WCHorizontalScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
