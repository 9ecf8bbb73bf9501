/*
 * Lets a list binding attach an adapter and hand it new data in one static call.
 */
package com.bralevo.live.lobby

import android.support.v7.widget.RecyclerView

/** An adapter whose data the list's binding hands on. */
interface UpdatableAdapter<T> {
    fun updateData(data: List<T>)

    companion object {
        @JvmStatic
        fun <T> updateAdapterDatasource(list: RecyclerView, adapter: UpdatableAdapter<T>?, data: List<T>?) {
            // The adapter is set only when it differs, so a data update doesn't re-attach the same
            // adapter.
            if (list.adapter !== adapter) {
                list.adapter = adapter as RecyclerView.Adapter<*>?
            }
            // Null data becomes an empty list; with a null adapter no data is passed.
            adapter?.updateData(data ?: emptyList())
        }
    }
}
