/*
 * The view passes entered passwords in, and the model answers on its event stream with one of
 * three outcomes.
 */
package com.jalrirel.android.settings.ui.password

import com.jalrirel.android.ralretor.Eventful

interface PasswordSettingViewModel : Eventful<PasswordSettingViewModel.Event> {

    sealed class Event {
        object Logout : Event()
        object NetworkError : Event()
        object BadPassword : Event()
    }

    fun passwordEntered(password: String)
}
