/*
 * Loads freeze frames for one pull event and publishes progress through LiveData. A call to load
 * publishes Loading, then starts a coroutine on the injected dispatcher that queries the
 * repository and publishes Showing. The mileage unit is read once, when the model is built.
 */
package com.jalrirel.android.diagnosticreport.internal.viewmodels

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.jalrirel.android.freezeframes.FreezeFrame
import com.jalrirel.android.freezeframes.FreezeFramesRepository
import com.jalrirel.android.utils.MileageFormatter
import com.jalrirel.android.utils.MileageUnitStore
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.launch

class FreezeFramesViewModel(
    private val dispatcher: CoroutineDispatcher,
    mileageUnitStore: MileageUnitStore,
    internal val freezeFramesRepository: FreezeFramesRepository /*VisibleForTesting*/
) : ViewModel() {

    private val mutableStateLD = MutableLiveData<State>()
    val stateLD: LiveData<State> get() = mutableStateLD

    /**
     * Read from the store only at construction, so this instance never sees later unit changes.
     */
    val mileageUnit: MileageFormatter.Unit = mileageUnitStore.getMileageUnit()

    private fun getStateFromPullEvent(pullEventId: Int): Unit {
        viewModelScope.launch(dispatcher) {
            val result = freezeFramesRepository.getFreezeFramesForPullEvent(pullEventId)
            val freezeFrames = result.valueIfSuccess
            // Showing is published even when valueIfSuccess gives null, so observers must handle a
            // null list.
            this@FreezeFramesViewModel.setState(
                State.Showing(freezeFrames = freezeFrames)
            )
        }
    }

    /*VisibleForTesting*/
    fun setState(state: State) {
        mutableStateLD.value = state
    }

    fun load(pullEventId: Int) {
        // Loading is set before the coroutine launches, so observers see it before this call's
        // Showing.
        this.setState(State.Loading)
        this.getStateFromPullEvent(pullEventId)
    }

    sealed class State {
        object Loading : State()
        data class Showing(
            val freezeFrames: List<FreezeFrame>?
        ) : State()
    }
}
