/*
 * Runs a vehicle scan ("pull") and code clearing as a coroutine state machine that publishes
 * PullState changes and one-shot Events for the UI. A real pull connects to the sensor and
 * collects a ForegroundPullSensorScanProcess flow. It saves the pull event through the repository,
 * then waits on two triggers: one while the UI deduces the vehicle, one while it handles mileage.
 * Only then does it choose between the diagnostic report and the no-codes hub. Most public entry
 * points hand off to OmniScannerViewModel unless the session disables omni, and the latest
 * launched job is kept in pullJob so that stopMainScan or close can cancel it.
 */
package com.jalrirel.android.mainactivity.mainpull

import com.jalrirel.android.abtest.AppAbTester
import com.jalrirel.android.apisensor.LocalSensor
import com.jalrirel.android.debugmode.debug.DebugModeConfigStore
import com.jalrirel.android.debugmode.debug.DemoMode
import com.jalrirel.android.deviceapi.Device
import com.jalrirel.android.freezeframes.FreezeFramesRepository
import com.jalrirel.android.ralretor.Eventful
import com.jalrirel.android.ralretor.EventfulViewModel
import com.jalrirel.android.ralretor.LegacyViewModel
import com.jalrirel.android.ralretor.Stateful
import com.jalrirel.android.ralretor.StatefulViewModel
import com.jalrirel.android.ralretor.Trigger
import com.jalrirel.android.ralretor.Triggerable
import com.jalrirel.android.logger.Logger
import com.jalrirel.android.mainactivity.CodesClearMode
import com.jalrirel.android.toFreezeFrames
import com.jalrirel.android.mainactivity.mainpull.ForegroundPullSensorScanProcess.ForegroundPullData.ForFreezeFrames
import com.jalrirel.android.mainactivity.mainpull.ForegroundPullSensorScanProcess.ForegroundPullData.ForPullEvent
import com.jalrirel.android.mainactivity.mainpull.ForegroundPullSensorScanProcess.ForegroundPullListener
import com.jalrirel.android.mainactivity.postscan.clearedcodes.ForegroundClearCodes
import com.jalrirel.android.mainactivity.postscan.clearedcodes.ForegroundClearCodes.ClearCodesResult
import com.jalrirel.android.messagebus.MessageBus
import com.jalrirel.android.mixpanel.Mixpanel
import com.jalrirel.android.obdii.FreezeFramesState
import com.jalrirel.android.obdii.helpers.MileageHelper.MileageResult
import com.jalrirel.android.obdii.instructions.Protocol
import com.jalrirel.android.obdii.parsers.OpenLoopParser
import com.jalrirel.android.obdii.parsers.SecondaryAirParser
import com.jalrirel.android.onboarding.OnboardingManager
import com.jalrirel.android.onboarding.OnboardingTask
import com.jalrirel.android.pulleventapi.PullCompletedMessage
import com.jalrirel.android.pulleventapi.PullEventRepository
import com.jalrirel.android.pulleventapi.PullEventRepository.PullEvent
import com.jalrirel.android.pulleventapi.internal.CreatePullEventRequest
import com.jalrirel.android.pulleventapi.internal.PullEventRepoResponse
import com.jalrirel.android.scanprep.scanclient.VehicleScanClient
import com.jalrirel.android.selectedvehiclestore.SelectedVehicleStore
import com.jalrirel.android.selectedvehiclestore.loadSelectedVehicle
import com.jalrirel.android.session.SessionClient
import com.jalrirel.android.session.disableOmni
import com.jalrirel.android.vehicle.Vehicle
import com.jalrirel.android.vehicle.VehicleRepository

import java.time.Instant
import java.util.concurrent.CancellationException

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.buffer
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch

/** the state machine and engine to move through the pulls */
interface MainPullViewModel : Stateful<PullState>, Eventful<MainPullViewModel.Event> {
    /** resume a pull once the vehicle has been deduced */
    fun afterDeduceVehicle(vehicle: Vehicle?)

    /** clear codes using the supplied sensor */
    fun clearCodes(
        localSensor: LocalSensor,
        codesClearMode: CodesClearMode,
        userId: Int,
        vehicle: Vehicle,
        pullEvent: PullEvent
    )

    /** demo clear codes */
    fun demoClearCodes(
        codesClearMode: CodesClearMode,
        userId: Int,
        vehicle: Vehicle,
        pullEvent: PullEvent
    )

    /** run a simulated scan against the selected vehicle */
    fun demoScan(userId: Int)

    /** move on from mileage prompt/input to diagnosis pipeline */
    fun mileageHandled()

    /** start a pull with the given sensor */
    fun resolveSensorAndScan(sensor: LocalSensor, userId: Int)

    /** stops main scan and resets state to AwaitingScan */
    fun stopMainScan(useMainViewModel: Boolean = false)

    /** determine if omni should be used */
    fun useOmni(): Boolean

    /**
     * One-shot requests to the UI, sent through emitEvent, as opposed to the lasting PullState.
     */
    sealed class Event {
        /**
         * Emitted by MainForegroundPullListener when the scan needs the vehicle identified; the UI
         * answers through afterDeduceVehicle.
         */
        data class DeduceVehicle(val hints: VehicleHints) : Event()

        data class OmniDeduceVehicle(val hints: OmniVehicleHint) : Event()

        /**
         * Emitted after a successful non-demo save; the pull stays suspended until mileageHandled
         * is called.
         */
        data class HandleMileage(
            val vehicle: Vehicle,
            val mileageResult: MileageResult?
        ) : Event()

        /**
         * Chosen when the saved pull event has at least one issue.
         */
        data class ShowDiagnosticReport(
            val liveState: PullState.Complete,
            val userId: Int
        ) : Event()

        /**
         * Emitted after a successful real or demo code clear; the state has already been reset to
         * AwaitingScan.
         */
        data class ShowClearedCodes(
            val sensorUsedForClear: LocalSensor,
            val vehicle: Vehicle,
            val codesClearMode: CodesClearMode,
            val userId: Int,
            val pullEvent: PullEvent
        ) : Event()

        /**
         * Chosen instead of ShowDiagnosticReport when the saved pull event's issues list is empty.
         */
        data class ShowNoDtcHub(val liveState: PullState.Complete) : Event()

        /**
         * Sent by handlePullError when the failure reason is NoBluetoothPermissions.
         */
        data object NoScanPermission : Event()

        data object NoEvent : Event()

        /**
         * Sent by handlePullError when the failure reason is BluetoothDisabled.
         */
        data object RequestBluetoothEnable : Event()
    }

    /**
     * Non-omni implementation; its state and event plumbing is delegated to StatefulViewModel and
     * EventfulViewModel.
     */
    class Impl(
        private val device: Device,
        private val pullEventRepository: PullEventRepository,
        private val freezeFramesRepository: FreezeFramesRepository,
        private val selectedVehicleStore: SelectedVehicleStore,
        private val freezeFrameState: FreezeFramesState,
        private val messageBus: MessageBus,
        private val scanClient: VehicleScanClient,
        private val logger: Logger,
        private val mixpanel: Mixpanel,
        private val debugModeConfigStore: DebugModeConfigStore,
        private val vehicleRepository: VehicleRepository,
        private val onboardingManager: OnboardingManager,
        private val sessionClient: SessionClient,
        private val omniScannerViewModel: OmniScannerViewModel,
        private val abTester: AppAbTester
    ) : LegacyViewModel(), StatefulViewModel<PullState> by StatefulViewModel(),
        EventfulViewModel<MainPullViewModel.Event> by EventfulViewModel(), MainPullViewModel {
        /**
         * Every new instance starts idle, so observers see AwaitingScan before any scan is
         * requested.
         */
        init {
            setState(PullState.AwaitingScan)
        }

        /**
         * Holds the most recent scan, clear or demo coroutine; it is overwritten on each launch
         * and cleared by stopMainScan and close.
         */
        private var pullJob: Job? = null
        /**
         * Lets handlePullComplete wait until mileageHandled signals that the UI has finished with
         * mileage.
         */
        private val mileageHandledTrigger: Triggerable<Unit> by Trigger()
        /**
         * Carries the vehicle chosen by the UI, or null, from afterDeduceVehicle back to the
         * suspended resolveVehicle.
         */
        private val deduceVehicleTrigger: Triggerable<Vehicle?> by Trigger()

        /**
         * Persists freeze frames for the pull that has just been saved, using that pull event's
         * id.
         */
        private suspend fun attemptSaveFreezeFrames(data: ForFreezeFrames) {
            // Freeze frames need the saved pull event's id, so data that arrives before the state
            // is Complete (or after a save error) is dropped, and the freeze-frame state is not
            // marked Complete.
            val completeState = currentState as? PullState.Complete ?: return // Don't save if state isn't complete
            val pullEvent = completeState.pullEvent
            val freezeFrames = data.responses.toFreezeFrames(data.storedDtcResults, pullEvent.id)
            // An empty conversion skips the repository call but still reports Complete below.
            if (freezeFrames.isNotEmpty()) {
                freezeFramesRepository.createFreezeFrames(pullEvent.id, freezeFrames)
            }
            freezeFrameState.reportState(FreezeFramesState.State.Complete)
        }

        /**
         * Saves a real pull and turns the repository response into either the Complete flow or a
         * retryable NetworkIssue error state.
         */
        internal suspend fun attemptSavePull(
            vehicle: Vehicle,
            createPullRequest: CreatePullEventRequest,
            sensor: LocalSensor,
            mileageResult: MileageResult?,
            userId: Int
        ) {
            val createPullEventResponse = pullEventRepository.createPullEvent(createPullRequest)
            when (createPullEventResponse) {
                is PullEventRepoResponse.Successful -> {
                    val savedPullEvent = createPullEventResponse.payload
                    val completeState = PullState.Complete(vehicle, savedPullEvent, sensor)
                    handlePullComplete(createPullRequest, completeState, mileageResult, userId)
                }

                is PullEventRepoResponse.Error -> {
                    // The NetworkIssue carries a retry action and the original request, so a retry
                    // resends the same request instead of rescanning the vehicle.
                    val errorState = PullState.PullError(
                        sensor,
                        PullErrorReason.NetworkIssue(
                            null,
                            {
                                // The retry first returns the UI to Communicating, then starts a
                                // fresh save; that coroutine is not stored in pullJob.
                                setState(PullState.Pulling.Communicating())
                                launch { attemptSavePull(vehicle, createPullRequest, sensor, mileageResult, userId) }
                            },
                            createPullRequest
                        )
                    )
                    // The failure is tracked before the error state is published.
                    mixpanel.trackFailedPull(errorState)
                    setState(errorState)
                }
            }
        }

        /**
         * Finishes a saved pull; it suspends the calling collector until the UI reports that
         * mileage is handled.
         */
        private suspend fun handlePullComplete(
            createPullRequest: CreatePullEventRequest,
            state: PullState.Complete,
            mileageResult: MileageResult?,
            userId: Int
        ) {
            // Complete must be set before the flow continues, because attemptSaveFreezeFrames
            // reads currentState to find the pull event id.
            setState(state)
            mixpanel.trackPullSuccess(createPullRequest, state.pullEvent, state.vehicle, sessionClient.cachedSession?.user?.uso?.string)
            messageBus.post(PullCompletedMessage(state.pullEvent))
            onboardingManager.markTaskDone(OnboardingTask.SCAN_VEHICLE)
            // The UI shows the mileage step next, and the following await blocks until
            // mileageHandled triggers.
            emitEvent(Event.HandleMileage(state.vehicle, mileageResult))
            mileageHandledTrigger.await()
            // Example: a pull event with two issues leads to ShowDiagnosticReport; with zero
            // issues it leads to ShowNoDtcHub.
            if (state.pullEvent.issues.isNotEmpty()) {
                emitEvent(Event.ShowDiagnosticReport(state, userId))
            } else {
                emitEvent(Event.ShowNoDtcHub(state))
            }
        }

        /**
         * Turns a failure into a UI request only where the user can act on it: enabling Bluetooth
         * or granting scan permission. Every other reason relies on the error state alone.
         */
        private fun handlePullError(state: PullState.PullError) {
            // The when lists every reason explicitly, so a newly added reason forces a decision
            // here.
            when (state.reason) {
                PullErrorReason.BluetoothDisabled -> emitEvent(Event.RequestBluetoothEnable)
                PullErrorReason.NoBluetoothPermissions -> emitEvent(Event.NoScanPermission)
                is PullErrorReason.Other,
                is PullErrorReason.ApiIssue,
                is PullErrorReason.UserCancelled,
                is PullErrorReason.BluetoothLayerError,
                PullErrorReason.BluetoothUnsupported,
                is PullErrorReason.LowVoltage,
                is PullErrorReason.NetworkIssue,
                PullErrorReason.VehicleCommunicationError,
                is PullErrorReason.OmniError -> Unit
            }
        }

        /**
         * Runs one real pull on the caller's coroutine; resolveSensorAndScan launches it on
         * Dispatchers.IO and stores the job.
         */
        private suspend fun startPull(
            localSensor: LocalSensor,
            userId: Int
        ) {
            mixpanel.trackStartedAPull()
            // Connecting is shown for at least 500 ms before the connection attempt begins.
            setState(PullState.Pulling.Connecting)
            delay(500)
            try {
                // A null connection throws here, and the catch below maps that exception to an
                // error state like any other failure.
                val diagnosticInterface = scanClient.attemptSensorConnection(localSensor)!!
                val sensorScanProcess = ForegroundPullSensorScanProcess(
                    userId,
                    device.uniqueId,
                    selectedVehicleStore,
                    MainForegroundPullListener(),
                    logger,
                    freezeFrameState,
                    mixpanel
                )
                setState(PullState.Pulling.Communicating())
                // buffer(2) lets the scan process emit up to two items ahead while the collector
                // is suspended, for example while attemptSavePull waits for mileage. Items are
                // handled in order, so freeze frames that follow the pull event see the Complete
                // state.
                sensorScanProcess.getFlow(diagnosticInterface).buffer(2).collect { data ->
                    when (data) {
                        is ForPullEvent -> attemptSavePull(data.vehicle, data.createPullRequest, localSensor, data.mileageResult, userId)
                        is ForFreezeFrames -> attemptSaveFreezeFrames(data)
                    }
                }
            } catch (e: Exception) {
                // The freeze-frame state is reset before the cancellation check, so it returns to
                // Rest even when the job is cancelled.
                freezeFrameState.reportState(FreezeFramesState.State.Rest)
                // Cancellation from stopMainScan or close is rethrown so it ends the coroutine
                // instead of becoming a PullError.
                if (e is CancellationException) throw e
                logger.i("🔥 Vehicle Communication Failure", e)
                // The exception is converted into a PullErrorReason, which drives both the error
                // state and handlePullError.
                val reason = PullErrorReason.fromPullException(e)
                val errorState = PullState.PullError(localSensor, reason)
                setState(errorState)
                handlePullError(errorState)
                mixpanel.trackFailedPull(errorState)
            }
        }

        /**
         * Demo counterpart of attemptSavePull: it uses the shared mockSensor and skips the mileage
         * step, so it never waits on mileageHandledTrigger.
         */
        internal suspend fun attemptSaveDemoPull(
            vehicle: Vehicle,
            createPullRequest: CreatePullEventRequest,
            userId: Int
        ) {
            val createPullEventResponse = pullEventRepository.createPullEvent(createPullRequest)
            when (createPullEventResponse) {
                is PullEventRepoResponse.Successful -> {
                    val savedPullEvent = createPullEventResponse.payload
                    // The Complete state reports mockSensor as the sensor, since no device was
                    // used.
                    val completeState = PullState.Complete(vehicle, savedPullEvent, mockSensor)
                    setState(completeState)
                    mixpanel.trackPullSuccess(createPullRequest, completeState.pullEvent, completeState.vehicle, sessionClient.cachedSession?.user?.uso?.string)
                    messageBus.post(PullCompletedMessage(completeState.pullEvent))
                    onboardingManager.markTaskDone(OnboardingTask.SCAN_VEHICLE)
                    if (completeState.pullEvent.issues.isNotEmpty()) {
                        emitEvent(Event.ShowDiagnosticReport(completeState, userId))
                    } else {
                        emitEvent(Event.ShowNoDtcHub(completeState))
                    }
                }

                is PullEventRepoResponse.Error -> {
                    // The retry action works as in attemptSavePull, resending the same demo
                    // request.
                    val errorState = PullState.PullError(
                        mockSensor,
                        PullErrorReason.NetworkIssue(
                            null,
                            {
                                setState(PullState.Pulling.Communicating())
                                launch { attemptSaveDemoPull(vehicle, createPullRequest, userId) }
                            },
                            createPullRequest
                        )
                    )
                    mixpanel.trackFailedPull(errorState)
                    setState(errorState)
                }
            }
        }

        /**
         * With omni active the result goes to the omni view model; otherwise it resumes the
         * resolveVehicle call waiting on deduceVehicleTrigger.
         */
        override fun afterDeduceVehicle(vehicle: Vehicle?) {
            if (useOmni()) {
                omniScannerViewModel.afterDeduceVehicle(vehicle)
            } else {
                deduceVehicleTrigger.trigger(vehicle)
            }
        }

        /**
         * Clears codes on the sensor and reports the outcome through the state and a
         * ShowClearedCodes event.
         */
        override fun clearCodes(
            localSensor: LocalSensor,
            codesClearMode: CodesClearMode,
            userId: Int,
            vehicle: Vehicle,
            pullEvent: PullEvent
        ) {
            if (useOmni()) {
                omniScannerViewModel.clearCodes(
                    localSensor,
                    codesClearMode,
                    userId,
                    vehicle,
                    pullEvent
                )
            } else {
                // Any running local job is cancelled and the state reset before the clear job
                // replaces pullJob.
                stopMainScan()
                pullJob = coroutineScope.launch(Dispatchers.IO) {
                    mixpanel.trackStartedClearCodes(codesClearMode)
                    setState(PullState.Pulling.Connecting)
                    delay(500)
                    try {
                        // As in startPull, a missing connection throws and is handled by the catch
                        // below.
                        val diagnosticInterface = scanClient.attemptSensorConnection(localSensor)!!
                        val sensorScanProcess = ForegroundClearCodes(
                            selectedVehicleStore,
                            MainForegroundPullListener(),
                            logger,
                            mixpanel,
                            codesClearMode,
                            pullEvent
                        )
                        setState(PullState.Pulling.Communicating())
                        // Only the first item of the clear flow is taken; first() throws if the
                        // flow completes without emitting, and the catch below handles that.
                        val clearCodesResult = sensorScanProcess.getFlow(diagnosticInterface).first()
                        when (clearCodesResult) {
                            // A null first item is treated as a failure and becomes a PullError
                            // built from a synthetic Throwable.
                            null -> {
                                val errorState = PullState.PullError(
                                    localSensor,
                                    PullErrorReason.fromPullException(Throwable("null flow inside clearCodesProcess"))
                                )
                                logger.e("MainPullViewModel:", "null flow inside clearCodesProcess 🔥")
                                mixpanel.trackFailedClearCodes(errorState, codesClearMode)
                                setState(errorState)
                            }

                            is ClearCodesResult.Error -> {
                                val errorState = PullState.PullError(
                                    localSensor,
                                    PullErrorReason.fromPullException(clearCodesResult.exception)
                                )
                                mixpanel.trackFailedClearCodes(errorState, codesClearMode)
                                setState(errorState)
                            }

                            is ClearCodesResult.Success -> {
                                // On success the state goes back to AwaitingScan before the
                                // cleared-codes screen is requested.
                                setState(PullState.AwaitingScan)
                                emitEvent(Event.ShowClearedCodes(localSensor, clearCodesResult.vehicle, codesClearMode, userId, pullEvent))
                            }
                        }
                    } catch (e: Exception) {
                        // Cancellation is rethrown here as well; unlike startPull, this path does
                        // not reset the freeze-frame state.
                        if (e is CancellationException) throw e
                        logger.i("🔥 Vehicle Communication Failure", e)
                        val reason = PullErrorReason.fromPullException(e)
                        val errorState = PullState.PullError(localSensor, reason)
                        setState(errorState)
                        handlePullError(errorState)
                        mixpanel.trackFailedClearCodes(errorState, codesClearMode)
                    }
                }
            }
        }

        /**
         * Cancels any running local job after the base class has closed.
         */
        override fun close() {
            super.close()
            pullJob?.cancel()
            pullJob = null
        }

        /**
         * Simulates a clear by stepping through the states with fixed delays and no sensor I/O.
         */
        override fun demoClearCodes(codesClearMode: CodesClearMode, userId: Int, vehicle: Vehicle, pullEvent: PullEvent) {
            if (useOmni()) {
                omniScannerViewModel.demoClearCodes(
                    codesClearMode,
                    userId,
                    vehicle,
                    pullEvent
                )
            } else {
                pullJob = coroutineScope.launch(Dispatchers.IO) {
                    mixpanel.trackStartedClearCodes(codesClearMode)
                    setState(PullState.Pulling.Connecting)
                    // Each simulated phase lasts 2 seconds, so a demo clear takes about 4 seconds
                    // before ShowClearedCodes.
                    delay(2_000)
                    setState(PullState.Pulling.Communicating())
                    delay(2_000)
                    setState(PullState.AwaitingScan)
                    emitEvent(Event.ShowClearedCodes(mockSensor, vehicle, codesClearMode, userId, pullEvent))
                }
            }
        }

        /**
         * Simulates a full pull against the selected vehicle with random readings and saves it
         * through attemptSaveDemoPull. It never delegates to omni and does not call stopMainScan
         * before replacing pullJob.
         */
        override fun demoScan(userId: Int) {
            mixpanel.trackStartedAPull()
            pullJob = coroutineScope.launch(Dispatchers.IO) {
                setState(PullState.Pulling.Connecting)
                delay(2_000)
                setState(PullState.Pulling.Communicating())
                delay(2_000)
                // Without a selected vehicle the coroutine ends here in the Communicating state;
                // no save and no event follow.
                val selectedVehicle = selectedVehicleStore.loadSelectedVehicle(vehicleRepository) ?: return@launch
                val demoMode = debugModeConfigStore.currentConfig.demoMode
                // The request is flagged as emulating codes only for DemoMode.EnabledWithCodes.
                val emulateCodes = demoMode is DemoMode.EnabledWithCodes
                // When extractCodes gives null, or has no stored or pending list, orEmpty yields
                // an empty list of codes.
                val storedCodes = demoMode.extractCodes()?.stored.orEmpty()
                    .map { CreatePullEventRequest.DtcCode(it) }
                val pendingCodes = demoMode.extractCodes()?.pending.orEmpty()
                    .map { CreatePullEventRequest.DtcCode(it) }
                val pullRequest = CreatePullEventRequest(
                    Instant.now(),
                    emulateCodes,
                    selectedVehicle.vin,
                    userId,
                    device.uniqueId,
                    null,
                    Protocol.CAN_11_500,
                    false,
                    false,
                    (12..14).random().toDouble(),
                    storedCodes,
                    pendingCodes,
                    listOf(),
                    listOf(),
                    SecondaryAirParser.SecondaryAirState.entries.random(),
                    OpenLoopParser.OpenLoopState.entries.random(),
                    PullEvent.EmissionsResult.EmissionsTest.entries.map {
                        PullEvent.EmissionsResult(
                            it,
                            PullEvent.EmissionsResult.EmissionsOutcome.entries.random()
                        )
                    },
                    (0..250).random(),
                    (0..200).random(),
                )
                attemptSaveDemoPull(selectedVehicle, pullRequest, userId)
            }
        }

        /**
         * Releases the pull suspended in handlePullComplete, or forwards the call when omni is
         * active.
         */
        override fun mileageHandled() {
            if (useOmni()) {
                omniScannerViewModel.mileageHandled()
            } else {
                mileageHandledTrigger.trigger()
            }
        }

        /**
         * Starts a real pull, or delegates it to omni.
         */
        override fun resolveSensorAndScan(sensor: LocalSensor, userId: Int) {
            if (useOmni()) {
                omniScannerViewModel.resolveSensorAndScan(sensor, userId)
            } else {
                // Cancels any earlier local job first, so at most one scan launched here runs at a
                // time.
                stopMainScan()
                pullJob = coroutineScope.launch(Dispatchers.IO) { startPull(sensor, userId) }
            }
        }

        /**
         * Passing useMainViewModel = true forces a local stop even when omni is active; the
         * default routes the stop to omni.
         */
        override fun stopMainScan(useMainViewModel: Boolean) {
            if (useOmni() && !useMainViewModel) {
                omniScannerViewModel.stopMainScan()
            } else {
                // The state is reset before cancelling, so observers see AwaitingScan even if the
                // job was already finished or absent.
                setState(PullState.AwaitingScan)
                pullJob?.cancel()
                pullJob = null
            }
        }

        /**
         * Read on every call, so a change to the session's disableOmni flag affects the next
         * routing decision.
         */
        override fun useOmni(): Boolean {
            return !sessionClient.disableOmni
        }

        /**
         * A new listener is created for each scan or clear; it talks to the UI through this view
         * model's events and triggers.
         */
        inner class MainForegroundPullListener() : ForegroundPullListener {
            override suspend fun resolveVehicle(hints: VehicleHints): Vehicle? {
                emitEvent(Event.DeduceVehicle(hints))
                // Suspends until afterDeduceVehicle triggers, with the event emitted just before
                // so that the UI can answer.
                return deduceVehicleTrigger.await()
                    ?: run {
                        // A null answer resets to AwaitingScan, and the return inside the inline
                        // run exits resolveVehicle with null.
                        setState(PullState.AwaitingScan)
                        return null
                    }
            }
        }

        companion object {
            /**
             * One sample sensor is shared by every instance and stands in for the sensor in demo
             * states and events.
             */
            private val mockSensor = LocalSensor.sample()
        }
    }
}
