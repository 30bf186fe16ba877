/*
 * Defines the contract between the phone setting view and its view model: one input for a
 * submitted number, a state holding the current number, and error events.
 */
package com.jalrirel.android.settings.ui.phone

import com.jalrirel.android.ralretor.Eventful
import com.jalrirel.android.ralretor.Stateful

interface PhoneSettingViewModel : Stateful<PhoneSettingViewModel.State>,
    Eventful<PhoneSettingViewModel.Event> {
    fun phoneNumberSubmitted(phoneNumber: String)

    data class State(val currentPhoneNumber: String?)

    sealed class Event {
        object NetworkError : Event()
        object InvalidPasswordError : Event()
    }
}
