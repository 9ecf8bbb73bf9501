/*
 * Sets a LinearLayoutManager, vertical by default, in its only constructor, the one layout
 * inflation uses, so layouts that declare it need not name one.
 */
package com.bralevo.live.ui.views;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;

/** The lobby's vertical list of tables. */
public class CustomRecyclerView extends RecyclerView {

    public CustomRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setLayoutManager(new LinearLayoutManager(context));
    }
}
