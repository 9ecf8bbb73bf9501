/*
 * Collects chat lines and keeps a bindable unread count and new-message flag. onMessage appends a
 * line and counts it, and markRead zeroes both the count and the flag. NewLiveApi clears the lines
 * itself when it subscribes to a new table.
 */
package com.bralevo.live.logic.chat

import android.databinding.BaseObservable
import com.bralevo.live.BR

/** The table's chat lines, and how many of them the player has not read yet. */
class ChatController {
    val viewModel = ViewModel()
    val lines = mutableListOf<String>()

    fun onMessage(line: String) {
        lines.add(line)
        // The property is declared as Any, so its value is cast to Int before one is added.
        viewModel.unreadMessagesCount = viewModel.unreadMessagesCount as Int + 1
        viewModel.hasNewMessage = true
    }

    fun markRead() {
        viewModel.unreadMessagesCount = 0
        viewModel.hasNewMessage = false
    }

    class ViewModel : BaseObservable() {
        var hasNewMessage = false
            set(value) {
                field = value
                // Notifies the binding only after the field is set, so bound views read the new
                // value.
                notifyPropertyChanged(BR.hasNewMessage)
            }

        var unreadMessagesCount: Any by ViewModelObservableInt(0, 0, this)
    }
}
