/*
 * Loads the session user's sensors for this device, with each sensor's last-seen data, and moves
 * the screen through Loading, None, Showing and two dialog states. The dialog states keep the full
 * list, so dismissing a dialog restores the list without a reload. Delete and rename call the
 * repository in a coroutine and then reload the whole list. Each handler ignores events that
 * arrive in the wrong state.
 */
package com.jalrirel.android.apisensormanagement.internal

import com.jalrirel.android.apisensor.ApiSensor
import com.jalrirel.android.apisensor.ApiSensorRepository
import com.jalrirel.android.deviceapi.Device
import com.jalrirel.android.ralretor.LegacyViewModel
import com.jalrirel.android.ralretor.StatefulViewModel
import com.jalrirel.android.sensorlastseen.LastSeenRepository
import com.jalrirel.android.sensorlastseen.SensorLastSeen
import com.jalrirel.android.session.Session
import com.jalrirel.android.session.userId

internal class SensorManagementLegacyViewModel(
    private val session: Session,
    private val device: Device,
    private val apiSensorRepo: ApiSensorRepository,
    private val lastSeenRepository: LastSeenRepository
) : LegacyViewModel(), StatefulViewModel<SensorManagementLegacyViewModel.State> by StatefulViewModel() {
    init {
        // Loading runs once at creation; after that, only a delete or rename reloads the list.
        launch { updateSensorList() }
    }

    private suspend fun updateSensorList() {
        setState(State.Loading)
        // A failed fetch counts as no sensors, so it ends in None rather than an error state;
        // results are sorted by id.
        val sensors = apiSensorRepo
            .getSensors(session.userId, device.uniqueId)
            .valueIfSuccessful
            ?.sortedBy { it.id }
            ?: emptyList()
        val sensorItems = sensors.map {
            // A sensor whose last-seen value is not available is kept, with lastSeen set to null.
            SensorItem(it, lastSeenRepository.getLastSeenForSensor(it.id).valueIfAvailable)
        }
        if (sensorItems.isEmpty())
            setState(State.None)
        else
            setState(State.Showing(sensorItems))
    }

    fun onOptionsMenuOpened(apiSensor: ApiSensor) {
        val state = currentState as? State.Showing ?: return
        setState(State.OptionsMenu(apiSensor, state.sensors))
    }

    fun onDeleteOptionSelected() {
        val state = currentState as? State.OptionsMenu ?: return
        removeSensor(state.apiSensor, state.allSensors)
    }

    fun onRenameOptionSelected() {
        val state = currentState as? State.OptionsMenu ?: return
        setState(State.RenamingMenu(state.apiSensor, state.allSensors))
    }

    fun onRenameConfirmed(name: String) {
        val state = currentState as? State.RenamingMenu ?: return
        renameSensor(state.apiSensor, name)
    }

    fun onDialogDismissed() {
        // Either dialog state returns to Showing with its saved list; in any other state the call
        // does nothing.
        val sensors = (currentState as? State.OptionsMenu)?.allSensors
            ?: (currentState as? State.RenamingMenu)?.allSensors
            ?: return
        setState(State.Showing(sensors))
    }

    private fun removeSensor(apiSensor: ApiSensor, allSensors: List<SensorItem>) {
        launch {
            // Hide the removed sensor right away, then reload from the repository
            setState(State.Showing(allSensors.filter { it.apiSensor.id != apiSensor.id }))
            apiSensorRepo.removeSensor(apiSensor.id)
            updateSensorList()
        }
    }

    private fun renameSensor(apiSensor: ApiSensor, newName: String) {
        launch {
            // Unlike removal, nothing changes on screen until updateSensorList sets Loading.
            apiSensorRepo.renameSensor(apiSensor.id, newName)
            updateSensorList()
        }
    }

    sealed class State {
        object Loading : State()
        data class Showing(val sensors: List<SensorItem>) : State()
        object None : State()
        /**
         * These are plain classes rather than data classes, so two menu states compare by
         * identity.
         */
        class OptionsMenu(val apiSensor: ApiSensor, val allSensors: List<SensorItem>) : State()
        class RenamingMenu(val apiSensor: ApiSensor, val allSensors: List<SensorItem>) : State()
    }

    data class SensorItem(
        val apiSensor: ApiSensor,
        val lastSeen: SensorLastSeen?
    )
}
