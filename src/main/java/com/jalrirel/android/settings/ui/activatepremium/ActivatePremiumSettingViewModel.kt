/*
 * This is the contract between the activation view and its model: submitting a code produces
 * events, either Subscribed or one of three Error cases.
 */
package com.jalrirel.android.settings.ui.activatepremium

import com.jalrirel.android.framework.viewmodel.Eventful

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
