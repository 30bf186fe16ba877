/*
 * Extensions that forward to reportState and expose the internal StateFlow as a read-only Flow.
 */
@file:JvmName("FreezeFrameLoadingStateKt")

package com.jalrirel.android.obdii

import kotlinx.coroutines.flow.Flow

fun FreezeFrameLoadingState.setState(state: FreezeFrameUIState) {
    reportState(state)
}

fun FreezeFrameLoadingState.stateFlow(): Flow<FreezeFrameUIState> = stateFlow
