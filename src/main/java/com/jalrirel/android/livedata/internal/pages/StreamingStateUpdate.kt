/*
 * Pushes a Streaming state's contents out through three callbacks: first the number of responses,
 * then the gauges of those responses in the same order, then the supported PIDs.
 */
package com.jalrirel.android.livedata.internal.pages

import com.jalrirel.android.livedata.internal.Gauge
import com.jalrirel.android.livedata.internal.LiveDataScanProcess
import com.jalrirel.android.livedata.internal.LiveDataViewModel

internal class StreamingStateUpdate(
        private val liveDataLoadedEvent: (Int) -> Unit,
        private val state: LiveDataViewModel.State,
        private val updateGauges: (List<Gauge>) -> Unit,
        private val updateSupportedPids: (List<Int>) -> Unit
) {
    suspend fun update() {
        // Any other State variant makes this cast throw, so update must only be called while
        // streaming.
        val streamingState = state as LiveDataViewModel.State.Streaming
        val responseSize = streamingState.streamedResponses.size
        liveDataLoadedEvent(responseSize)
        updateGauges(streamingState.streamedResponses.map(LiveDataScanProcess.StreamResult.WithData.StreamedResponse::gauge))
        updateSupportedPids(streamingState.supportedPids)
    }
}
