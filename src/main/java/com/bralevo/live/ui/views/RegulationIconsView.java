package com.bralevo.live.ui.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/** The regulation icons of the lobby's top panel, given in its layout. */
public class RegulationIconsView extends LinearLayout {

    public RegulationIconsView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
