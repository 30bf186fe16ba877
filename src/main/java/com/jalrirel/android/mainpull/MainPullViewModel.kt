/*
 * Runs a vehicle sensor pull as a view model. attemptedResolveSensor launches startPull on the IO
 * dispatcher, which connects to the sensor, collects a ForegroundPullSensorScanProcess flow and
 * saves the resulting pull event and freeze frames. Progress is published as PullState through
 * setState. Anything that needs a user answer is emitted as an Event, and the pull coroutine then
 * waits on a matching trigger until the UI calls back through afterDeduceVehicle, mileageHandled,
 * respondedToCelButNoCodes or respondedToNetworkRetry. The running pull is held in pullJob, which
 * stopMainScan and close cancel, and private Mixpanel extensions record starts, successes and
 * failures.
 */
package com.jalrirel.android.mainpull

import com.jalrirel.android.toFreezeFrames
import com.jalrirel.android.apisensor.ApiSensor
import com.jalrirel.android.arguments.PrimitiveArgsBuilder
import com.jalrirel.android.arguments.emptyPrimitiveArgs
import com.jalrirel.android.deviceapi.Device
import com.jalrirel.android.freezeframes.FreezeFramesRepository
import com.jalrirel.android.instructionkit.InstructionKitRepository
import com.jalrirel.android.ralretor.BaseTrigger
import com.jalrirel.android.ralretor.Eventful
import com.jalrirel.android.ralretor.EventfulViewModel
import com.jalrirel.android.ralretor.LegacyViewModel
import com.jalrirel.android.ralretor.Stateful
import com.jalrirel.android.ralretor.StatefulViewModel
import com.jalrirel.android.ralretor.Triggerable
import com.jalrirel.android.logger.Logger
import com.jalrirel.android.main.MainActivity
import com.jalrirel.android.main.MainActivity.NoCodesResult
import com.jalrirel.android.main.condition.diagnostic.PullErrorReason
import com.jalrirel.android.messagebus.MessageBus
import com.jalrirel.android.mixpanel.Mixpanel
import com.jalrirel.android.mixpanel.SuperProp
import com.jalrirel.android.mixpanel.trackEvent
import com.jalrirel.android.obdii.helpers.MileageHelper.MileageResult
import com.jalrirel.android.pulleventapi.PullEventRepository
import com.jalrirel.android.pulleventapi.internal.CreatePullEventRequest
import com.jalrirel.android.pulleventapi.internal.PullEventRepoResponse
import com.jalrirel.android.pulleventapi.models.PullCompleted
import com.jalrirel.android.pulleventapi.models.PullEvent
import com.jalrirel.android.selectedvehiclestore.SelectedVehicleStore
import com.jalrirel.android.sensor.VehicleScanClient
import com.jalrirel.android.session.Session
import com.jalrirel.android.user.User
import com.jalrirel.android.vehicle.Vehicle

import java.util.concurrent.CancellationException

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

/**
 * Callers observe PullState and Event and must answer the events that suspend the pull:
 * DeduceVehicle with afterDeduceVehicle, HandleMileage with mileageHandled, CelButNoCodes with
 * respondedToCelButNoCodes and PullSaveNetworkIssue with respondedToNetworkRetry. Until the answer
 * comes, the pull coroutine stays suspended.
 */
interface MainPullViewModel : Stateful<PullState>, Eventful<MainPullViewModel.Event> {
    /**
     * A null sensor only resets to AwaitingScan with searching disabled. Otherwise any running
     * pull is cancelled first and a new one is launched.
     */
    fun attemptedResolveSensor(sensor: ApiSensor?, clearCodes: Boolean)
    fun stopMainScan()
    fun afterDeduceVehicle(vehicle: Vehicle?)
    fun mileageHandled()
    fun respondedToCelButNoCodes(result: MainActivity.NoCodesResult)
    fun respondedToNetworkRetry(shouldRetry: Boolean)
    sealed class Event {
        object RequestBluetoothEnable : Event()
        object BluetoothUnavailable : Event()
        object NoScanPermission : Event()

        object ApiIssue : Event()
        // The sensor-carrying events come from handlePullError, which copies
        // PullState.PullError.sensorUsed into them.
        data class ProblemConnecting(val sensorUsed: ApiSensor) : Event()
        data class ProblemCommunicating(val sensorUsed: ApiSensor) : Event()
        data class LowVoltage(val sensorUsed: ApiSensor) : Event()
        data class NetworkIssue(val sensorUsed: ApiSensor) : Event()
        // Carries the unsaved request. The pull waits until respondedToNetworkRetry decides
        // whether attemptSavePull resends it.
        data class PullSaveNetworkIssue(val createPullRequest: CreatePullEventRequest) : Event()
        data class HandleMileage(val vin: String, val mileageResult: MileageResult) : Event()
        // Emitted from MainForegroundPullListener.resolveVehicle. The scan process waits until
        // afterDeduceVehicle supplies a vehicle or null.
        data class DeduceVehicle(val hints: VehicleHints) : Event()
        object CelButNoCodes : Event()
        // Emitted only when the saved pull event lists at least one issue, and not when the user
        // chose to clear codes after CelButNoCodes.
        data class ShowDiagnosticReport(val liveState: PullState.Complete) : Event()
    }

    class Impl(
        private val session: Session,
        private val device: Device,
        private val instructionKitRepository: InstructionKitRepository,
        private val pullEventRepository: PullEventRepository,
        private val freezeFramesRepository: FreezeFramesRepository,
        private val selectedVehicleStore: SelectedVehicleStore,
        private val messageBus: MessageBus,
        private val scanClient: VehicleScanClient,
        private val logger: Logger,
        private val mixpanel: Mixpanel
    ) : LegacyViewModel(), MainPullViewModel, StatefulViewModel<PullState> by StatefulViewModel(),
        EventfulViewModel<Event> by EventfulViewModel() {
        /**
         * The coroutine running startPull. It is replaced on each new pull and cancelled by
         * stopMainScan and close, and only close also sets it to null.
         */
        private var pullJob: Job? = null

        init {
            // Starts idle with searching disabled. AwaitingScan(searchingEnabled = true) is set
            // only when the user declines to pick a vehicle in resolveVehicle.
            setState(PullState.AwaitingScan(searchingEnabled = false))
        }

        /**
         * Maps a failure reason to the UI event that explains it. SensorNotFound emits nothing, so
         * that case shows only through the state.
         */
        private fun handlePullError(state: PullState.PullError) {
            when (val reason = state.reason) {
                PullErrorReason.BluetoothDisabled -> emitEvent(Event.RequestBluetoothEnable)
                PullErrorReason.BluetoothUnsupported -> emitEvent(Event.BluetoothUnavailable)
                PullErrorReason.NoBluetoothPermissions -> emitEvent(Event.NoScanPermission)
                is PullErrorReason.ApiIssue -> emitEvent(Event.ApiIssue)
                is PullErrorReason.VehicleCommunicationError -> emitEvent(
                    Event.ProblemCommunicating(
                        state.sensorUsed
                    )
                )
                is PullErrorReason.BluetoothLayerError -> emitEvent(
                    Event.ProblemConnecting(
                        state.sensorUsed
                    )
                )
                is PullErrorReason.LowVoltage -> emitEvent(Event.LowVoltage(state.sensorUsed))
                is PullErrorReason.NetworkIssue -> emitEvent(Event.NetworkIssue(state.sensorUsed))
                is PullErrorReason.SensorNotFound -> {}
            }
        }

        /**
         * Created lazily on first use and registered with compositeDisposable. The other three
         * triggers follow the same pattern.
         */
        private val afterDeduceVehicleTrigger: Triggerable<Vehicle?> by lazy {
            BaseTrigger.Trigger1<Vehicle?>().also { addTrigger(compositeDisposable, it) }
        }

        /**
         * Passes the scan process's vehicle question to the UI. resolveVehicle emits DeduceVehicle
         * and then waits on afterDeduceVehicleTrigger for the user's choice.
         */
        inner class MainForegroundPullListener :
            ForegroundPullSensorScanProcess.ForegroundPullListener {
            override suspend fun resolveVehicle(hints: VehicleHints): Vehicle? {
                emitEvent(Event.DeduceVehicle(hints))
                val chosenVehicle = afterDeduceVehicleTrigger.await()
                // A null choice resets the screen to AwaitingScan with searching enabled. The null
                // is still returned for the scan process to handle.
                if (chosenVehicle == null) setState(PullState.AwaitingScan(searchingEnabled = true))
                return chosenVehicle
            }
        }

        override fun afterDeduceVehicle(vehicle: Vehicle?) {
            afterDeduceVehicleTrigger.trigger(vehicle)
        }

        private val user: User
            get() = session.user

        /**
         * Publishes Searching, then Communicating once a connection exists, and sends each flow
         * item to a save step. collect does not handle the next item until the current save step
         * returns, and that includes any wait on the UI.
         */
        private suspend fun startPull(apiSensor: ApiSensor, clearCodes: Boolean) {
            try {
                setState(PullState.Pulling.Searching)

                mixpanel.trackStartedAPull()

                val alsoClearedDtcs = clearCodes

                // Waits up to 15000 ms for the sensor. A null connection ends the pull in
                // PullError with SensorNotFound, with no event and no failed-pull analytics.
                val connection =
                    scanClient.attemptSensorConnection(apiSensor, timeoutMillis = 15000)
                        ?: return setState(
                            PullState.PullError(
                                apiSensor,
                                PullErrorReason.SensorNotFound
                            )
                        )

                // The listener is a fresh MainForegroundPullListener, so this process's vehicle
                // questions are answered through afterDeduceVehicleTrigger.
                val foregroundProcess = ForegroundPullSensorScanProcess(
                    user.id,
                    device.uniqueId,
                    apiSensor,
                    instructionKitRepository,
                    selectedVehicleStore,
                    MainForegroundPullListener(),
                    logger,
                    alsoClearCodes = alsoClearedDtcs
                )

                setState(PullState.Pulling.Communicating)
                val flow = foregroundProcess.getFlow(connection)
                flow.collect {
                    when (it) {
                        is ForegroundPullSensorScanProcess.ForegroundPullData.ForFreezeFrames -> attemptSaveFreezeFrames(
                            it
                        )
                        is ForegroundPullSensorScanProcess.ForegroundPullData.ForPullEvent -> attemptSavePull(
                            it.vehicle,
                            it.createPullRequest,
                            apiSensor,
                            it.mileageResult,
                            alsoClearedDtcs
                        )
                    }
                }
            } catch (tError: Exception) {
                // Cancellation from stopMainScan or close must propagate so the coroutine ends.
                // Catching it here would report a user-stopped pull as a failed one.
                if (tError is CancellationException) throw tError

                // Any other exception becomes a PullError whose reason comes from
                // PullErrorReason.fromPullException. The state is set first, then the matching
                // event is emitted and the failure is tracked.
                val errorState = PullState.PullError(
                    apiSensor,
                    PullErrorReason.fromPullException(tError)
                )
                setState(errorState)
                handlePullError(errorState)
                mixpanel.trackFailedPull(errorState)
            }
        }

        /**
         * Freeze frames are saved against the pull event id, so they are stored only once
         * attemptSavePull has put the view model in PullState.Complete. Otherwise the data is
         * dropped, and an empty conversion result skips the repository call.
         */
        private suspend fun attemptSaveFreezeFrames(state: ForegroundPullSensorScanProcess.ForegroundPullData.ForFreezeFrames) {
            val completeState = currentState as? PullState.Complete ?: return
            val pullEvent = completeState.pullEvent
            val freezeFrames = state.responses.toFreezeFrames(state.storedDtcResults, pullEvent.id)
            if (freezeFrames.isNotEmpty())
                freezeFramesRepository.createFreezeFrames(pullEvent.id, freezeFrames)
        }

        private suspend fun attemptSavePull(
            vehicle: Vehicle,
            createPullRequest: CreatePullEventRequest,
            sensor: ApiSensor,
            mileageResult: MileageResult,
            didClearCodes: Boolean
        ) {
            // Success moves on to handlePullComplete. An Error asks the UI whether to retry: true
            // resends the same request recursively and asks again on each failure, while false
            // ends the pull in PullError with NetworkIssue(null) and emits no event or analytics.
            // NothingFound does nothing.
            when (val pullEventRepoResponse =
                pullEventRepository.createPullEvent(createPullRequest)) {
                is PullEventRepoResponse.Successful -> handlePullComplete(
                    createPullRequest,
                    PullState.Complete(
                        vehicle,
                        pullEventRepoResponse.payload,
                        sensor,
                        didClearCodes
                    ),
                    mileageResult
                )
                is PullEventRepoResponse.Error -> {
                    emitEvent(Event.PullSaveNetworkIssue(createPullRequest))
                    if (networkRetryTrigger.await()) attemptSavePull(
                        vehicle,
                        createPullRequest,
                        sensor,
                        mileageResult,
                        didClearCodes
                    )
                    else setState(PullState.PullError(sensor, PullErrorReason.NetworkIssue(null)))
                }
                is PullEventRepoResponse.NothingFound -> {}
            }
        }

        /**
         * The order matters. State becomes Complete before analytics and the PullCompleted bus
         * message, and the pull waits for the mileage step to be acknowledged before it raises
         * CelButNoCodes.
         */
        private suspend fun handlePullComplete(
            createPullRequest: CreatePullEventRequest,
            complete: PullState.Complete,
            mileageResult: MileageResult
        ) {
            setState(complete)
            mixpanel.trackPullSuccess(createPullRequest, complete.pullEvent)
            messageBus.post(PullCompleted(complete.pullEvent))
            emitEvent(Event.HandleMileage(complete.pullEvent.vehicleVin, mileageResult))
            mileageHandledTrigger.await()
            if (complete.celButNoCodes) {
                emitEvent(Event.CelButNoCodes)
                // CLEAR_CODES cancels the current pull job, which is the one running this code,
                // and launches a new pull on the same sensor with clearCodes true. The return
                // skips the diagnostic report for the first pull, and any other answer falls
                // through to the issues check.
                when (respondedToCelButNoCodesTrigger.await()) {
                    MainActivity.NoCodesResult.CLEAR_CODES -> {
                        stopMainScan()
                        attemptedResolveSensor(complete.sensor, true)
                        return
                    }
                    else -> {}
                }
            }

            if (complete.pullEvent.issues.isNotEmpty())
                emitEvent(Event.ShowDiagnosticReport(complete))
        }

        override fun attemptedResolveSensor(sensor: ApiSensor?, clearCodes: Boolean) {
            // Cancels any running pull first, so pullJob always refers to the newest launch. The
            // new job runs startPull on Dispatchers.IO inside coroutineScope.
            stopMainScan()
            if (sensor == null) setState(PullState.AwaitingScan(searchingEnabled = false))
            else pullJob = coroutineScope.launch(Dispatchers.IO) { startPull(sensor, clearCodes) }
        }

        /**
         * Closes the base view model, then cancels any running pull and drops the reference to it.
         * startPull rethrows the resulting CancellationException instead of reporting it as a
         * failure.
         */
        override fun close() {
            super.close()
            pullJob?.cancel()
            pullJob = null
        }

        /**
         * Resets the state before cancelling. pullJob keeps its reference to the cancelled job
         * until the next launch or close.
         */
        override fun stopMainScan() {
            setState(PullState.AwaitingScan(searchingEnabled = false))
            pullJob?.cancel()
        }

        /**
         * Trigger0 carries no value, because the wait in handlePullComplete only needs to know
         * that HandleMileage was dealt with.
         */
        private val mileageHandledTrigger: Triggerable<Unit> by lazy {
            BaseTrigger.Trigger0().also { addTrigger(compositeDisposable, it) }
        }

        override fun mileageHandled() {
            mileageHandledTrigger.trigger()
        }

        private val respondedToCelButNoCodesTrigger: Triggerable<NoCodesResult> by lazy {
            BaseTrigger.Trigger1<NoCodesResult>().also { addTrigger(compositeDisposable, it) }
        }

        override fun respondedToCelButNoCodes(result: NoCodesResult) {
            respondedToCelButNoCodesTrigger.trigger(result)
        }

        /**
         * true makes attemptSavePull resend the request, and false ends the pull in a network
         * PullError.
         */
        private val networkRetryTrigger: Triggerable<Boolean> by lazy {
            BaseTrigger.Trigger1<Boolean>().also { addTrigger(compositeDisposable, it) }
        }

        override fun respondedToNetworkRetry(shouldRetry: Boolean) {
            networkRetryTrigger.trigger(shouldRetry)
        }

        /**
         * Adds the reason's engagement name under the "reason" key of a failed-pull event.
         */
        private fun PrimitiveArgsBuilder.addFailureReasonProp(
            pullErrorReason: PullErrorReason
        ): PrimitiveArgsBuilder = put("reason", pullErrorReason.toEngagementName())

        private fun CreatePullEventRequest.hasCodes(): Boolean =
            totalCodeCount() > 0

        /**
         * Sums the three code lists. For example, 2 stored, 1 pending and 0 permanent codes give
         * 3, so hasCodes is true.
         */
        private fun CreatePullEventRequest.totalCodeCount() =
            storedDtcs.size + pendingDtcs.size + permanentDtcs.size

        /**
         * Sets the HAS_HAD_DTCS super property to true when this pull has any codes, and a pull
         * with none leaves it unchanged. The event records each list's count, their total, the
         * cleared flag and the saved event's isCelOn.
         */
        private fun Mixpanel.trackPullSuccess(
            createPullEventRequest: CreatePullEventRequest,
            pullEvent: PullEvent
        ) {
            if ((createPullEventRequest.hasCodes()))
                updateSuperProp(SuperProp.HAS_HAD_DTCS, true)
            trackEvent("completed pull") {
                put("codes cleared", createPullEventRequest.clearedCodes)
                put("pull event id", pullEvent.id.toInt())
                put("cel on", pullEvent.isCelOn)
                put(
                    "number of codes",
                    createPullEventRequest.totalCodeCount()
                )
                put("pending code count", createPullEventRequest.pendingDtcs.size)
                put("stored code count", createPullEventRequest.storedDtcs.size)
                put("permanent code count", createPullEventRequest.permanentDtcs.size)
            }
        }

        /**
         * Called from startPull's catch after the error state and event. The reason is the only
         * property recorded.
         */
        private fun Mixpanel.trackFailedPull(pullError: PullState.PullError) {
            trackEvent("failed pull") {
                addFailureReasonProp(pullError.reason)
            }
        }

        private fun Mixpanel.trackStartedAPull() {
            // Sent before the connection attempt, so every start is counted even if the sensor is
            // never found.
            trackEvent("started a pull", emptyPrimitiveArgs())
        }

        companion object
    }
}
