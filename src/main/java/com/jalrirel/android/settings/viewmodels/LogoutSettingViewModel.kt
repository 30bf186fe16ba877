/*
 * Logs the user out by ending the session and clearing the chosen vehicle, then signals the UI
 * through a one-shot event that can be reset to null.
 */
package com.jalrirel.android.settings.viewmodels

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.jalrirel.android.selectedvehiclestore.SelectedVehicleStore
import com.jalrirel.android.session.SessionClient

class LogoutSettingViewModel(
    private val sessionClient: SessionClient,
    private val selectedVehicleStore: SelectedVehicleStore,
) : ViewModel() {
    sealed class Event {
        data object Logout : Event()
    }

    private val mutableEventLD = MutableLiveData<Event?>()

    private fun setEvent(event: Event?) = mutableEventLD.postValue(event)

    /**
     * LiveData gives its last value to any new observer, so resetting to null stops `Logout` from
     * being delivered again.
     */
    fun clearEvent() {
        setEvent(null)
    }

    val eventLD: LiveData<Event?> = mutableEventLD

    /**
     * The session and the vehicle store are cleared before the event is posted, so observers only
     * react once both are done.
     */
    fun logoutClicked() {
        sessionClient.onLogout()
        selectedVehicleStore.clear()
        setEvent(Event.Logout)
    }
}
