/*
 * Contract between the name view and its view model: one input, a nullable-name state and sealed
 * events.
 */
package com.jalrirel.android.settings.ui.name

import com.jalrirel.android.ralretor.Eventful
import com.jalrirel.android.ralretor.Stateful

interface NameSettingViewModel : Stateful<NameSettingViewModel.State>, Eventful<NameSettingViewModel.Event> {
    fun onNameSubmitted(name: String)

    data class State(
        val currentName: String?
    )

    sealed class Event {
        object NetworkError : Event()
    }
}
