package com.jalrirel.android.obdii

import androidx.compose.runtime.Stable

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.update

/**
 * Tracks the state of freeze frame retrieval.
 */
@Stable
class FreezeFramesState {
    @Stable
    private val _state = MutableStateFlow<State>(State.Rest)

    /**
     * The state of freeze frame retrieval.
     * @see [State]
     */
    val state: StateFlow<State> get() = _state

    fun reportState(state: State) {
        // Replaces the state outright. Because StateFlow drops equal values, reporting the same
        // state twice emits once.
        _state.update { state }
    }

    /**
     * Values represent the state of the operation:
     * * [Rest] - Default state. Operation has not started.
     * * [Complete] - The operation is complete.
     * * [Pid] - Used to report the progress of number of parameters retrieved / total number of parameters
     * * [FreezeFrame] - Used to report the progress of number of frames retrieved / total number of frames
     */
    @Stable
    sealed class State {
        data object Rest: State()
        data object Complete: State()
        /**
         * Nothing here checks that current stays within 0..max.
         */
        data class Pid(val current: Int, val max: Int): State()
        data class FreezeFrame(val current: Int, val max: Int): State()
    }
}
