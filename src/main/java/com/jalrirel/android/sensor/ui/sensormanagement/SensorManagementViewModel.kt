/*
 * Runs the sensor list screen as a small state machine. Each public handler casts currentState to
 * the state it expects and returns if the cast fails. It then either sets a new state or launches
 * a coroutine that calls the sensor repository and reloads. Every reload goes through
 * updateSensorList, which shows Loading, fetches and sorts the sensors, and attaches last-seen
 * data before settling on Showing or None.
 */
package com.jalrirel.android.sensor.ui.sensormanagement

import com.jalrirel.android.addsensor.AddSensorUtil
import com.jalrirel.android.addsensor.SensorAddFlow
import com.jalrirel.android.apisensor.ApiSensor
import com.jalrirel.android.apisensor.ApiSensorRepository
import com.jalrirel.android.framework.viewmodel.StatefulViewModel
import com.jalrirel.android.framework.viewmodel.ViewModel
import com.jalrirel.android.sensorlastseen.LastSeenRepository
import com.jalrirel.android.sensorlastseen.SensorLastSeen
import com.jalrirel.android.session.Session

/**
 * View model to load and manage list of sensors.
 *
 * Displays [State.Loading] while sensors are loaded, then shows list of sensors,
 * or [State.None] if there are none.
 * From sensor list, can switch to add-sensor flow.
 *
 * Options menu can be opened on a sensor item.
 *
 * From options menu (on sensor item)
 *  - can delete sensor
 *  - can rename sensor, which switches to the renaming state
 */

class SensorManagementViewModel(
        private val session: Session,
        private val apiSensorRepo: ApiSensorRepository,
        private val lastSeenRepository: LastSeenRepository,
        private val sensorAdd: AddSensorUtil
) : ViewModel(), StatefulViewModel<SensorManagementViewModel.State> by StatefulViewModel() {

    sealed class State {
        object Loading : State()
        data class Showing(val sensors: List<SensorItem>) : State()
        object None: State()

        /**
         * The menu states carry the whole list so that onDialogDismissed can restore Showing
         * without fetching again.
         */
        class OptionsMenu(
            val apiSensor: ApiSensor,
            val allSensors: List<SensorItem>
        ) : State()

        class RenamingMenu(
            val apiSensor: ApiSensor,
            val allSensors: List<SensorItem>
        ) : State()

    }

    /**
     * lastSeen is null when the last-seen repository has no value available for that sensor.
     */
    data class SensorItem(val apiSensor: ApiSensor, val lastSeen: SensorLastSeen?)

    private fun getDeviceUniqueId() =  session.deviceUniqueId
    private fun getUserId() = session.userId

    /**
     * Loading starts as soon as the view model is created, so the first state seen is Loading.
     */
    init {
        launch {
            updateSensorList()
        }
    }

    private fun removeSensor(sensor: ApiSensor, allSensors: List<SensorItem>) {
        launch {
            // With sensors 1, 2 and 3, removing 2 shows 1 and 3 at once. After the server call,
            // updateSensorList replaces that list with Loading and then the fetched list.
            val sensorsShownWhileDisabling = allSensors.filter {
                it.apiSensor.id != sensor.id
            }
            setState(State.Showing(sensorsShownWhileDisabling))
            apiSensorRepo.removeSensor(sensor.id)
            updateSensorList()
        }
    }

    private fun renameSensor(sensor: ApiSensor, newName: String?) {
        launch {
            apiSensorRepo.renameSensor(sensor.id, newName)
            updateSensorList()
        }
    }

    private suspend fun updateSensorList() {
        setState(State.Loading)
        // A failed fetch becomes an empty list, so errors end in State.None. Sorting by id keeps
        // the order the same across reloads.
        val sensors = apiSensorRepo.getSensors(getUserId(), getDeviceUniqueId())
                .valueIfSuccessful
                .orEmpty()
                .sortedBy { it.id }

        val sensorItems = mutableListOf<SensorItem>()
        // Lookups run in order, one per sensor, so load time grows with the number of sensors.
        sensors.forEach { apiSensor ->
            val lastSeen = lastSeenRepository.getLastSeenForSensor(apiSensor.id).valueIfAvailable
            sensorItems.add(SensorItem(apiSensor, lastSeen))
        }
        if (sensorItems.isEmpty())
            setState (State.None)
        else
            setState(State.Showing(sensorItems))
    }

    fun addSensorSelected() {
        launch {
            val result = sensorAdd.start(AddSensorUtil.Request(SensorAddFlow.SENSOR_MANAGER, null))
            // The list reloads only when the flow reports that a sensor was added.
            if (result.didAddSensor)
                updateSensorList()
        }
    }


    fun onDeleteOptionSelected() {
        val state = currentState as? State.OptionsMenu ?: return
        removeSensor(state.apiSensor, state.allSensors)
    }

    fun onDialogDismissed() {
        val state = currentState
        // In any state other than the two menus, a dismiss leaves the state unchanged.
        val newState =  when (state) {
            is State.OptionsMenu -> State.Showing(state.allSensors)
            is State.RenamingMenu -> State.Showing(state.allSensors)
            else -> return
        }
        setState(newState)
    }

    fun onOptionsMenuOpened(apiSensor: ApiSensor) {
        // Taps made during Loading or None are ignored.
        val state = currentState as? State.Showing ?: return
        setState(State.OptionsMenu(apiSensor, state.sensors))
    }

    fun onRenameConfirmed(newName: String?) {
        val state = currentState as? State.RenamingMenu ?: return
        // newName, null included, is passed unchanged to the repository.
        renameSensor(state.apiSensor, newName)
    }

    fun onRenameOptionSelected() {
        val state = currentState as? State.OptionsMenu ?: return
        // The sensor and list are copied forward so that confirming or dismissing the rename still
        // has them.
        setState(State.RenamingMenu(state.apiSensor, state.allSensors))
    }
}
