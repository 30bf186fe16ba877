/*
 * Sealed set of freeze-frame loading states: three singletons, plus two progress states that carry
 * current and max counts.
 */
package com.jalrirel.android.obdii

sealed class FreezeFrameUIState {
    data object Loading : FreezeFrameUIState()
    data object Rest : FreezeFrameUIState()
    data object Complete : FreezeFrameUIState()
    data class Pid(val current: Int, val max: Int) : FreezeFrameUIState()
    data class FreezeFrame(val current: Int, val max: Int) : FreezeFrameUIState()
}
