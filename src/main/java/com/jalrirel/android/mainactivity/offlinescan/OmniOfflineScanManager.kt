/*
 * Queues Omni scan stages in one persisted list and later uploads them as GraphQL mutations
 * flagged as offline uploads, publishing a StateFlow summary of what is queued. addOfflineScan
 * writes a stage under a mutex and then refreshes the state. uploadAll pops every stage that needs
 * no user input, uploads them all at once, and shows Loading meanwhile. Each upload's result
 * handler re-queues the stage unchanged, re-queues it as a stage that waits for user input, or
 * lets it leave storage, and reports successful uploads to Mixpanel. The mutex guards each
 * read-modify-write of the stored list; plain reads for the state do not take it.
 */
package com.jalrirel.android.mainactivity.offlinescan

import androidx.lifecycle.ViewModel
import com.apollographql.apollo.api.Mutation
import com.apollographql.apollo.api.Optional
import com.apollographql.apollo.exception.ApolloException
import com.jalrirel.android.api.graphql.GraphQlClient
import com.jalrirel.android.appbilling.hasPremiumAccess
import com.jalrirel.android.appbilling.userPremiumStatus
import com.jalrirel.android.appbilling.internal.AppBilling
import com.jalrirel.android.deviceapi.Device
import com.jalrirel.android.framework.Response
import com.jalrirel.android.graphqlapi.internal.OmniUploadAfterScanMutation
import com.jalrirel.android.graphqlapi.internal.OmniUploadAfterVehicleMutation
import com.jalrirel.android.graphqlapi.internal.OmniUploadBeforeVehicleMutation
import com.jalrirel.android.graphqlapi.internal.type.AddOmniScanResult
import com.jalrirel.android.graphqlapi.internal.type.NextKey
import com.jalrirel.android.graphqlapi.internal.type.OmniUploadAfterScanInput
import com.jalrirel.android.graphqlapi.internal.type.OmniUploadAfterVehicleInput
import com.jalrirel.android.graphqlapi.internal.type.OmniUploadBeforeVehicleInput
import com.jalrirel.android.logger.Logger
import com.jalrirel.android.mainactivity.mainpull.trackPullSuccess
import com.jalrirel.android.mixpanel.Mixpanel
import com.jalrirel.android.models.SensorType
import com.jalrirel.android.obdii.models.OmniResponse
import com.jalrirel.android.persistence.PersistenceService
import com.jalrirel.android.pulleventapi.PullEventRepository
import com.jalrirel.android.selectedvehiclestore.VehiclePickerViewModel
import com.jalrirel.android.serialization.GenericTypeAdapterFactory
import com.jalrirel.android.session.SessionClient
import com.jalrirel.android.session.usoState
import com.jalrirel.android.vehicle.Vehicle
import com.jalrirel.android.vehicle.toVehicle
import com.jalrirel.android.viewmodels.logbook.LogbookViewModel
import com.squareup.moshi.JsonClass
import java.time.Instant
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.async
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext

/**
 * Owns the persisted queue under KEY and the state derived from it. Nothing else in this class
 * holds scans in memory, so storage is the only record of a pending stage.
 */
class OmniOfflineScanManager(
    private val persistenceService: PersistenceService,
    private val logger: Logger,
    internal val vehiclePickerViewModel: VehiclePickerViewModel,
    private val graphQlClient: GraphQlClient,
    private val device: Device,
    private val mixpanel: Mixpanel,
    private val sessionClient: SessionClient,
    internal val logbookViewModel: LogbookViewModel,
    private val appBilling: AppBilling,
) : ViewModel() {

    /**
     * One stored unit of scan data, tagged by how far its upload got. Each subtype selects a
     * different mutation in uploadScanStage, or none for the two that wait for user input.
     */
    sealed class OfflineScanStage {

        /**
         * The first upload step. It needs no scan id; a null forceVehicleId is sent as
         * Optional.Absent rather than as a null value.
         */
        @JsonClass(generateAdapter = true)
        data class BeforeVehicle(
            override val sensorType: SensorType,
            override val responses: List<OmniResponse>,
            override val instant: Instant,
            val forceVehicleId: Int?,
        ) : OfflineScanStage()

        // Never uploaded, only ingested: an uploaded .beforeVehicle scan replied with .needsVin,
        // so this keeps the same responses.
        @JsonClass(generateAdapter = true)
        data class BeforeVehicleNeedsVin(
            override val sensorType: SensorType,
            override val responses: List<OmniResponse>,
            override val instant: Instant,
        ) : OfflineScanStage()

        // Never uploaded either, only ingested: an uploaded .beforeVehicle scan replied with .vehicleNeedsInfo,
        // so this keeps the same responses plus the vehicle it wanted more info for.
        @JsonClass(generateAdapter = true)
        data class BeforeVehicleNeedsInfo(
            override val sensorType: SensorType,
            override val responses: List<OmniResponse>,
            override val instant: Instant,
            val vehicle: Vehicle,
        ) : OfflineScanStage()

        /**
         * A later step for a scan the server already knows. Its scanUuid is sent as a required
         * mutation field.
         */
        @JsonClass(generateAdapter = true)
        data class AfterVehicle(
            override val sensorType: SensorType,
            override val responses: List<OmniResponse>,
            override val instant: Instant,
            val scanUuid: String,
        ): OfflineScanStage()

        /**
         * The final step. Only scanUuid, nextKey and the responses reach the mutation; pullEvent
         * and vehicle are stored with the stage but are not read anywhere in this class.
         */
        @JsonClass(generateAdapter = true)
        data class AfterScan(
            override val sensorType: SensorType,
            override val responses: List<OmniResponse>,
            override val instant: Instant,
            val scanUuid: String,
            val pullEvent: PullEventRepository.PullEvent,
            val vehicle: Vehicle,
            val nextKey: NextKey,
        ) : OfflineScanStage()

        /**
         * Every stage carries these three. instant is also the identity used by storeOfflineScan
         * to replace an older copy, and the sort key for the published state.
         */
        abstract val sensorType: SensorType
        abstract val responses: List<OmniResponse>
        abstract val instant: Instant

        /**
         * Fixed labels for the ingestion log line in addOfflineScan.
         */
        fun loggingName(): String = when (this) {
            is BeforeVehicle -> "BeforeVehicle"
            is BeforeVehicleNeedsVin -> "BeforeVehicleNeedsVin"
            is BeforeVehicleNeedsInfo -> "BeforeVehicleNeedsInfo"
            is AfterVehicle -> "AfterVehicle"
            is AfterScan -> "AfterScan"
        }

        /**
         * True only for the two BeforeVehicleNeeds* stages. popAllOfflineScans uses it to hold
         * those stages back, and refreshState uses it to choose AllScansRequireInput.
         */
        fun needUserInput(): Boolean = when (this) {
            is BeforeVehicle -> false
            is BeforeVehicleNeedsVin -> true
            is BeforeVehicleNeedsInfo -> true
            is AfterVehicle -> false
            is AfterScan -> false
        }

        /**
         * Pairs each of the five subtypes with a label for GenericTypeAdapterFactory. The when
         * expressions in loggingName, needUserInput and uploadScanStage must be exhaustive, so a
         * new subtype fails to compile until they handle it; this map has no such check and needs
         * a new entry by hand.
         */
        object Adapter : GenericTypeAdapterFactory<OfflineScanStage>(
            OfflineScanStage::class.java,
            subtypes = mapOf(
                "before_vehicle" to BeforeVehicle::class.java,
                "before_vehicle_needs_vin" to BeforeVehicleNeedsVin::class.java,
                "before_vehicle_needs_info" to BeforeVehicleNeedsInfo::class.java,
                "after_vehicle" to AfterVehicle::class.java,
                "after_scan" to AfterScan::class.java,
            )
        )
    }

    /**
     * Summary of the stored queue as built by refreshState, or Loading while uploadAll runs.
     */
    sealed class State {
        /**
         * The stored list is empty, or could not be read and was treated as empty.
         */
        object NoScans : State()
        /**
         * At least one stored stage can be uploaded. The list is sorted by instant and still
         * includes stages that wait for input.
         */
        data class HasScans(val offlineScans: List<OfflineScanStage>) : State()
        /**
         * Every stored stage waits for user input, so uploadAll would pop nothing.
         */
        data class AllScansRequireInput(val offlineScans: List<OfflineScanStage>) : State()

        /**
         * The number of scans popped for the current uploadAll, e.g. 3 when three scans that need
         * no user input were stored.
         */
        data class Loading(val loadingCount: Int) : State()
    }

    companion object {
        /**
         * The one persistence key that holds the whole queue as a single list.
         */
        private const val KEY = "OMNI_OFFLINE_SCAN_MANAGER_KEY"
    }

    /**
     * A missing list reads as empty. It takes no lock, so callers that then write back must hold
     * the mutex.
     */
    private fun getOfflineScans(): List<OfflineScanStage> {
        return persistenceService.getList(KEY, OfflineScanStage::class.java) ?: listOf()
    }

    /**
     * Declared before init, because property initializers and init blocks run in declaration order
     * and refreshState writes here. Moving init above this line would make setState run before the
     * flow exists.
     */
    private val _state = MutableStateFlow<State>(State.NoScans)
    val state: StateFlow<State> get() = _state

    /**
     * Builds the first state from whatever a previous session left in storage. It does not touch
     * mutex, which is initialized only after this block.
     */
    init {
        refreshState()
    }

    /**
     * Serializes popAllOfflineScans and storeOfflineScan, the two read-modify-write paths on KEY.
     */
    private val mutex = Mutex()

    /**
     * Reads and clears storage under the same lock as storeOfflineScan, so a scan stored at the
     * same moment is either in the returned list or stays in storage. It is never lost between the
     * read and the clear. Scans that wait for user input cannot be uploaded, so they stay in
     * storage and are not returned. From here on, a popped scan is back in storage only if a result
     * handler re-adds it.
     */
    private suspend fun popAllOfflineScans(): List<OfflineScanStage> = mutex.withLock {
        // For example, stored [NeedsVin@t1, AfterVehicle@t2, BeforeVehicle@t3] gives
        // waitingForInput [NeedsVin@t1] and uploadable [AfterVehicle@t2, BeforeVehicle@t3].
        val (waitingForInput, uploadable) = getOfflineScans().partition { it.needUserInput() }
        // Writes back only the held-back stages, which removes the uploadable ones from storage
        // before any upload starts.
        persistenceService.setList(KEY, waitingForInput, OfflineScanStage::class.java)

        uploadable
    }

    /**
     * Recomputes the published state from storage alone. While uploadAll runs, any call here, such
     * as one from addOfflineScan, replaces Loading with the stored view.
     */
    private fun refreshState() {
        // Stages are appended on store, so sorting here is what makes the published list
        // chronological.
        val stages = getOfflineScans().sortedBy { it.instant }
        when {
            stages.isEmpty() -> setState(State.NoScans)
            // Reached only with a non-empty list. For example, [NeedsVin, NeedsInfo] gives
            // AllScansRequireInput, while adding one AfterVehicle gives HasScans with all three.
            stages.all { it.needUserInput() } -> setState(State.AllScansRequireInput(stages))
            else -> setState(State.HasScans(stages))
        }
    }

    private fun setState(state: State) {
        _state.update { state }
    }

    /**
     * Replaces rather than duplicates. A stage with the same instant as a stored one drops the
     * stored copy first.
     */
    private suspend fun storeOfflineScan(stage: OfflineScanStage) = mutex.withLock {
        // For example, stored [A@t1, B@t2] plus a new C@t1 leaves [B@t2], then [B@t2, C@t1] is
        // written.
        val existing = getOfflineScans()
            .filter { it.instant != stage.instant }
        persistenceService.setList(KEY, existing + stage, OfflineScanStage::class.java)
    }

    /**
     * Turns a GraphQL mutation into Response. The first GraphQL error wins, then data becomes a
     * success, and an ApolloException becomes an error. Any other exception type is not caught
     * here and reaches the caller.
     */
    private suspend fun <D : Mutation.Data> execute(mutation: Mutation<D>): Response<D> {
        // Logs through the client's tagged logger, not the class's logger.
        val logger = graphQlClient.tagged
        try {
            logger.d("GraphQl mutation: ${mutation.name()}")

            // A new Apollo client is built for every mutation call.
            val response = graphQlClient
                .createApolloClient(120)
                .mutation(mutation)
                .execute()

            // Only the first error's message is kept. Any further errors are neither logged nor
            // returned.
            val error = response.errors?.firstOrNull()
            if (error != null) {
                logger.e("GraphQl error: ${response.operation.name()}: ${error.message}")

                return Response.Error(java.lang.Exception(error.message))
            }

            // The logged data string is cut to its first 100 characters.
            val data = response.data
            return if (data != null) {
                logger.d("GraphQl success: ${response.operation.name()} with data: ${data.toString().take(100)}")
                Response.Success(data)
            } else {
                logger.e("GraphQl error: ${response.operation.name()}: No data and no errors")
                // With neither data nor errors, the error carries an exception with no message.
                Response.Error(java.lang.Exception())
            }
        } catch (e: ApolloException) {
            // Covers failures raised by the Apollo call itself, as opposed to errors returned in
            // the GraphQL response.
            logger.e("Apollo error: ${mutation.name()}: ${e.message}")
            return Response.Error(e)
        }
    }

    // returns true for success, false otherwise
    internal suspend fun uploadScanStage(scanStage: OfflineScanStage): Boolean {
        // Every response is converted with this device's uniqueId and the stage's sensor type
        // before any mutation is chosen.
        val responses = scanStage.responses.map { it.toGraphQl(device.uniqueId, scanStage.sensorType) }
        // Read once per upload and sent as trialActive on all three mutations.
        val hasPremiumAccess = appBilling.userPremiumStatus.hasPremiumAccess

        // Each uploadable stage gets its own mutation and result handler. The handler's Boolean is
        // the return value, and it also decides whether the stage goes back into storage.
        return when (scanStage) {
            is OfflineScanStage.BeforeVehicle -> {
                // isBackground is fixed to false and isOfflineScanUpload to true for every offline
                // BeforeVehicle upload.
                execute(
                    OmniUploadBeforeVehicleMutation(
                        input = OmniUploadBeforeVehicleInput(
                            results = Optional.Present(responses),
                            forceVehicleId = if (scanStage.forceVehicleId == null) Optional.Absent else Optional.Present(scanStage.forceVehicleId),
                            isBackground = false,
                            trialActive = Optional.Present(hasPremiumAccess),
                            isOfflineScanUpload = Optional.Present(true),
                        )
                    )
                ).handleBeforeVehicle(scanStage)
            }

            is OfflineScanStage.AfterVehicle -> {
                // The required scanUuid ties these responses to the scan the server created
                // earlier.
                execute(
                    OmniUploadAfterVehicleMutation(
                        input = OmniUploadAfterVehicleInput(
                            scanUuid = scanStage.scanUuid,
                            results = Optional.Present(responses),
                            trialActive = Optional.Present(hasPremiumAccess),
                            isOfflineScanUpload = Optional.Present(true),
                        )
                    )
                ).handleAfterVehicle(scanStage)
            }

            is OfflineScanStage.AfterScan -> {
                // Unlike AfterVehicle, scanUuid is wrapped in Optional here, and the stored
                // nextKey is passed through as is.
                execute(
                    OmniUploadAfterScanMutation(
                        input = OmniUploadAfterScanInput(
                            scanUuid = Optional.Present(scanStage.scanUuid),
                            results = Optional.Present(responses),
                            nextKey = scanStage.nextKey,
                            trialActive = Optional.Present(hasPremiumAccess),
                            isOfflineScanUpload = Optional.Present(true),
                        )
                    )
                ).handleAfterScan(scanStage)
            }

            is OfflineScanStage.BeforeVehicleNeedsInfo,
            is OfflineScanStage.BeforeVehicleNeedsVin -> {
                // popAllOfflineScans keeps these stages in storage, so uploadAll never passes them
                // here. They are not re-added on this path.
                logger.i("🛜 🔥🔥🔥 uploadScanStage called for illegal upload stage: $scanStage")

                // returning false since this shouldn't ever happen
                false
            }
        }
    }

    /**
     * Maps the BeforeVehicle result to a Boolean and a storage outcome. It re-queues the stage as
     * is on a transport error or a server error result, re-queues it as a NeedsVin or NeedsInfo
     * stage, or stores nothing. Only a completed result with both a vehicle and a scan event
     * returns true.
     */
    private suspend fun Response<OmniUploadBeforeVehicleMutation.Data>.handleBeforeVehicle(scanStage: OfflineScanStage.BeforeVehicle): Boolean {
        return when (this) {
            is Response.Error -> {
                logger.i("🛜 🔥 uploadScanStage for .beforeVehicle failed with error: ${exception.message}")
                // addOfflineScan is called from Main and returns its Job, which this handler does
                // not wait for.
                withContext(Dispatchers.Main) {
                    addOfflineScan(scanStage, isFreshIngestion = false)
                }

                false
            }

            is Response.Success -> {
                // A success with a null payload returns false and stores nothing, so the popped
                // stage stays out of storage.
                val omniUploadBeforeVehicle = value.omniUploadBeforeVehicle

                if (omniUploadBeforeVehicle == null) {
                    logger.i("🛜 🔥 uploadScanStage successfully uploaded .beforeVehicle, but had no data")

                    false
                } else when (omniUploadBeforeVehicle.result) {
                    // The stage is re-queued with the same instant and responses but without
                    // forceVehicleId. Being input-bound, it will not be popped again until it is
                    // replaced.
                    AddOmniScanResult.needs_vin -> {
                        logger.i("🛜 ⚠️ uploadScanStage successfully uploaded .beforeVehicle, with result .needsVIN. Re-ingesting")

                        withContext(Dispatchers.Main) {
                            addOfflineScan(
                                OfflineScanStage.BeforeVehicleNeedsVin(
                                    sensorType = scanStage.sensorType,
                                    responses = scanStage.responses,
                                    instant = scanStage.instant,
                                ), isFreshIngestion = false,
                            )
                        }

                        false
                    }

                    AddOmniScanResult.vehicle_needs_info -> {
                        // A stage of the NeedsInfo kind can only be built when the response
                        // carries a vehicle fragment.
                        val vehicle = omniUploadBeforeVehicle.vehicle?.vehicleFragment?.toVehicle()

                        // Without a vehicle there is nothing to build the NeedsInfo stage from, so
                        // nothing is stored.
                        if (vehicle == null) {
                            logger.i("🛜 🔥 uploadScanStage successfully uploaded .beforeVehicle, but .vehicleNeedsInfo response did not contain a vehicle. Scan data was lost!")
                            false
                        } else {
                            logger.i("🛜 ⚠️ uploadScanStage successfully uploaded .beforeVehicle, with result .vehicleNeedsInfo. Re-ingesting")

                            withContext(Dispatchers.Main) {
                                addOfflineScan(
                                    OfflineScanStage.BeforeVehicleNeedsInfo(
                                        sensorType = scanStage.sensorType,
                                        responses = scanStage.responses,
                                        instant = scanStage.instant,
                                        vehicle = vehicle
                                    ), isFreshIngestion = false,
                                )
                            }

                            false
                        }
                    }

                    // All three results count as done for this stage. No AfterVehicle or AfterScan
                    // stage is queued from here.
                    AddOmniScanResult.scan_complete,
                    AddOmniScanResult.run_after_vehicle,
                    AddOmniScanResult.run_after_scan,

                    -> {
                        logger.i("🛜 ✅ uploadScanStage successfully uploaded .beforeVehicle with result: ${omniUploadBeforeVehicle.result.name}, nothing more to do.")

                        //vehicle, scan id, etc all needed here for trackPullSuccess
                        val vehicleFragment = omniUploadBeforeVehicle.vehicle?.vehicleFragment
                        // Both fragments are required to report the pull. The early return exits
                        // the handler with false and stores nothing.
                        if (vehicleFragment == null) {
                            logger.i("🛜 🔥 uploadScanStage successfully uploaded .beforeVehicle, but response did not contain a vehicle. Scan data was lost!")
                            return false
                        }
                        val scanEventFragment = omniUploadBeforeVehicle.scanEvent?.scanEventFragment
                        if (scanEventFragment == null) {
                            logger.i("🛜 🔥 uploadScanStage successfully uploaded .beforeVehicle, but response did not contain a scan event. Scan data was lost!")
                            return false
                        }

                        logger.i("🛜 ✅ Uploaded .beforeVehicle scan id: ${scanEventFragment.id}")

                        //sigh, need to manually do this glue
                        val vehicle = vehicleFragment.toVehicle()
                        // Null when there is no session state, in which case uso is passed as
                        // null.
                        val usoState = sessionClient.usoState

                        // Reports the pull with onlineScan = false, as the AfterScan and
                        // AfterVehicle handlers also do.
                        mixpanel.trackPullSuccess(
                            scanEventFragment = scanEventFragment,
                            vehicle = vehicle,
                            sensorType = scanStage.sensorType,
                            uso = usoState?.name,
                            onlineScan = false,
                        )

                        true
                    }

                    // Logged and dropped. The stage is not re-added.
                    AddOmniScanResult.retry_boot -> {
                        logger.i("🛜 🔥 uploadScanStage successfully uploaded .beforeVehicle, with result .retryBoot. Unable to recover!")
                        false
                    }

                    // Unlike retry_boot, a server error result re-queues the unchanged stage so a
                    // later uploadAll retries it.
                    AddOmniScanResult.error -> {
                        logger.i("🛜 🔥 uploadScanStage successfully uploaded .beforeVehicle, with result .error!. Re-ingesting for upload later")
                        logger.i("🛜 🔥 uploadScanStage reason: ${omniUploadBeforeVehicle.failureReason}, localized: ${omniUploadBeforeVehicle.localizedFailureReason}")
                        withContext(Dispatchers.Main) {
                            addOfflineScan(scanStage, isFreshIngestion = false)
                        }

                        false
                    }

                    // The generated fallback for result values this client does not know. The
                    // stage is not re-added.
                    AddOmniScanResult.UNKNOWN__ -> {
                        logger.i("🛜 🔥🔥🔥 uploadScanStage successfully uploaded .beforeVehicle, with UNKNOWN result. Unable to recover!")

                        //nothing we can do for this
                        false
                    }
                }
            }
        }
    }

    /**
     * A transport error re-queues the AfterScan stage for a later retry. A success needs both a
     * scan event and a vehicle to report the pull and return true; otherwise it returns false and
     * stores nothing.
     */
    private suspend fun Response<OmniUploadAfterScanMutation.Data>.handleAfterScan(scanStage: OfflineScanStage.AfterScan): Boolean {
        return when (this) {
            is Response.Error -> {
                logger.i("🛜 🔥 uploadScanStage for .afterScan failed with error: ${exception.message}")
                withContext(Dispatchers.Main) {
                    addOfflineScan(scanStage, isFreshIngestion = false)
                }

                false
            }

            is Response.Success -> {
                // A null payload returns false without re-queuing the stage.
                val omniUploadAfterScan = value.omniUploadAfterScan
                if (omniUploadAfterScan == null) {
                    logger.i("🛜 🔥 uploadScanStage successfully uploaded .afterScan, but had no data")

                    false
                } else {
                    //vehicle, scan id, etc all needed here for trackPullSuccess
                    val scanEventFragment = omniUploadAfterScan.scanEvent?.scanEventFragment
                    // The scan event is checked before the vehicle here, the reverse of the
                    // BeforeVehicle order. Either missing one returns false.
                    if (scanEventFragment == null) {
                        logger.i("🛜 🔥 uploadScanStage successfully uploaded .afterScan, but response did not contain a scan event. Scan data was lost!")
                        return false
                    }

                    val vehicleFragment = omniUploadAfterScan.vehicle?.vehicleFragment
                    if (vehicleFragment == null) {
                        logger.i("🛜 🔥 uploadScanStage successfully uploaded .afterScan, but response did not contain a vehicle. Scan data was lost!")
                        return false
                    }

                    logger.i("🛜 ✅ Uploaded .afterScan scan id: ${scanEventFragment.id}")

                    //sigh, need to manually do this glue
                    val vehicle = vehicleFragment.toVehicle()
                    val usoState = sessionClient.usoState
                    mixpanel.trackPullSuccess(
                        scanEventFragment = scanEventFragment,
                        vehicle = vehicle,
                        sensorType = scanStage.sensorType,
                        uso = usoState?.name,
                        onlineScan = false,
                    )

                    true
                }
            }
        }
    }

    /**
     * Same shape as handleAfterScan. A transport error re-queues the stage; a success returns true
     * only with both a scan event and a vehicle.
     */
    private suspend fun Response<OmniUploadAfterVehicleMutation.Data>.handleAfterVehicle(scanStage: OfflineScanStage.AfterVehicle): Boolean {
        return when (this) {
            is Response.Error -> {
                logger.i("🛜 🔥 uploadScanStage for .afterVehicle failed with error: ${exception.message}")
                withContext(Dispatchers.Main) {
                    addOfflineScan(scanStage, isFreshIngestion = false)
                }

                false
            }

            is Response.Success -> {
                // A null payload returns false without re-queuing the stage.
                val omniUploadAfterVehicle = value.omniUploadAfterVehicle
                if (omniUploadAfterVehicle == null) {
                    logger.i("🛜 🔥 uploadScanStage successfully uploaded .afterVehicle, but had no data")

                    false
                } else {
                    //vehicle, scan id, etc all needed here for trackPullSuccess
                    val scanEventFragment = omniUploadAfterVehicle.scanEvent?.scanEventFragment
                    if (scanEventFragment == null) {
                        logger.i("🛜 🔥 uploadScanStage successfully uploaded .afterVehicle, but response did not contain a scan event. Scan data was lost!")
                        return false
                    }

                    val vehicleFragment = omniUploadAfterVehicle.vehicle?.vehicleFragment
                    if (vehicleFragment == null) {
                        logger.i("🛜 🔥 uploadScanStage successfully uploaded .afterVehicle, but response did not contain a vehicle. Scan data was lost!")
                        return false
                    }

                    logger.i("🛜 ✅ Uploaded .afterVehicle scan id: ${scanEventFragment.id}")

                    //sigh, need to manually do this glue
                    val vehicle = vehicleFragment.toVehicle()
                    val usoState = sessionClient.usoState
                    mixpanel.trackPullSuccess(
                        scanEventFragment = scanEventFragment,
                        vehicle = vehicle,
                        sensorType = scanStage.sensorType,
                        uso = usoState?.name,
                        onlineScan = false,
                    )

                    true
                }
            }
        }
    }

    /**
     * Fire-and-forget: this returns before the stage is written. The write and the state refresh
     * run in a new IO scope that is not tied to this ViewModel; the returned Job completes after
     * both. isFreshIngestion only decides whether the ingestion is logged.
     */
    fun addOfflineScan(stage: OfflineScanStage, isFreshIngestion: Boolean): Job {
        // Result handlers pass false, so re-queued stages are not logged as new ingestions.
        if (isFreshIngestion) logger.i("🛜 🌯 Ingesting Offline Scan: Stage ${stage.loggingName()}")

        // The scope is created per call, so cancelling one returned Job affects only this store
        // and refresh.
        return CoroutineScope(Dispatchers.IO).launch {
            storeOfflineScan(stage)
            refreshState()
        }
    }

    /**
     * The from string is used only in the log line. Each call pops independently; a second call
     * made while the first runs gets only what was stored after the first pop.
     */
    fun uploadAll(from: String): Job = CoroutineScope(Dispatchers.IO).launch {
        // Popped stages are out of storage from this point. Only their result handlers can put
        // them back.
        val scans = popAllOfflineScans()
        // With nothing to upload, the state is left unchanged and never shows Loading.
        if (scans.isEmpty()) return@launch

        // The count is the number of popped stages, and it stays fixed while the uploads finish.
        setState(State.Loading(scans.count()))
        logger.i("🛜 📡 Upload All: ${scans.count()} scans to push from: $from")
        // Each stage uploads in its own child coroutine, so uploads run at the same time and
        // finish in no fixed order.
        val deferredResults = scans.map { async { uploadScanStage(it) } }
        // awaitAll returns the results in the order of scans, whatever order the uploads finish
        // in.
        val uploads = deferredResults.awaitAll()
        // reloadViews runs on Main, and only if at least one upload returned true.
        if (uploads.any { it }) {
            logger.i("🛜 ♻️ At least one upload succeeded out of ${uploads.count()} attempts, refreshing...")
            withContext(Dispatchers.Main) {
                reloadViews()
            }
        }
        // Runs whether or not any upload succeeded and replaces Loading with the view rebuilt from
        // storage, which includes stages re-queued by handlers whose writes have already landed.
        refreshState()
    }
}
