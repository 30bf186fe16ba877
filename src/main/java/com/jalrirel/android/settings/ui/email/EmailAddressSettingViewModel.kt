/*
 * Contract for the email setting: states carry the current address, events report network or
 * already-taken errors, and onEmailAddressSubmitted accepts a new address.
 */
package com.jalrirel.android.settings.ui.email

import com.jalrirel.android.ralretor.Eventful
import com.jalrirel.android.ralretor.Stateful

interface EmailAddressSettingViewModel : Stateful<EmailAddressSettingViewModel.State>,
        Eventful<EmailAddressSettingViewModel.Event> {

    fun onEmailAddressSubmitted(email: String)

    data class State(
            val currentEmailAddress: String
    )

    sealed class Event {
        object NetworkError : Event()
        object EmailTakenError : Event()
    }
}
