/*
 * Holds the current freeze-frame UI state in a StateFlow that starts at Rest; reportState replaces
 * the value, and collectors receive only the latest state.
 */
package com.jalrirel.android.obdii

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

class FreezeFrameLoadingState {
    private val mutableStateFlow = MutableStateFlow<FreezeFrameUIState>(FreezeFrameUIState.Rest)
    internal val stateFlow: StateFlow<FreezeFrameUIState> get() = mutableStateFlow

    fun reportState(state: FreezeFrameUIState) {
        mutableStateFlow.value = state
    }
}
