/*
 * Holds the freeze-frame screen state as a StateFlow that starts as Loading and becomes Showing
 * once frames arrive. load sets Loading, then fetches from the repository on the injected
 * dispatcher, cancelling any earlier fetch so an older result is dropped. setOmniFreezeFrames and
 * setLoading let callers set the state directly. The mileage unit is read once, when the object is
 * built.
 */
package com.jalrirel.android.viewmodels

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.jalrirel.android.freezeframes.FreezeFrame
import com.jalrirel.android.freezeframes.FreezeFramesRepository
import com.jalrirel.android.utils.MileageFormatter
import com.jalrirel.android.utils.MileageUnitStore
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch

class FreezeFramesViewModel(
    private val dispatcher: CoroutineDispatcher,
    mileageUnitStore: MileageUnitStore,
    internal val freezeFramesRepository: FreezeFramesRepository
) : ViewModel() {

    sealed class State {
        object Loading : State()

        // Null when the repository response was not a success.
        data class Showing(val freezeFrames: List<FreezeFrame>?) : State()
    }

    private val _state =
        MutableStateFlow<State>(State.Loading)
    val state: StateFlow<State> get() = _state
    val mileageUnit: MileageFormatter.Unit = mileageUnitStore.mileageUnit

    /**
     * Keeps the latest fetch so the next load can cancel it.
     */
    private var loadJob: Job? = null

    private fun getStateFromPullEvent(pullEventId: Int) {
        loadJob?.cancel()
        loadJob = viewModelScope.launch(dispatcher) {
            val response = freezeFramesRepository.getFreezeFramesForPullEvent(pullEventId)
            // The fetch may finish despite cancel, so the isActive check stops a superseded result
            // from overwriting newer state.
            if (isActive) setState(State.Showing(response.valueIfSuccess))
        }
    }

    internal fun setState(newState: State) {
        _state.update { newState }
    }

    /**
     * Loading is set first so the previous frames are not shown while the new fetch runs.
     */
    fun load(pullEventId: Int) {
        setState(State.Loading)
        getStateFromPullEvent(pullEventId)
    }

    fun setLoading() {
        setState(State.Loading)
    }

    fun setOmniFreezeFrames(freezeFrames: List<FreezeFrame>) {
        setState(
            State.Showing(
                freezeFrames = freezeFrames
            )
        )
    }
}
