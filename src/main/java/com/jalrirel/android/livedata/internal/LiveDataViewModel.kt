/*
 * Drives a live vehicle data screen by connecting to the local sensor through the scan client and
 * publishing each phase as a State in LiveData. The connection attempt runs in scanJob on the IO
 * dispatcher. The data flow is collected in a separate streamJob on the injected dispatcher. Both
 * jobs are cancelled by onStop, by a gauge change (which then reconnects) and by setting
 * orientation. Every state change goes through postValue, so background coroutines can publish it.
 */
package com.jalrirel.android.livedata.internal

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.jalrirel.android.livedata.internal.LiveDataScanProcess.StreamResult
import com.jalrirel.android.livedata.internal.LiveDataScanProcess.StreamResult.WithData.StreamedResponse
import com.jalrirel.android.logger.Logger
import com.jalrirel.android.obdii.diagnostic.VehicleCommunicationException
import com.jalrirel.android.persistence.PersistenceService
import com.jalrirel.android.scanprep.scanclient.VehicleScanClient
import java.util.concurrent.CancellationException
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

class LiveDataViewModel(
    private val scanClient: VehicleScanClient,
    private val dispatcher: CoroutineDispatcher,
    private val gaugesConfigStore: GaugesConfigStore,
    private val logger: Logger,
    private val input: LiveDataInput,
    private val persistence: PersistenceService,
) : ViewModel() {

    /**
     * Written only through setState, so every update is posted rather than set directly; the UI
     * reads it through stateLD.
     */
    private val mutableStateLD = MutableLiveData<State>()

    /**
     * Runs the connection attempt; the old job is cancelled before it is replaced on each start or
     * gauge change.
     */
    private var scanJob: Job? = null

    /**
     * Launched in viewModelScope rather than as a child of scanJob, so cancelling scanJob alone
     * leaves the stream running and callers cancel both.
     */
    private var streamJob: Job? = null

    val stateLD: LiveData<State> get() = mutableStateLD

    fun onStart() {
        scanJob?.cancel()
        scanJob = viewModelScope.launch(Dispatchers.IO) { getSensorConnectionAndStream() }
    }

    fun onStop() {
        scanJob?.cancel()
        streamJob?.cancel()
        streamJob = null
    }

    fun reportGauges(gauges: List<Gauge>) {
        // An unchanged gauge list returns early, so reporting the same config again does not drop
        // and reopen the vehicle connection.
        if (gauges == gaugesConfigStore.getCurrentConfig()) return

        gaugesConfigStore.reportGaugesConfig(gauges)
        streamJob?.cancel()
        scanJob?.cancel()
        // Restarts from Connecting, so the scan process is built again with the store holding the
        // new config.
        scanJob = viewModelScope.launch(Dispatchers.IO) { getSensorConnectionAndStream() }
    }

    // Defaults to 1 when no orientation has been stored yet
    var orientation: Int
        get() = persistence.getSingle("LIVE_DATA_ORIENTATION_KEY", Int::class.javaObjectType) ?: 1
        set(value) {
            // Stops both jobs before storing the value under the same key the getter reads.
            scanJob?.cancel()
            streamJob?.cancel()
            persistence.setSingle("LIVE_DATA_ORIENTATION_KEY", value, Int::class.javaObjectType)
        }

    private suspend fun getSensorConnectionAndStream() {
        setState(State.Connecting)

        // runCatching also captures a thrown cancellation, which is rethrown below so a cancelled
        // scanJob ends instead of posting ConnectionFailed.
        val connectionResult = runCatching { scanClient.attemptSensorConnection(input.localSensor) }
        connectionResult.exceptionOrNull()?.let { exception ->
            if (exception is CancellationException) throw exception
            setState(State.ConnectionFailed(exception))
            return
        }
        val connection = connectionResult.getOrNull()
        // A null connection without an exception still counts as a failure and is reported with a
        // null throwable.
        if (connection == null) {
            setState(State.ConnectionFailed(null))
            return
        }

        try {
            val flow = LiveDataScanProcess(
                gaugesConfigStore,
                logger
            ).getFlow(connection)
            // scanJob finishes once this is launched; the stream then runs on its own until it is
            // cancelled.
            streamJob = viewModelScope.launch(dispatcher) {
                runCatching {
                    flow.collect { result ->
                        when (result) {
                            is StreamResult.ErrorStreaming -> {
                                setState(State.ConnectionFailed(result.exception))
                                // Cancelling its own job stops collection after the first error,
                                // so the failure is the last state posted.
                                streamJob?.cancel()
                            }

                            is StreamResult.WithData -> setState(
                                State.Streaming(
                                    result.supportedPids, result.streamedResponses
                                )
                            )
                        }
                    }
                }.onFailure { e ->
                    if (e !is CancellationException) {
                        // Cancellation from onStop, reportGauges or the self-cancel is ignored;
                        // any other failure thrown while collecting becomes ConnectionFailed.
                        setState(State.ConnectionFailed(e))
                        streamJob?.cancel()
                    }
                }
            }
        } catch (e: VehicleCommunicationException) {
            // Reached only when building the flow or launching the stream throws directly; errors
            // during collection are handled inside the stream coroutine.
            logger.e("LiveDataViewModel", "Vehicle Communication Exception: $e")
            setState(State.ConnectionFailed(e))
            streamJob?.cancel()
        } catch (e: Exception) {
            logger.e("LiveDataViewModel", "Generic Exception: $e")
            setState(State.ConnectionFailed(e))
            streamJob?.cancel()
        }
    }

    private fun setState(state: State) {
        // postValue accepts calls from background threads; if several posts arrive before the main
        // thread runs, observers see only the latest.
        mutableStateLD.postValue(state)
    }

    companion object {}

    /**
     * ConnectionFailed may carry a null throwable when the client returned no connection.
     */
    sealed class State {
        data object Connecting : State()
        data object LoadingSupportedGauges : State()
        data class ConnectionFailed(val throwable: Throwable?) : State()
        data class Streaming(
            val supportedPids: List<ModeOnePid>,
            val streamedResponses: List<StreamedResponse>
        ) : State()
    }
}
