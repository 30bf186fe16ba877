/*
 * Defines what the reset-password request screen exposes: a State it shows, one-off Events, and
 * onEmailSubmitted as its only declared input.
 */
package com.jalrirel.android.usersetup.ui.requestresetpassword

import com.jalrirel.android.framework.viewmodel.Eventful
import com.jalrirel.android.framework.viewmodel.Stateful

interface RequestResetPasswordViewModel :
    Stateful<RequestResetPasswordViewModel.State>,
    Eventful<RequestResetPasswordViewModel.Event>
{

    sealed class State {

        object Loading : State()

        /**
         * email is nullable, so Showing can carry no address at all.
         */
        data class Showing(val email: String?) : State()
    }

    sealed class Event {

        data class Successful(val email: String) : Event()

        /**
         * Sealed, so a when over failures must handle both cases.
         */
        sealed class RequestResetFailed : Event() {

            object NetworkError : RequestResetFailed()

            object InvalidEmail : RequestResetFailed()

        }

    }

    fun onEmailSubmitted(email: String)
}
