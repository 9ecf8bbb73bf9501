package com.bralevo.live.logic.chat

import com.bralevo.live.BR
import kotlin.properties.ObservableProperty
import kotlin.reflect.KProperty

class ViewModelObservableInt : ObservableProperty<Any> {
    private val model: ChatController.ViewModel

    /**
     * The delegate starts at startValue, not initialValue; even an assignment equal to the current
     * value triggers a notification.
     */
    constructor(initialValue: Any, startValue: Any, model: ChatController.ViewModel) : super(startValue) {
        this.initialValue = initialValue
        this.model = model
    }

    private val initialValue: Any

    // Every change is reported to the bound view model
    override fun afterChange(property: KProperty<*>, oldValue: Any, newValue: Any) {
        model.notifyPropertyChanged(BR.unreadMessagesCount)
    }
}
