/*
 * Keeps the user's choice between Bluetooth Classic and BLE for a settings screen. The initializer
 * reads the stored preference and publishes it. setBluetoothClassic records the change with
 * Mixpanel, stores it, then publishes the matching state. The screen observes stateLD, which only
 * ever holds one of the two State objects.
 */
package com.jalrirel.android.settings.viewmodels

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.jalrirel.android.mixpanel.Mixpanel
import com.jalrirel.android.mixpanel.trackBluetoothMode
import com.jalrirel.android.persistence.PersistenceService
import com.jalrirel.android.sensor.doesUserPreferBluetoothClassic
import com.jalrirel.android.sensor.setUserPrefersBle
import com.jalrirel.android.sensor.setUserPrefersBluetoothClassic

class BluetoothModeViewModel(
    private val persistence: PersistenceService,
    private val mixpanel: Mixpanel
) : ViewModel() {

    val stateLD: LiveData<State>
    get() = mutableStateLD
    private val mutableStateLD = MutableLiveData<State>()

    private fun setState(state: State) {
        // postValue can be called from any thread and delivers on the main thread, so if two
        // values are posted quickly, observers may see only the latest.
        mutableStateLD.postValue(state)
    }

    private fun setStateFromBoolean(bluetoothClassicActive: Boolean) {
        setState(
            when (bluetoothClassicActive) {
                true -> State.BluetoothClassicOn
                false -> State.BluetoothClassicOff
            }//when
        )
    }

    fun setBluetoothClassic(newValue: Boolean) {
        // The change is tracked before it is stored, and it is tagged with the settings source.
        mixpanel.trackBluetoothMode(newValue, source = "settings")
        if (newValue) {
            persistence.setUserPrefersBluetoothClassic()
        } else {
            persistence.setUserPrefersBle()
        }
        setStateFromBoolean(bluetoothClassicActive = newValue)
    }

    /**
     * mutableStateLD is declared above this block, so it is already created when the stored
     * preference is posted here.
     */
    init {
        val state = persistence.doesUserPreferBluetoothClassic()
        setStateFromBoolean(bluetoothClassicActive = state)
    }

    sealed class State {
        object BluetoothClassicOff : State()
        object BluetoothClassicOn : State()
    }
}
