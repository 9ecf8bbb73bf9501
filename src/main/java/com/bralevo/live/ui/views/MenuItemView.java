package com.bralevo.live.ui.views;

import android.content.Context;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;

import com.bralevo.live.R;
import com.bralevo.live.logic.menu.MenuPreset;

/** One entry of the in-game menu: its preset's label, with a dot after it while something is new. */
public class MenuItemView extends AppCompatTextView {
    private MenuPreset preset;

    public MenuItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MenuPreset getPreset() {
        return preset;
    }

    public void setPreset(MenuPreset preset) {
        this.preset = preset;
        setText(preset.label);
    }

    public void setShowDot(boolean showDot) {
        setCompoundDrawablesWithIntrinsicBounds(0, 0, showDot ? R.drawable.menu_dot : 0, 0);
    }
}
