/*
 * Runs an online vehicle scan as a chain of server-directed stages: before-vehicle instructions
 * come from a per-sensor cache or a GraphQL query, run on the sensor, and their responses are
 * uploaded. The server's reply then picks the next step: ask the user for a vehicle, run
 * after-vehicle or after-scan instructions, retry boot, fail or complete. executeCommands,
 * processPullData and the upload methods call each other until a PullState results, and failures
 * pass through logError. Progress goes out through state and event flows, each also offered as an
 * Rx Flowable. Two triggers suspend the pull until the UI answers a vehicle or mileage prompt.
 */
package com.jalrirel.android.mainactivity.mainpull

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.apollographql.apollo.api.Optional
import com.apollographql.apollo.exception.ApolloException
import com.jalrirel.android.api.graphql.GraphQlClient
import com.jalrirel.android.apisensor.LocalSensor
import com.jalrirel.android.appbilling.hasPremiumAccess
import com.jalrirel.android.appbilling.internal.AppBilling
import com.jalrirel.android.appbilling.userPremiumStatus
import com.jalrirel.android.debugmode.debug.DebugModeConfigStore
import com.jalrirel.android.deviceapi.Device
import com.jalrirel.android.framework.Response
import com.jalrirel.android.graphqlapi.internal.OmniGetBootAndBeforeQuery
import com.jalrirel.android.graphqlapi.internal.OmniUploadAfterScanMutation
import com.jalrirel.android.graphqlapi.internal.OmniUploadAfterVehicleMutation
import com.jalrirel.android.graphqlapi.internal.OmniUploadBeforeVehicleMutation
import com.jalrirel.android.graphqlapi.internal.fragment.OmniInstructionFragment
import com.jalrirel.android.graphqlapi.internal.fragment.ScanEventFragment
import com.jalrirel.android.graphqlapi.internal.fragment.VehicleFragment
import com.jalrirel.android.graphqlapi.internal.type.AddOmniScanResult
import com.jalrirel.android.graphqlapi.internal.type.NextKey
import com.jalrirel.android.graphqlapi.internal.type.OmniResponseInput
import com.jalrirel.android.graphqlapi.internal.type.OmniUploadAfterScanInput
import com.jalrirel.android.graphqlapi.internal.type.OmniUploadAfterVehicleInput
import com.jalrirel.android.graphqlapi.internal.type.OmniUploadBeforeVehicleInput
import com.jalrirel.android.graphqlapi.internal.type.ScanDepth
import com.jalrirel.android.graphqlapi.internal.type.SensorContextInput
import com.jalrirel.android.ralretor.TriggerOwner
import com.jalrirel.android.ralretor.Triggerable
import com.jalrirel.android.logger.Logger
import com.jalrirel.android.mainactivity.CodesClearMode
import com.jalrirel.android.mainactivity.offlinescan.OmniOfflineScanManager
import com.jalrirel.android.messagebus.MessageBus
import com.jalrirel.android.mixpanel.Mixpanel
import com.jalrirel.android.models.OmniInstruction
import com.jalrirel.android.models.SensorType
import com.jalrirel.android.models.toInstruction
import com.jalrirel.android.obdii.FreezeFramesState
import com.jalrirel.android.obdii.diagnostic.DiagnosticInterface
import com.jalrirel.android.obdii.models.toInternal
import com.jalrirel.android.onboarding.OnboardingManager
import com.jalrirel.android.onboarding.OnboardingTask
import com.jalrirel.android.pulleventapi.PullCompletedMessage
import com.jalrirel.android.pulleventapi.PullEventRepository
import com.jalrirel.android.pulleventapi.hasCodes
import com.jalrirel.android.pulleventapi.toLegacyPullEvent
import com.jalrirel.android.scanprep.scanclient.VehicleScanClient
import com.jalrirel.android.selectedvehiclestore.VehiclePickerViewModel
import com.jalrirel.android.session.SessionClient
import com.jalrirel.android.session.tier
import com.jalrirel.android.session.usoState
import com.jalrirel.android.store.OmniPersistenceStore
import com.jalrirel.android.vehicle.Vehicle
import com.jalrirel.android.vehicle.toVehicle
import com.jalrirel.android.viewmodels.FreezeFramesViewModel
import io.reactivex.rxjava3.core.Flowable
import io.reactivex.rxjava3.disposables.CompositeDisposable
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.take
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlinx.coroutines.rx3.asFlowable
import java.time.Instant

/**
 * Implements MainPullViewModel for the online scan path, so useOmni returns true. Members marked
 * internal rather than private, such as scanClient, logger, mixpanel, sessionClient,
 * graphQlClient, freezeFramesViewModel and emitEvent, can be reached by other code in the same
 * module. OmniScannerViewModelResolveSensorAndScan, for example, is handed this instance as its
 * model.
 */
class OmniScannerViewModel(
    private val device: Device,
    private val freezeFrameState: FreezeFramesState,
    private val messageBus: MessageBus,
    internal val scanClient: VehicleScanClient,
    internal val logger: Logger,
    internal val mixpanel: Mixpanel,
    private val debugModeConfigStore: DebugModeConfigStore,
    private val onboardingManager: OnboardingManager,
    internal val sessionClient: SessionClient,
    internal val graphQlClient: GraphQlClient,
    private val omniPersistenceStore: OmniPersistenceStore,
    private val vehiclePickerViewModel: VehiclePickerViewModel,
    internal val freezeFramesViewModel: FreezeFramesViewModel,
    private val omniOfflineScanManager: OmniOfflineScanManager,
    private val appBilling: AppBilling,
) : ViewModel(), MainPullViewModel, TriggerOwner {

    companion object {
        /**
         * One shared LocalSensor.sample() instance, created once with the class and visible across
         * the module.
         */
        internal val mockSensor = LocalSensor.sample()
    }

    /**
     * handleEvents sets this the first time it runs in a pull, so the post-scan events launch only
     * once, even though both the after-scan path and setScanComplete call it. Only
     * resetJobAndFlags clears it.
     */
    private var afterScanShown: Boolean = false
    /**
     * Set once the mileage prompt has been emitted, so later calls to handleMileagePrompt in the
     * same pull return at once. Only resetJobAndFlags clears it.
     */
    private var mileagePrompted: Boolean = false
    /**
     * Coroutine of the current scan or clear-codes run, launched by resolveSensorAndScan or
     * clearCodes. stopMainScan cancels it through resetJobAndFlags before a new one starts.
     */
    private var pullJob: Job? = null

    override val compositeDisposable: CompositeDisposable = CompositeDisposable()

    /**
     * Snapshot for callers that do not collect. It reads the same MutableStateFlow as state and
     * stateStream.
     */
    override val currentState: PullState get() = state.value

    /**
     * Created on first use with this view model as owner. handleMileagePrompt awaits it and
     * mileageHandled triggers it, so the pull coroutine waits until the UI reports that the
     * mileage prompt is done.
     */
    private val mileageHandledTrigger: Triggerable<Unit> by lazy {
        Trigger0Factory(this)()
    }
    /**
     * Carries the vehicle the user picked. resolveVehicle awaits it and afterDeduceVehicle
     * triggers it, and null means the selection was cancelled.
     */
    private val deduceVehicleTrigger: Triggerable<Vehicle?> by lazy {
        VehicleTriggerFactory(this)()
    }

    /**
     * Starts at AwaitingScan, and setState replaces the value. StateFlow skips a value equal to
     * the current one, so setting an equal state emits nothing.
     */
    private val _state: MutableStateFlow<PullState> =
        MutableStateFlow(PullState.AwaitingScan)
    /**
     * Each access builds a new Flowable over the same StateFlow, so Rx subscribers get the current
     * value first and then each distinct change.
     */
    override val stateStream: Flowable<PullState> get() = _state.asFlowable()
    val state: StateFlow<PullState>
        get() = _state

    private val _event: MutableStateFlow<MainPullViewModel.Event> =
        MutableStateFlow(MainPullViewModel.Event.NoEvent)
    /**
     * Same pattern as stateStream but for events. Because emitEvent passes through NoEvent, Rx
     * subscribers can see NoEvent between two events.
     */
    override val eventStream: Flowable<MainPullViewModel.Event> get() = _event.asFlowable()
    val event: StateFlow<MainPullViewModel.Event>
        get() = _event

    /**
     * Internal, so code outside this class in the same module can raise UI events the same way.
     */
    internal fun emitEvent(event: MainPullViewModel.Event) {
        // reset to NoEvent first so an event equal to the current one is still emitted
        _event.update { MainPullViewModel.Event.NoEvent }
        _event.update { event }
    }

    /**
     * Runs one batch of instructions on the sensor and turns the outcome into the next PullState.
     * On success, the first OmniPullData from the process flow goes to processPullData, which
     * uploads it and may come back here for the next stage. This call therefore returns only when
     * the whole chain ends. On failure the stage decides the result: before-vehicle and
     * after-vehicle failures become a logged PullError, while an after-scan failure still ends in
     * Complete, built from the scan event and vehicle of the earlier stage.
     */
    private suspend fun executeCommands(
        sensor: LocalSensor,
        diagnosticInterface: DiagnosticInterface,
        commands: List<OmniInstruction>,
        stage: OmniForegroundPullSensorScanProcess.OmniStage,
    ): PullState {
        // For an after-scan batch, the events for the scan already known are launched before the
        // commands run. For other stages this does nothing.
        showScanDuringAfterScan(
            sensor = sensor,
            stage = stage,
        )
        // The try body either returns through processPullData or throws, so exception is only
        // bound on the failure path.
        val exception = try {
            val process = OmniForegroundPullSensorScanProcess(
                deviceUniqueId = device.uniqueId,
                omniInstructions = commands,
                sensorType = sensor.sensorType,
                omniStage = stage,
                freezeFrameState = freezeFrameState,
                vinOverrideMode = debugModeConfigStore.currentConfig.vinOverrideMode
            )
            // Only after-scan stages carry a key. Before-vehicle and after-vehicle stages pass
            // null to Stage.fromNextKey.
            val nextKey = (stage as? OmniForegroundPullSensorScanProcess.OmniStage.AfterScan)?.nextKey
            setState(
                PullState.Pulling.Communicating(
                    PullState.Pulling.Communicating.Stage.fromNextKey(nextKey)
                )
            )
            // take(1).first() consumes only the first OmniPullData, so collection of the process
            // flow ends once one result has arrived.
            process.getFlow(
                diagnosticInterface = diagnosticInterface
            ).take(1).first().let { pullData ->
                return processPullData(
                    diagnosticInterface = diagnosticInterface,
                    pullData = pullData,
                    sensor = sensor,
                )
            }
        } catch (e: Exception) {
            // Cancellation, for example from stopMainScan cancelling pullJob, is rethrown so the
            // coroutine stops instead of being reported as a communication failure.
            if (e is CancellationException) throw e
            e
        }
        // Freeze frame collection goes back to Rest on every failure before the error is built.
        // The after-scan branch then still reports Complete through setScanComplete.
        freezeFrameState.reportState(FreezeFramesState.State.Rest)
        // Default text used when the exception carries no message, as with an Exception() built
        // without one.
        val error: String = exception.message ?: "Vehicle Communication Failure"
        val reason = when (stage) {
            is OmniForegroundPullSensorScanProcess.OmniStage.BeforeVehicle -> {
                PullErrorReason.OmniError.BeforeVehicle.Execute(
                    diagnosticInterface = diagnosticInterface,
                    beforeVehicleCommands = commands,
                    exception = exception,
                    attemptCount = stage.attemptCount,
                )
            }
            is OmniForegroundPullSensorScanProcess.OmniStage.AfterVehicle -> {
                PullErrorReason.OmniError.AfterVehicle.Execute(
                    diagnosticInterface = diagnosticInterface,
                    afterVehicleCommands = commands,
                    exception = exception,
                    vehicleFragment = stage.vehicleFragment,
                )
            }
            is OmniForegroundPullSensorScanProcess.OmniStage.AfterScan -> {
                PullErrorReason.OmniError.AfterScan.Execute(
                    diagnosticInterface = diagnosticInterface,
                    afterScanCommands = commands,
                    exception = exception,
                    vehicleFragment = stage.vehicleFragment,
                    scanEventFragment = stage.scanEventFragment,
                ).let {
                    // An after-scan failure does not fail the pull. A scan event and vehicle from
                    // the previous upload already exist, so the error is logged and the pull
                    // completes with them.
                    return handleAfterScanPartialFailure(
                        sensor = sensor,
                        pullErrorReason = it,
                        error = error,
                    )
                }
            }
        }
        // Reached only for before-vehicle and after-vehicle failures. logError closes the
        // diagnostic interface, and Execute reasons are not queued as offline scans.
        val errorState = PullState.PullError(
            sensorUsed = sensor,
            reason = reason,
        )
        errorState.logError(
            error = error,
        )
        return errorState
    }

    /**
     * Logs the after-scan error, then completes the pull with the scan event and vehicle held in
     * the reason. For an Upload reason, logError also queues the responses with
     * OmniOfflineScanManager, while the user still sees a Complete state.
     */
    private fun handleAfterScanPartialFailure(
        sensor: LocalSensor,
        pullErrorReason: PullErrorReason.OmniError.AfterScan,
        error: String,
    ): PullState {
        PullState.PullError(
            sensorUsed = sensor,
            reason = pullErrorReason,
        ).logError(
            error = error,
        )
        // Uses the diagnosticInterface stored in the reason, which is the one executeCommands or
        // uploadAfterScan was given.
        return setScanComplete(
            scanEvent = pullErrorReason.scanEventFragment,
            vehicle = pullErrorReason.vehicleFragment,
            sensor = sensor,
            diagnosticInterface = pullErrorReason.diagnosticInterface,
        )
    }

    /**
     * Launches handleEventsLaunch at most once per pull. The flag is set before launching, so when
     * showScanDuringAfterScan has already fired, the later call from setScanComplete does nothing.
     * The events keep the scan event and Complete state of the first call. The launch is not
     * awaited, so the caller continues at once.
     */
    private fun handleEvents(
        scanEvent: ScanEventFragment,
        completeState: PullState.Complete,
    ) {
        if (afterScanShown) return
        afterScanShown = true
        viewModelScope.launch(context = Dispatchers.Main) {
            handleEventsLaunch(
                scanEventFragment = scanEvent,
                completeState = completeState,
            )
        }
    }

    /**
     * Asks the UI for mileage at most once per pull and suspends until mileageHandled is called.
     * It returns early when already prompted, when the scan event has at least one odometer entry,
     * or when there are no codes and the tier is not Pro. Example: odometer null with codes
     * present prompts whatever the tier. Odometer empty, no codes and tier null returns, because
     * null?.isPro() is not true.
     */
    suspend fun handleMileagePrompt(
        scanEvent: ScanEventFragment,
        completeState: PullState.Complete,
    ) {
        logger.i("🚗 In handle mileage function")

        if (mileagePrompted) {
            return
        }

        logger.i("🚗 Has odometer? ${scanEvent.odometer?.size}")
        // isNullOrEmpty treats a missing list and an empty one alike; either continues to the
        // codes check.
        if (!scanEvent.odometer.isNullOrEmpty()) return

        logger.i("🚗 Has codes? ${scanEvent.hasCodes()}, is Pro user? ${sessionClient.tier?.isPro()}")
        // without codes the prompt is only shown to Pro users
        if (!scanEvent.hasCodes() && sessionClient.tier?.isPro() != true) return

        // Set before emitting and awaiting, so a second call made while the first is still
        // suspended returns at once.
        mileagePrompted = true
        logger.i("⚠️ Mileage not available")
        // The second argument is null here; the vehicle comes from this pull's Complete state.
        emitEvent(
            event = MainPullViewModel.Event.HandleMileage(
                completeState.vehicle,
                null
            )
        )
        // Suspends the caller until mileageHandled triggers the same instance.
        mileageHandledTrigger.await()
    }

    /**
     * Queues the responses of a failed upload with OmniOfflineScanManager so they are kept past
     * this pull. Only Upload reasons are queued; Execute, Load, UserCancelled and any other reason
     * fall to else. Each entry gets the responses converted with toInternal, the current Instant
     * and isFreshIngestion true. It also gets the stage's own keys: the forced vehicle id or the
     * scan uuid, and for after-scan also the legacy pull event, the vehicle and the next key.
     */
    private fun handleOfflineScans(
        reason: PullErrorReason,
        deviceType: SensorType,
    ) {
        when (reason) {
            is PullErrorReason.OmniError.BeforeVehicle.Upload ->
                if (reason.attemptCount == 1) {
                    omniOfflineScanManager.addOfflineScan(
                        stage = OmniOfflineScanManager.OfflineScanStage.BeforeVehicle(
                            sensorType = deviceType,
                            responses = reason.beforeVehicleResponses.map {
                                it.toInternal()
                            },
                            instant = Instant.now(),
                            forceVehicleId = reason.forceVehicleId,
                        ),
                        isFreshIngestion = true,
                    )
                } else Unit

            is PullErrorReason.OmniError.AfterVehicle.Upload ->
                omniOfflineScanManager.addOfflineScan(
                    stage = OmniOfflineScanManager.OfflineScanStage.AfterVehicle(
                        sensorType = deviceType,
                        responses = reason.afterVehicleResponses.map {
                            it.toInternal()
                        },
                        instant = Instant.now(),
                        scanUuid = reason.scanUuid,
                    ),
                    isFreshIngestion = true,
                )

            is PullErrorReason.OmniError.AfterScan.Upload ->
                omniOfflineScanManager.addOfflineScan(
                    stage = OmniOfflineScanManager.OfflineScanStage.AfterScan(
                        sensorType = deviceType,
                        responses = reason.afterScanResponses.map {
                            it.toInternal()
                        },
                        instant = Instant.now(),
                        scanUuid = reason.scanUuid,
                        pullEvent = reason.scanEventFragment.toLegacyPullEvent(),
                        vehicle = reason.vehicleFragment.toVehicle(),
                        nextKey = reason.nextKey,
                    ),
                    isFreshIngestion = true,
                )

            else -> Unit
        }
    }

    /**
     * Reads billing status on each call. Every upload input sends the result as trialActive.
     */
    private fun hasPremium(): Boolean = appBilling.userPremiumStatus.hasPremiumAccess

    /**
     * Extension on PullError declared in the view model so it can reach mixpanel and logger.
     * Unlike logError, it neither queues offline scans nor closes the diagnostic interface.
     */
    fun PullState.PullError.logClearCodesError(
        error: String,
        clearMode: CodesClearMode
    ) {
        mixpanel.trackFailedClearCodes(state = this, codesClearMode = clearMode)
        logger.e("🔥 Clear codes failed: ${reason.toEngagementName()},", "error:", error)
    }

    /**
     * Common end of the failure paths in this class. The order is analytics, log, offline queue
     * for Upload reasons, then omniClose on the diagnostic interface of any OmniError. A non-Omni
     * reason such as UserCancelled closes nothing here. Upload errors are queued even when
     * exception is null, so structural failures like a null result also store the responses
     * offline.
     */
    fun PullState.PullError.logError(error: String) {
        mixpanel.trackFailedPull(state = this)
        logger.e("🔥 ${reason.toEngagementName()},", "error:", error)
        handleOfflineScans(
            reason = reason,
            deviceType = sensorUsed.sensorType,
        )
        (reason as? PullErrorReason.OmniError)?.diagnosticInterface?.omniClose()
    }

    /**
     * Maps each kind of pull data to its upload, passing on the stage data gathered by the
     * process. A before-vehicle run from the sensor never forces a vehicle; only resolveVehicle
     * passes a forceVehicleId.
     */
    private suspend fun processPullData(
        diagnosticInterface: DiagnosticInterface,
        pullData: OmniForegroundPullSensorScanProcess.OmniPullData,
        sensor: LocalSensor,
    ): PullState {
        return when (pullData) {
            is OmniForegroundPullSensorScanProcess.OmniPullData.BeforeVehicle -> {
                uploadBeforeVehicle(
                    sensor = sensor,
                    diagnosticInterface = diagnosticInterface,
                    attemptCount = pullData.attemptCount,
                    responses = pullData.responses,
                    forceVehicleId = null,
                )
            }
            is OmniForegroundPullSensorScanProcess.OmniPullData.AfterScan -> {
                uploadAfterScan(
                    diagnosticInterface = diagnosticInterface,
                    responses = pullData.responses,
                    scanUuid = pullData.scanUuid,
                    oldScanEventFragment = pullData.scanEventFragment,
                    oldVehicleFragment = pullData.vehicleFragment,
                    nextKey = pullData.nextKey,
                    sensor = sensor,
                )
            }
            is OmniForegroundPullSensorScanProcess.OmniPullData.AfterVehicle -> {
                uploadAfterVehicle(
                    diagnosticInterface = diagnosticInterface,
                    responses = pullData.responses,
                    oldVehicleFragment = pullData.vehicleFragment,
                    sensor = sensor,
                    scanUuid = pullData.scanUuid,
                )
            }
        }
    }

    /**
     * Returns the Job so the caller can wait for or cancel the recording. It is not stored in
     * pullJob, so stopMainScan does not cancel it.
     */
    fun recordClearCodes(vehicle: Vehicle): Job =
        viewModelScope.launch(context = Dispatchers.Main) {
            recordClearCodesLaunch(
                vehicle = vehicle,
            )
        }

    /**
     * Starts the scan chain. A non-empty per-sensor cache runs straight away with attemptCount 1
     * and no network call. Otherwise the boot and before-vehicle instructions are queried. On
     * failure the cache is checked again before a Load error is returned. On success both lists
     * must be non-empty, and they are then cached and executed. The returned state is that of the
     * whole chain, because executeCommands recurses through the later stages.
     */
    suspend fun requestBeforeVehicle(
        sensor: LocalSensor,
        diagnosticInterface: DiagnosticInterface,
    ): PullState {
        omniPersistenceStore.getCachedBeforeVehicle(sensor.sensorType).takeIf {
            it.isNotEmpty()
        }?.let { cachedCommands ->
            return executeCommands(
                diagnosticInterface = diagnosticInterface,
                commands = cachedCommands,
                sensor = sensor,
                stage = OmniForegroundPullSensorScanProcess.OmniStage.BeforeVehicle(
                    attemptCount = 1,
                ),
            )
        }
        val query = OmniGetBootAndBeforeQuery(
            sensorContext = SensorContextInput(
                hardware = sensor.sensorType.toGraphQl(),
            )
        )
        // The same response handling is used by this query and the three uploads. A GraphQL error
        // takes priority over data and becomes Error with its message. Data with no error is
        // Success, and neither gives Error with an empty Exception. Only ApolloException is
        // caught, so any other exception leaves this method.
        val result: Response<OmniGetBootAndBeforeQuery.Data> = try {
            graphQlClient.tagged.d("GraphQl query: ${query.name()}")
            val response = graphQlClient.createApolloClient(30).query(query).execute()
            val graphQlError = response.errors?.firstOrNull()
            val data = response.data
            when {
                graphQlError != null -> {
                    graphQlClient.tagged.e("GraphQl error: ${response.operation.name()}: ${graphQlError.message}")
                    Response.Error(Exception(graphQlError.message))
                }
                data != null -> {
                    graphQlClient.tagged.d(
                        "GraphQl success: ${response.operation.name()} with data: ${data.toString().take(100)}"
                    )
                    Response.Success(data)
                }
                else -> {
                    graphQlClient.tagged.e("GraphQl error: ${response.operation.name()}: No data and no errors")
                    Response.Error(Exception())
                }
            }
        } catch (e: ApolloException) {
            graphQlClient.tagged.e("Apollo error: ${query.name()}: ${e.message}")
            Response.Error(e)
        }
        // Load failures are not queued offline, because handleOfflineScans only handles Upload
        // reasons; logError still closes the interface.
        if (result is Response.Error) {
            val exception = result.exception
            logger.e("🔥 requestBeforeVehicle failed with error", exception.message)
            // Instead, check if local persistence has cached commands
            omniPersistenceStore.getCachedBeforeVehicle(sensor.sensorType).takeIf {
                it.isNotEmpty()
            }?.let { cachedCommands ->
                logger.i(
                    "✅ requestBeforeVehicle found local cache, ignoring error"
                )
                return executeCommands(
                    diagnosticInterface = diagnosticInterface,
                    commands = cachedCommands,
                    sensor = sensor,
                    stage = OmniForegroundPullSensorScanProcess.OmniStage.BeforeVehicle(
                        attemptCount = 1,
                    ),
                )
            }
            return PullState.PullError(
                sensorUsed = sensor,
                reason = PullErrorReason.OmniError.BeforeVehicle.Load(
                    diagnosticInterface = diagnosticInterface,
                    exception = exception,
                ),
            ).also {
                it.logError(
                    error = exception.message ?: "Unknown Error",
                )
            }
        }

        // Every Error branch above returns, so only Success reaches this cast.
        result as Response.Success<OmniGetBootAndBeforeQuery.Data>
        result.value.omniGetBootAndBefore.let { bootAndBefore ->
            val errorState = PullState.PullError(
                sensorUsed = sensor,
                reason = PullErrorReason.OmniError.BeforeVehicle.Load(
                    diagnosticInterface = diagnosticInterface,
                    exception = null,
                ),
            )
            // Boot instructions come first. Example: 2 boot and 3 before-vehicle fragments give 5
            // instructions with the 2 boot ones leading. This merged list is what the cache stores
            // and what retry_boot later reruns.
            val instructions: List<OmniInstructionFragment> =
                bootAndBefore.boot.map { it.omniInstructionFragment } +
                        bootAndBefore.beforeVehicle.map { it.omniInstructionFragment }
            // An empty boot list or an empty before-vehicle list is a Load error; in either case
            // nothing is cached and no commands run.
            if (bootAndBefore.boot.isEmpty()) {
                errorState.logError(
                    error = "boot commands empty",
                )
            } else if (bootAndBefore.beforeVehicle.isEmpty()) {
                errorState.logError(
                    error = "before vehicle commands empty",
                )
            } else instructions.map { it.toInstruction() }.let { mergedInstructions ->
                omniPersistenceStore.cacheBeforeVehicle(
                    sensorType = sensor.sensorType,
                    instructions = mergedInstructions,
                )
                return executeCommands(
                    diagnosticInterface = diagnosticInterface,
                    commands = mergedInstructions,
                    sensor = sensor,
                    stage = OmniForegroundPullSensorScanProcess.OmniStage.BeforeVehicle(
                        attemptCount = 1,
                    ),
                )
            }
            // Reached only after one of the empty-list errors was logged, since the merged branch
            // returns.
            return errorState
        }
    }

    /**
     * Cancels the current pull coroutine and clears the once-per-pull flags, so the next pull can
     * show its after-scan events and mileage prompt again. resolveVehicle also calls it when the
     * user cancels.
     */
    fun resetJobAndFlags() {
        pullJob?.cancel()
        pullJob = null
        afterScanShown = false
        mileagePrompted = false
    }

    /**
     * Asks the UI to pick a vehicle using the hint and suspends until afterDeduceVehicle. It then
     * uploads the same responses again with the chosen vehicle id forced and the same
     * attemptCount. A null vehicle ends the pull as UserCancelled after the job and flags are
     * reset.
     */
    private suspend fun resolveVehicle(
        hints: OmniVehicleHint,
        diagnosticInterface: DiagnosticInterface,
        responses: List<OmniResponseInput>,
        attemptCount: Int,
        sensor: LocalSensor,
    ): PullState {
        emitEvent(
            event = MainPullViewModel.Event.OmniDeduceVehicle(
                hints = hints,
            ),
        )
        // Cancelling pullJob is cooperative, and nothing below suspends, so the error state is
        // still built, logged and returned.
        val vehicle = deduceVehicleTrigger.await() ?: run {
            resetJobAndFlags()
            return PullState.PullError(
                sensorUsed = sensor,
                reason = PullErrorReason.UserCancelled(
                    message = "Vehicle selection",
                ),
            ).also {
                it.logError(
                    error = "User cancelled vehicle selection",
                )
            }
        }
        // report the vehicle the user selected
        vehiclePickerViewModel.reportSelectedVehicle(vehicle)
        // Both needs_vin and vehicle_needs_info come back through here. The server's reply to this
        // upload can again be any AddOmniScanResult.
        return uploadBeforeVehicle(
            diagnosticInterface = diagnosticInterface,
            attemptCount = attemptCount,
            responses = responses,
            sensor = sensor,
            forceVehicleId = vehicle.id,
        )
    }

    /**
     * Final step of a successful scan. It tracks success with onlineScan true, reports the
     * vehicle, builds the Complete state, posts PullCompletedMessage and marks SCAN_VEHICLE done.
     * It also launches the events, hands freeze frames to FreezeFramesViewModel (an empty list
     * when the pull event has none), sets freeze frame state Complete and closes the diagnostic
     * interface. The state is returned to the caller, not published through setState.
     */
    private fun setScanComplete(
        scanEvent: ScanEventFragment,
        vehicle: VehicleFragment,
        sensor: LocalSensor,
        diagnosticInterface: DiagnosticInterface,
    ): PullState.Complete {
        mixpanel.trackPullSuccess(
            scanEventFragment = scanEvent,
            vehicle = vehicle.toVehicle(),
            sensorType = sensor.sensorType,
            uso = sessionClient.usoState?.name,
            onlineScan = true,
        )
        vehiclePickerViewModel.reportSelectedVehicle(vehicle.toVehicle())
        PullState.Complete(
            vehicle = vehicle.toVehicle(),
            pullEvent = scanEvent.toLegacyPullEvent(),
            sensor = sensor,
        ).also { state ->
            messageBus.post(
                PullCompletedMessage(state.pullEvent),
            )
            onboardingManager.markTaskDone(
                onboardingTask = OnboardingTask.SCAN_VEHICLE,
            )
            // Does nothing if showScanDuringAfterScan already launched the events in this pull.
            handleEvents(
                scanEvent = scanEvent,
                completeState = state,
            )
            val freezeFrames = scanEvent.toLegacyPullEvent().freezeFrames ?: emptyList()
            freezeFramesViewModel.setOmniFreezeFrames(freezeFrames)
            freezeFrameState.reportState(FreezeFramesState.State.Complete)
            diagnosticInterface.omniClose()
            return state
        }
    }

    /**
     * Replaces the current state. It is used here for the Communicating stage and by stopMainScan
     * for AwaitingScan.
     */
    fun setState(state: PullState) = _state.update { state }

    /**
     * Before each after-scan batch, launches the events with an interim Complete built from the
     * stage's fragments. This Complete does not go through setScanComplete, so no analytics,
     * message or freeze frame update happens here. Because of handleEvents' flag, only the first
     * batch in a pull has any effect.
     */
    private fun showScanDuringAfterScan(
        sensor: LocalSensor,
        stage: OmniForegroundPullSensorScanProcess.OmniStage,
    ) {
        (stage as? OmniForegroundPullSensorScanProcess.OmniStage.AfterScan)
            ?.let {
                handleEvents(
                    scanEvent = it.scanEventFragment,
                    completeState = PullState.Complete(
                        vehicle = it.vehicleFragment.toVehicle(),
                        pullEvent = it.scanEventFragment.toLegacyPullEvent(),
                        sensor = sensor,
                    ),
                )
            }
    }

    /**
     * Uploads one after-scan batch under its nextKey. It then either completes the scan, runs the
     * next batch, or completes with the best data known. Every failure goes through
     * handleAfterScanPartialFailure, so this method never returns a PullError. Example: a reply
     * with nextKey K2 and 4 commands runs those 4 through executeCommands, whose AfterScan pull
     * data comes back here with K2. The chain ends when a reply has a null nextKey.
     */
    private suspend fun uploadAfterScan(
        diagnosticInterface: DiagnosticInterface,
        responses: List<OmniResponseInput>,
        sensor: LocalSensor,
        scanUuid: String,
        oldScanEventFragment: ScanEventFragment,
        oldVehicleFragment: VehicleFragment,
        nextKey: NextKey,
    ): PullState {
        // scanUuid and results are always present, and ignoreVinMatch is false for every upload in
        // this class.
        val input = OmniUploadAfterScanInput(
            scanUuid = Optional.Present(scanUuid),
            results = Optional.Present(responses),
            nextKey = nextKey,
            trialActive = Optional.Present(hasPremium()),
            ignoreVinMatch = Optional.Present(false),
        )
        val mutation = OmniUploadAfterScanMutation(input)
        val result: Response<OmniUploadAfterScanMutation.Data> = try {
            graphQlClient.tagged.d("GraphQl mutation: ${mutation.name()}")
            val response = graphQlClient.createApolloClient(15).mutation(mutation).execute()
            val graphQlError = response.errors?.firstOrNull()
            val data = response.data
            when {
                graphQlError != null -> {
                    graphQlClient.tagged.e("GraphQl error: ${response.operation.name()}: ${graphQlError.message}")
                    Response.Error(Exception(graphQlError.message))
                }
                data != null -> {
                    graphQlClient.tagged.d(
                        "GraphQl success: ${response.operation.name()} with data: ${data.toString().take(100)}"
                    )
                    Response.Success(data)
                }
                else -> {
                    graphQlClient.tagged.e("GraphQl error: ${response.operation.name()}: No data and no errors")
                    Response.Error(Exception())
                }
            }
        } catch (e: ApolloException) {
            graphQlClient.tagged.e("Apollo error: ${mutation.name()}: ${e.message}")
            Response.Error(e)
        }
        // On a network or GraphQL failure, the previous scan event and vehicle are used, and the
        // responses are queued offline under the same nextKey.
        if (result is Response.Error) {
            return handleAfterScanPartialFailure(
                sensor = sensor,
                pullErrorReason = PullErrorReason.OmniError.AfterScan.Upload(
                    diagnosticInterface = diagnosticInterface,
                    afterScanResponses = responses,
                    exception = result.exception,
                    vehicleFragment = oldVehicleFragment,
                    scanEventFragment = oldScanEventFragment,
                    nextKey = nextKey,
                    scanUuid = scanUuid,
                ),
                error = result.exception.message ?: "Unknown Error",
            )
        }
        result as Response.Success<OmniUploadAfterScanMutation.Data>
        val afterScanResult = result.value.omniUploadAfterScan
        when (afterScanResult) {
            null -> {
                return handleAfterScanPartialFailure(
                    sensor = sensor,
                    pullErrorReason = PullErrorReason.OmniError.AfterScan.Upload(
                        diagnosticInterface = diagnosticInterface,
                        afterScanResponses = responses,
                        vehicleFragment = oldVehicleFragment,
                        scanEventFragment = oldScanEventFragment,
                        nextKey = nextKey,
                        scanUuid = scanUuid,
                    ),
                    error = "null result",
                )
            }
            else -> Unit
        }
        // Each later check passes on what the reply has so far: the old fragments before the new
        // scan event is known, then the new scan event with the old vehicle.
        val scanEventFragment = afterScanResult.scanEvent?.scanEventFragment
        when (scanEventFragment) {
            null -> {
                return handleAfterScanPartialFailure(
                    sensor = sensor,
                    pullErrorReason = PullErrorReason.OmniError.AfterScan.Upload(
                        diagnosticInterface = diagnosticInterface,
                        afterScanResponses = responses,
                        vehicleFragment = oldVehicleFragment,
                        scanEventFragment = oldScanEventFragment,
                        nextKey = nextKey,
                        scanUuid = scanUuid,
                    ),
                    error = "scanEvent is null",
                )
            }
            else -> Unit
        }

        val vehicleFragment = afterScanResult.vehicle?.vehicleFragment
        when (vehicleFragment) {
            null -> {
                return handleAfterScanPartialFailure(
                    sensor = sensor,
                    pullErrorReason = PullErrorReason.OmniError.AfterScan.Upload(
                        diagnosticInterface = diagnosticInterface,
                        afterScanResponses = responses,
                        vehicleFragment = oldVehicleFragment,
                        scanEventFragment = scanEventFragment,
                        nextKey = nextKey,
                        scanUuid = scanUuid,
                    ),
                    error = "vehicle is null",
                )
            }
            else -> Unit
        }
        logger.i("After Scan Stage ${nextKey.name} Complete")
        // Key for the next batch; null means the server has no further after-scan requests.
        val nextNextKey = afterScanResult.nextKey
        when (nextNextKey) {
            null -> {
                logger.i("After Scan: No additional requests")
                return setScanComplete(
                    scanEvent = scanEventFragment,
                    vehicle = vehicleFragment,
                    sensor = sensor,
                    diagnosticInterface = diagnosticInterface,
                )
            }
            else -> Unit
        }
        // A next key without commands cannot continue. The partial failure is recorded under the
        // new key with the new fragments.
        when (afterScanResult.afterScan?.takeIf { it.isNotEmpty() }) {
            null -> {
                return handleAfterScanPartialFailure(
                    sensor = sensor,
                    pullErrorReason = PullErrorReason.OmniError.AfterScan.Upload(
                        diagnosticInterface = diagnosticInterface,
                        afterScanResponses = responses,
                        vehicleFragment = vehicleFragment,
                        scanEventFragment = scanEventFragment,
                        nextKey = nextNextKey,
                        scanUuid = scanUuid,
                    ),
                    error = "after scan commands empty",
                )
            }
            else -> Unit
        }
        logger.i("✅ Next After Scan Stage is ${nextNextKey.name}")
        // Commands are converted in server order and become the next AfterScan stage, which keeps
        // the same scanUuid.
        val afterScanCommands =
            afterScanResult.afterScan.map { it.omniInstructionFragment.toInstruction() }
        return executeCommands(
            diagnosticInterface = diagnosticInterface,
            commands = afterScanCommands,
            sensor = sensor,
            stage = OmniForegroundPullSensorScanProcess.OmniStage.AfterScan(
                scanUuid = scanUuid,
                scanEventFragment = scanEventFragment,
                vehicleFragment = vehicleFragment,
                nextKey = nextNextKey,
            ),
        )
    }

    /**
     * Uploads the after-vehicle responses. Unlike the after-scan path, failures here return a
     * PullError, which is queued offline as an after-vehicle scan. A valid reply completes the
     * scan when it has no after-scan commands or no next key; otherwise it starts the first
     * after-scan batch.
     */
    private suspend fun uploadAfterVehicle(
        diagnosticInterface: DiagnosticInterface,
        responses: List<OmniResponseInput>,
        sensor: LocalSensor,
        scanUuid: String,
        oldVehicleFragment: VehicleFragment,
    ): PullState {
        val input = OmniUploadAfterVehicleInput(
            scanUuid = scanUuid,
            results = Optional.Present(responses),
            trialActive = Optional.Present(hasPremium()),
            ignoreVinMatch = Optional.Present(false),
        )
        val mutation = OmniUploadAfterVehicleMutation(input)
        val result: Response<OmniUploadAfterVehicleMutation.Data> = try {
            graphQlClient.tagged.d("GraphQl mutation: ${mutation.name()}")
            val response = graphQlClient.createApolloClient(15).mutation(mutation).execute()
            val graphQlError = response.errors?.firstOrNull()
            val data = response.data
            when {
                graphQlError != null -> {
                    graphQlClient.tagged.e("GraphQl error: ${response.operation.name()}: ${graphQlError.message}")
                    Response.Error(Exception(graphQlError.message))
                }
                data != null -> {
                    graphQlClient.tagged.d(
                        "GraphQl success: ${response.operation.name()} with data: ${data.toString().take(100)}"
                    )
                    Response.Success(data)
                }
                else -> {
                    graphQlClient.tagged.e("GraphQl error: ${response.operation.name()}: No data and no errors")
                    Response.Error(Exception())
                }
            }
        } catch (e: ApolloException) {
            graphQlClient.tagged.e("Apollo error: ${mutation.name()}: ${e.message}")
            Response.Error(e)
        }

        // The logged state is returned from inside also, so the code below runs only for Success.
        if (result is Response.Error) {
            val exception = result.exception
            PullState.PullError(
                sensorUsed = sensor,
                reason = PullErrorReason.OmniError.AfterVehicle.Upload(
                    diagnosticInterface = diagnosticInterface,
                    afterVehicleResponses = responses,
                    exception = exception,
                    vehicleFragment = oldVehicleFragment,
                    scanUuid = scanUuid,
                ),
            ).also {
                it.logError(
                    error = exception.message ?: "Unknown Error",
                )
                return it
            }
        }
        result as Response.Success<OmniUploadAfterVehicleMutation.Data>
        // Shared, with a null exception, by the null result, scan event and vehicle checks below.
        // Each of them still queues the responses offline through logError.
        val errorState = PullState.PullError(
            sensorUsed = sensor,
            reason = PullErrorReason.OmniError.AfterVehicle.Upload(
                diagnosticInterface = diagnosticInterface,
                afterVehicleResponses = responses,
                exception = null,
                vehicleFragment = oldVehicleFragment,
                scanUuid = scanUuid,
            ),
        )
        val afterVehicleResult = result.value.omniUploadAfterVehicle
        when (afterVehicleResult) {
            null -> {
                errorState.logError(
                    error = "null result",
                )
                return errorState
            }
            else -> Unit
        }
        val scanEventFragment = afterVehicleResult.scanEvent?.scanEventFragment
        when (scanEventFragment) {
            null -> {
                errorState.logError(
                    error = "scanEvent is null",
                )
                return errorState
            }
            else -> Unit
        }

        val vehicleFragment = afterVehicleResult.vehicle?.vehicleFragment
        when (vehicleFragment) {
            null -> {
                errorState.logError(
                    error = "vehicle is null",
                )
                return errorState
            }
            else -> Unit
        }
        when (afterVehicleResult.afterScan?.takeIf { it.isNotEmpty() }) {
            null -> {
                logger.i("After Scan Commands Empty")
                when {
                    // When the command list is empty and the scan depth is not full, a warning is
                    // logged; the pull still completes.
                    scanEventFragment.depth != ScanDepth.full ->
                        logger.w(
                            "unexpected partial scan result when after scan requests were empty: ",
                            scanEventFragment.id.let { "ID: $it" },
                        )
                    else -> Unit
                }
                return setScanComplete(
                    scanEvent = scanEventFragment,
                    vehicle = vehicleFragment,
                    sensor = sensor,
                    diagnosticInterface = diagnosticInterface,
                )
            }
            else -> Unit
        }

        // Success is tracked as soon as a scan event and vehicle exist, before the after-scan
        // stage runs.
        mixpanel.trackPullSuccess(
            scanEventFragment = scanEventFragment,
            vehicle = vehicleFragment.toVehicle(),
            sensorType = sensor.sensorType,
            uso = sessionClient.usoState?.name,
            onlineScan = true,
        )
        val afterScanCommands =
            afterVehicleResult.afterScan.map { it.omniInstructionFragment.toInstruction() }
        val nextKey = afterVehicleResult.nextKey
        when (nextKey) {
            null -> {
                // Commands without a next key are dropped, and the scan completes with what is
                // known.
                logger.w("got after scan commands with a null next_key, falling back to scan complete")
                return setScanComplete(
                    scanEvent = scanEventFragment,
                    vehicle = vehicleFragment,
                    sensor = sensor,
                    diagnosticInterface = diagnosticInterface,
                )
            }
            else -> Unit
        }
        return executeCommands(
            diagnosticInterface = diagnosticInterface,
            commands = afterScanCommands,
            sensor = sensor,
            stage = OmniForegroundPullSensorScanProcess.OmniStage.AfterScan(
                scanUuid = scanUuid,
                scanEventFragment = scanEventFragment,
                vehicleFragment = vehicleFragment,
                nextKey = nextKey,
            ),
        )
    }

    /**
     * Uploads the before-vehicle responses, optionally forcing a vehicle id, and acts on the
     * server's AddOmniScanResult. Every branch returns one of these: a PullError (queued offline
     * only when attemptCount is 1), Complete, a user prompt through resolveVehicle, or a further
     * executeCommands stage.
     */
    private suspend fun uploadBeforeVehicle(
        sensor: LocalSensor,
        diagnosticInterface: DiagnosticInterface,
        responses: List<OmniResponseInput>,
        attemptCount: Int,
        forceVehicleId: Int?,
    ): PullState {
        val input = OmniUploadBeforeVehicleInput(
            results = Optional.Present(responses),
            forceVehicleId = if (forceVehicleId == null) Optional.Absent else Optional.Present(forceVehicleId),
            isBackground = false,
            attemptCount = Optional.Present(attemptCount),
            trialActive = Optional.Present(hasPremium()),
            ignoreVinMatch = Optional.Present(false),
        )
        val mutation = OmniUploadBeforeVehicleMutation(input)
        val result: Response<OmniUploadBeforeVehicleMutation.Data> = try {
            graphQlClient.tagged.d("GraphQl mutation: ${mutation.name()}")
            val response = graphQlClient.createApolloClient(15).mutation(mutation).execute()
            val graphQlError = response.errors?.firstOrNull()
            val data = response.data
            when {
                graphQlError != null -> {
                    graphQlClient.tagged.e("GraphQl error: ${response.operation.name()}: ${graphQlError.message}")
                    Response.Error(Exception(graphQlError.message))
                }
                data != null -> {
                    graphQlClient.tagged.d(
                        "GraphQl success: ${response.operation.name()} with data: ${data.toString().take(100)}"
                    )
                    Response.Success(data)
                }
                else -> {
                    graphQlClient.tagged.e("GraphQl error: ${response.operation.name()}: No data and no errors")
                    Response.Error(Exception())
                }
            }
        } catch (e: ApolloException) {
            graphQlClient.tagged.e("Apollo error: ${mutation.name()}: ${e.message}")
            Response.Error(e)
        }
        // Unlike the other uploads, the logged text is exception.toString(), which includes the
        // exception class as well as the message.
        if (result is Response.Error) {
            val exception = result.exception
            return PullState.PullError(
                sensorUsed = sensor,
                reason = PullErrorReason.OmniError.BeforeVehicle.Upload(
                    diagnosticInterface = diagnosticInterface,
                    beforeVehicleResponses = responses,
                    attemptCount = attemptCount,
                    exception = exception,
                    forceVehicleId = forceVehicleId,
                ),
            ).also {
                it.logError(
                    error = exception.toString(),
                )
            }
        }
        result as Response.Success<OmniUploadBeforeVehicleMutation.Data>

        // Reused, with a null exception, for every structural check below.
        val errorState = PullState.PullError(
            sensorUsed = sensor,
            reason = PullErrorReason.OmniError.BeforeVehicle.Upload(
                diagnosticInterface = diagnosticInterface,
                beforeVehicleResponses = responses,
                attemptCount = attemptCount,
                exception = null,
                forceVehicleId = forceVehicleId,
            ),
        )
        val uploadResult = result.value.omniUploadBeforeVehicle
        when (uploadResult) {
            null -> {
                errorState.logError(
                    error = "null result",
                )
                return errorState
            }
            else -> Unit
        }
        logger.i("Omni before vehicle result:", uploadResult.result.name)

        val vehicleFragment = uploadResult.vehicle?.vehicleFragment
        val scanEventFragment = uploadResult.scanEvent?.scanEventFragment
        val nextKey = uploadResult.nextKey
        // Each branch returns on its own, so the value of the when is not what produces the
        // result.
        return when (uploadResult.result) {
            // Both fragments are required; a scan_complete reply missing either one is an error.
            AddOmniScanResult.scan_complete -> {
                if (scanEventFragment == null) {
                    errorState.logError(
                        error = "scanEvent is null",
                    )
                    return errorState
                }
                if (vehicleFragment == null) {
                    errorState.logError(
                        error = "vehicle is null",
                    )
                    return errorState
                }
                vehiclePickerViewModel.reportSelectedVehicle(vehicleFragment.toVehicle())
                logger.i("✅ Omni Scan Complete", scanEventFragment)
                return setScanComplete(
                    scanEvent = scanEventFragment,
                    vehicle = vehicleFragment,
                    sensor = sensor,
                    diagnosticInterface = diagnosticInterface,
                )
            }
            // No fragment is checked here. The user supplies the vehicle, and the same responses
            // are uploaded again with its id.
            AddOmniScanResult.needs_vin -> {
                logger.i("Needs VIN")
                return resolveVehicle(
                    hints = OmniVehicleHint.NeedsVin,
                    diagnosticInterface = diagnosticInterface,
                    attemptCount = attemptCount,
                    sensor = sensor,
                    responses = responses,
                )
            }
            // The vehicle fragment is required because it becomes the NeedsInfo hint.
            AddOmniScanResult.vehicle_needs_info -> {
                logger.i("Vehicle Needs Info")
                when (vehicleFragment) {
                    null -> {
                        errorState.logError(
                            error = "vehicle is null",
                        )
                        return errorState
                    }
                    else -> Unit
                }
                return resolveVehicle(
                    hints = OmniVehicleHint.NeedsInfo(
                        vehicle = vehicleFragment.toVehicle(),
                    ),
                    diagnosticInterface = diagnosticInterface,
                    attemptCount = attemptCount,
                    responses = responses,
                    sensor = sensor,
                )
            }
            // Needs a vehicle and a non-empty after-vehicle list. The scanUuid for the next stage
            // comes from this reply.
            AddOmniScanResult.run_after_vehicle -> {
                logger.i("Run After Vehicle")
                when (vehicleFragment) {
                    null -> {
                        errorState.logError(
                            error = "vehicle is null",
                        )
                        return errorState
                    }
                    else -> Unit
                }
                vehiclePickerViewModel.reportSelectedVehicle(vehicleFragment.toVehicle())
                when (uploadResult.afterVehicle?.takeIf { it.isNotEmpty() }) {
                    null -> {
                        errorState.logError(
                            error = "no after vehicle commands",
                        )
                        return errorState
                    }
                    else -> Unit
                }
                val afterVehicleCommands =
                    uploadResult.afterVehicle.map { it.omniInstructionFragment.toInstruction() }
                return executeCommands(
                    diagnosticInterface = diagnosticInterface,
                    commands = afterVehicleCommands,
                    sensor = sensor,
                    stage = OmniForegroundPullSensorScanProcess.OmniStage.AfterVehicle(
                        scanUuid = uploadResult.scanUuid,
                        vehicleFragment = vehicleFragment,
                    ),
                )
            }
            // Requires a scan event, a vehicle, a next key and non-empty after-scan commands,
            // checked in that order. Success is tracked before the first after-scan batch runs.
            AddOmniScanResult.run_after_scan -> {
                logger.i("Run After Scan")
                if (scanEventFragment == null) {
                    errorState.logError(
                        error = "scanEvent is null",
                    )
                    return errorState
                }
                if (vehicleFragment == null) {
                    errorState.logError(
                        error = "vehicle is null",
                    )
                    return errorState
                }
                vehiclePickerViewModel.reportSelectedVehicle(vehicleFragment.toVehicle())
                when (nextKey) {
                    null -> {
                        errorState.logError(
                            error = "no next key",
                        )
                        return errorState
                    }
                    else -> Unit
                }
                when (uploadResult.afterScan?.takeIf { it.isNotEmpty() }) {
                    null -> {
                        errorState.logError(
                            error = "after scan commands empty",
                        )
                        return errorState
                    }
                    else -> Unit
                }
                val afterScanCommands =
                    uploadResult.afterScan.map { it.omniInstructionFragment.toInstruction() }
                mixpanel.trackPullSuccess(
                    scanEventFragment = scanEventFragment,
                    vehicle = vehicleFragment.toVehicle(),
                    sensorType = sensor.sensorType,
                    uso = sessionClient.usoState?.name,
                    onlineScan = true,
                )
                return executeCommands(
                    diagnosticInterface = diagnosticInterface,
                    commands = afterScanCommands,
                    sensor = sensor,
                    stage = OmniForegroundPullSensorScanProcess.OmniStage.AfterScan(
                        scanUuid = uploadResult.scanUuid,
                        scanEventFragment = scanEventFragment,
                        vehicleFragment = vehicleFragment,
                        nextKey = nextKey,
                    ),
                )
            }
            // The server sends the next attempt count, and the before-vehicle list cached by
            // requestBeforeVehicle is rerun under it. Example: attempt 1 rejected with
            // attemptCount 2 reruns the cache as BeforeVehicle(2). An empty cache ends in an error
            // instead.
            AddOmniScanResult.retry_boot -> {
                logger.i("Retry Boot")
                val nextAttemptCount = uploadResult.attemptCount
                when (nextAttemptCount) {
                    null -> {
                        errorState.logError(
                            error = "attemptCount is null",
                        )
                        return errorState
                    }
                    else -> Unit
                }
                logger.i(
                    "⚠️ Server Rejected Boot, was attempt: $attemptCount. Next is $nextAttemptCount",
                )
                return omniPersistenceStore.getCachedBeforeVehicle(sensorType = sensor.sensorType).let { commands ->
                    when (commands.isEmpty()) {
                        true -> {
                            errorState.logError(
                                error = "cached beforeVehicle commands empty",
                            )
                            errorState
                        }
                        false -> executeCommands(
                            diagnosticInterface = diagnosticInterface,
                            commands = commands,
                            sensor = sensor,
                            stage = OmniForegroundPullSensorScanProcess.OmniStage.BeforeVehicle(
                                attemptCount = nextAttemptCount,
                            ),
                        )
                    }
                }
            }
            // Both reasons must be present to build the detailed error. The exception on that
            // error is the low-voltage one when the battery reading is low, and null otherwise.
            AddOmniScanResult.error -> {
                val localizedFailureReason = uploadResult.localizedFailureReason
                val failureReason = uploadResult.failureReason
                when {
                    localizedFailureReason != null &&
                        failureReason != null -> Unit
                    else -> {
                        errorState.logError(
                            error = "localizedFailureReason or failureReason is null",
                        )
                        return errorState
                    }
                }

                logger.w("⚠️ uploadBeforeVehicle error:", failureReason, localizedFailureReason)

                // The battery is read through the diagnostic interface before logError closes that
                // interface.
                return exceptionIfLowVoltage(diagnosticInterface).let { voltageError ->
                    PullState.PullError(
                        sensorUsed = sensor,
                        reason = PullErrorReason.OmniError.BeforeVehicle.Upload(
                            diagnosticInterface = diagnosticInterface,
                            beforeVehicleResponses = responses,
                            attemptCount = attemptCount,
                            reason = failureReason,
                            localizedReason = localizedFailureReason,
                            exception = voltageError,
                            forceVehicleId = forceVehicleId,
                        ),
                    ).also {
                        it.logError(
                            error = "$failureReason $localizedFailureReason",
                        )
                    }
                }
            }
            // UNKNOWN__ is the constant Apollo generates for enum values the client schema does
            // not know.
            AddOmniScanResult.UNKNOWN__ -> {
                errorState.logError(
                    error = "Unknown AddOmniScanResult",
                )
                return errorState
            }
        }
    }

    /**
     * Example: a reading of 12.5 gives LowVoltageConnectionException(12.5), while a reading of
     * 12.8 or more gives null.
     */
    private suspend fun exceptionIfLowVoltage(
        diagnosticInterface: DiagnosticInterface,
    ): LowVoltageConnectionException? =
        diagnosticInterface.readBatteryVoltage().let {
            when {
                it < 12.8 -> LowVoltageConnectionException(it)
                else -> null
            }
        }

    /**
     * Resumes resolveVehicle; passing null ends the pull as UserCancelled.
     */
    override fun afterDeduceVehicle(vehicle: Vehicle?) {
        deduceVehicleTrigger.trigger(vehicle)
    }

    /**
     * Stops any running scan first, then runs clearCodesLaunch on the IO dispatcher as the new
     * pullJob, so a later stopMainScan cancels it.
     */
    override fun clearCodes(
        localSensor: LocalSensor,
        codesClearMode: CodesClearMode,
        userId: Int,
        vehicle: Vehicle,
        pullEvent: PullEventRepository.PullEvent,
    ) {
        stopMainScan()
        pullJob = viewModelScope.launch(context = Dispatchers.IO) {
            clearCodesLaunch(
                codesClearMode = codesClearMode,
                vehicle = vehicle,
                pullEvent = pullEvent,
                userId = userId,
                localSensor = localSensor,
            )
        }
    }

    /**
     * Runs on Main and is not kept in pullJob, so stopMainScan does not cancel it.
     */
    override fun demoClearCodes(
        codesClearMode: CodesClearMode,
        userId: Int,
        vehicle: Vehicle,
        pullEvent: PullEventRepository.PullEvent,
    ) {
        viewModelScope.launch(context = Dispatchers.Main) {
            demoClearCodesLaunch(
                codesClearMode = codesClearMode,
                vehicle = vehicle,
                userId = userId,
                pullEvent = pullEvent,
            )
        }
    }

    /**
     * Does nothing on this path.
     */
    override fun demoScan(
        userId: Int,
    ) = Unit

    /**
     * Resumes the coroutine suspended in handleMileagePrompt.
     */
    override fun mileageHandled() {
        mileageHandledTrigger.trigger()
    }

    /**
     * Follows the same order as clearCodes: stopMainScan resets the state and cancels the previous
     * job, then the new scan is launched on IO and kept in pullJob.
     */
    override fun resolveSensorAndScan(
        sensor: LocalSensor,
        userId: Int,
    ) {
        stopMainScan()
        pullJob = viewModelScope.launch(context = Dispatchers.IO) {
            OmniScannerViewModelResolveSensorAndScan(
                model = this@OmniScannerViewModel,
                sensor = sensor,
            ).run()
        }
    }

    /**
     * The state goes to AwaitingScan before the job is cancelled and the flags are cleared.
     */
    override fun stopMainScan(useMainViewModel: Boolean) {
        setState(PullState.AwaitingScan)
        resetJobAndFlags()
    }

    /**
     * Always true for this implementation.
     */
    override fun useOmni(): Boolean = true

}
