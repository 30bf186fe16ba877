/*
 * Holds the sensor list screen's state and one-shot events for the UI, backed by the sensor
 * repository. updateSensorsList reads all sensors, sorts them and publishes either None or
 * Showing. Remove and rename run their repository call in viewModelScope on the injected
 * dispatcher, then refresh the list in the same coroutine. A rejected rename publishes
 * SensorRenameFailed, which stays in eventLD until dismissEventDialog sets it back to null.
 */
package com.jalrirel.android.apisensormanagementpage.internal

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.jalrirel.android.apisensor.ApiSensorRepository
import com.jalrirel.android.apisensor.LocalSensor

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.launch

internal interface SensorsManagementViewModel
{
    // Null until updateSensorsList first runs; None when the repository returns no sensors.
    val stateLD : LiveData<State>
    // Keeps the last event until it is dismissed, so an observer that subscribes again receives an
    // undismissed event again.
    val eventLD : LiveData<Event?>

    fun removeSensor(localSensor: LocalSensor)
    fun renameSensor(localSensor: LocalSensor, newName : String)
    fun updateSensorsList()

    fun dismissEventDialog()

    sealed class State
    {
        object None: State()
        data class Showing(val sensors: List<SensorItem>): State()
    }

    data class SensorItem(val localSensor: LocalSensor)

    sealed class Event
    {
        object SensorRenameFailed : Event()
    }

    class Impl(
        private val dispatcher: CoroutineDispatcher,
        private val sensorsRepo: ApiSensorRepository
    ) : SensorsManagementViewModel, ViewModel()
    {
        private val mutableStateLD = MutableLiveData<State>()
        override val stateLD: LiveData<State> = mutableStateLD

        private val mutableEventLD = MutableLiveData<Event?>()
        override val eventLD: LiveData<Event?> = mutableEventLD

        override fun removeSensor(localSensor: LocalSensor)
        {
            viewModelScope.launch(dispatcher)
            {
                // Removal and refresh share one coroutine, so the list is rebuilt only after
                // removeSensor returns.
                sensorsRepo.removeSensor(localSensor.macAddress)

                updateSensorsList()
            }
        }

        override fun renameSensor(localSensor: LocalSensor, newName : String)
        {
            // Throws unless the state is Showing, so this must follow an updateSensorsList call
            // that found at least one sensor.
            val state = requireShowingState()

            // Refuse a name that another sensor already uses
            state.sensors.find {
                // The sensor being renamed is included in the search, so renaming a sensor to its
                // current name also fails.
                it.localSensor.name == newName
            }?.let {
                setEvent(Event.SensorRenameFailed)

                return
            }

            viewModelScope.launch(dispatcher)
            {
                sensorsRepo.renameSensor(localSensor.macAddress, newName)

                updateSensorsList()
            }
        }

        override fun updateSensorsList()
        {
            // Sorting by MAC address keeps the order stable across refreshes; sensors with
            // addresses B then A are listed as A, B.
            val sensors = sensorsRepo.getSensors().sortedBy { it.macAddress }.map { SensorItem(it) }

            if (sensors.isEmpty()) setState(State.None)
            else setState(State.Showing(sensors))
        }

        override fun dismissEventDialog() = clearEvent()

        private fun setEvent(event: Event)
        {
            mutableEventLD.value = event
        }

        private fun clearEvent()
        {
            mutableEventLD.value = null
        }

        private fun setState(state: State)
        {
            mutableStateLD.value = state
        }

        private fun requireShowingState() = stateLD.value as State.Showing
    }
}
