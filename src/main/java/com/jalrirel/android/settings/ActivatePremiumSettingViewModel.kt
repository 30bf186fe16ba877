/*
 * Contract for the activation logic: it receives a submitted code and reports outcomes as
 * Subscribed or one of three Error events.
 */
package com.jalrirel.android.settings

import com.jalrirel.android.ralretor.Eventful

interface ActivatePremiumSettingViewModel : Eventful<ActivatePremiumSettingViewModel.Event> {
    sealed class Event {
        object Subscribed : Event()
        sealed class Error : Event() {
            object InvalidCode : Error()
            object NetworkError : Error()
            object AlreadyTaken : Error()
        }
    }
    fun onActivationCodeSubmitted(code: String)
}
