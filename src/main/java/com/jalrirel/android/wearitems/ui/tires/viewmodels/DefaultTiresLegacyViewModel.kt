/*
 * Drives a tire-tread screen for one vehicle: it loads tread readings, and when a tire is picked
 * it checks the latest measured mileage, asks for a mileage update if that is missing or stale,
 * then sends the user to a penny test and saves the reading. Screen state moves between Loading,
 * ShowingTireTreads, UpdatingMileage and NetworkError through setState, while navigation and
 * transient errors go out as events. The penny-test result returns through a trigger:
 * sendUserToPennyTest suspends on await until onPennyTestComplete or pennyTestCancelled fires it.
 * Saving casts the current state to ShowingTireTreads, so a save has to begin from that state.
 */
package com.jalrirel.android.wearitems.ui.tires.viewmodels

import com.jalrirel.android.deviceapi.Device
import com.jalrirel.android.ralretor.BaseTrigger
import com.jalrirel.android.ralretor.EventfulViewModel
import com.jalrirel.android.ralretor.LegacyViewModel
import com.jalrirel.android.ralretor.StatefulViewModel
import com.jalrirel.android.ralretor.Triggerable
import com.jalrirel.android.mileage.api.MileageRepository
import com.jalrirel.android.mileage.models.Mileage
import com.jalrirel.android.models.Optional
import com.jalrirel.android.session.Session
import com.jalrirel.android.session.getUserId
import com.jalrirel.android.store.CurrencyStore
import com.jalrirel.android.wearitems.WearItemsRepo
import com.jalrirel.android.wearitems.WearItemsResponse
import com.jalrirel.android.wearitems.apirequest.CreateTireTreadWearRequest
import com.jalrirel.android.wearitems.internal.engagement.WearItemsEngagement
import com.jalrirel.android.wearitems.models.HealthColor
import com.jalrirel.android.wearitems.models.TireTread
import java.time.Instant
import java.time.temporal.ChronoUnit

internal class DefaultTiresLegacyViewModel(
    private val session: Session,
    private val device: Device,
    private val vin: String,
    private val wearItemsRepository: WearItemsRepo,
    private val mileageRepository: MileageRepository,
    private val currencyStore: CurrencyStore,
    private val engagement: WearItemsEngagement
) : LegacyViewModel(),
    TiresViewModel,
    StatefulViewModel<TiresViewModel.State> by StatefulViewModel(),
    EventfulViewModel<TiresViewModel.Event> by EventfulViewModel() {

    companion object {
        /**
         * Mileage recorded more than this many days ago counts as out of date in isOutOfDate.
         */
        const val OUTDATED_MILEAGE_DAY_INTERVAL = 14L
    }

    /**
     * Built on first use and registered with compositeDisposable; carries the penny-test reading,
     * with an empty Optional meaning the test was cancelled.
     */
    private val pennyTestFinished: Triggerable<Optional<Double>> by lazy {
        BaseTrigger.Trigger1<Optional<Double>>().also { addTrigger(compositeDisposable, it) }
    }

    init {
        // The first load starts as soon as the view model is constructed.
        launch { attemptLoadTireTreads() }
    }

    private suspend fun attemptLoadTireTreads() {
        setState(TiresViewModel.State.Loading)
        handleFetchResponse(wearItemsRepository.getTireTreads(vin))
    }

    private suspend fun attemptSaveTreadWear(
        position: TireTread.Position,
        measurement: Double,
        mileage: Mileage
    ) {
        // Captured before switching to Loading so the list can be restored on failure or extended
        // on success.
        val treads = currentState as TiresViewModel.State.ShowingTireTreads
        setState(TiresViewModel.State.Loading)
        val request = getTireTreadRequest(position, measurement, mileage.id)
        handleUpdateResponse(wearItemsRepository.createTireTread(request), treads)
    }

    private fun getTireTreadRequest(
        position: TireTread.Position,
        measurement: Double,
        mileageId: Int
    ): CreateTireTreadWearRequest {
        // The timestamp is the moment of the request, not of the mileage reading, and the position
        // is sent as an integer through toTirePositionInt.
        return CreateTireTreadWearRequest(
            userId = session.getUserId(),
            mileageId = mileageId,
            vin = vin,
            deviceIdentifier = device.uniqueId,
            value = measurement,
            timestamp = Instant.now(),
            tirePosition = position.toTirePositionInt()
        )
    }

    private fun handleFetchResponse(response: WearItemsResponse<List<TireTread>>) {
        // NoData shows an empty list rather than an error, whereas RepoError replaces the whole
        // screen with NetworkError.
        when (response) {
            is WearItemsResponse.Successful -> setState(toShowingState(response.payload))
            is WearItemsResponse.NoData -> setState(
                TiresViewModel.State.ShowingTireTreads(
                    emptyList()
                )
            )
            is WearItemsResponse.RepoError -> setState(TiresViewModel.State.NetworkError)
        }
    }

    private fun handleUpdateResponse(
        response: WearItemsResponse<TireTread>,
        previousState: TiresViewModel.State.ShowingTireTreads
    ) {
        when (response) {
            is WearItemsResponse.Successful -> {
                // The last argument marks whether the saved reading came back with a RED health
                // color.
                engagement.madeTireMeasurement(
                    response.payload.tirePositionValue,
                    response.payload.value,
                    response.payload.healthColor == HealthColor.RED
                )
                setState(withNewTread(previousState, response.payload))
            }
            is WearItemsResponse.RepoError -> {
                // The event reports the failure while the earlier list is put back, so the screen
                // does not stay on Loading.
                emitEvent(TiresViewModel.Event.NetworkError)
                setState(previousState)
            }
        }
    }

    private suspend fun sendUserToPennyTest(position: TireTread.Position, mileage: Mileage) {
        emitEvent(TiresViewModel.Event.GoToPennyTest(position, currencyStore.currency))
        // Suspends until the trigger fires; a cancelled test yields an empty Optional, so nothing
        // is saved.
        val pennyTestResult = pennyTestFinished.await()
        if (pennyTestResult.isNotNull) {
            val measurement = pennyTestResult.requireValue().toDouble()
            attemptSaveTreadWear(position, measurement, mileage)
        }
    }

    private fun withNewTread(
        state: TiresViewModel.State.ShowingTireTreads,
        tireTread: TireTread
    ): TiresViewModel.State.ShowingTireTreads {
        // Drops any tread at the same position and appends the new one; for example [FL, FR] with
        // a new FL reading becomes [FR, FL].
        val newList = state.tireTreads.filter {
            it.position != tireTread.position
        } + tireTread

        return state.copy(tireTreads = newList)
    }

    override fun respondedToMileageUpdate(
        updatingMileageState: TiresViewModel.State.UpdatingMileage,
        mileage: Mileage?
    ) {
        // Leaves UpdatingMileage first; a null mileage means no new mileage was supplied, so no
        // penny test follows.
        setState(TiresViewModel.State.ShowingTireTreads(updatingMileageState.tireTreads))
        mileage?.let {
            launch {
                sendUserToPennyTest(
                    updatingMileageState.positionToUpdate,
                    it
                )
            }
        }
    }

    private fun isOutOfDate(mileage: Mileage): Boolean {
        // isBefore is strict: with a cutoff of exactly fourteen days back, a reading taken fifteen
        // days ago is out of date, one taken thirteen days ago is not.
        return mileage.timestamp.isBefore(
            Instant.now()
                .minus(OUTDATED_MILEAGE_DAY_INTERVAL, ChronoUnit.DAYS)
        )
    }

    private fun toShowingState(treads: List<TireTread>): TiresViewModel.State.ShowingTireTreads {
        return TiresViewModel.State.ShowingTireTreads(treads)
    }

    /* TiresViewModel implementation */

    override fun onPennyTestComplete(measurement: Double) {
        trigger(pennyTestFinished, Optional.of(measurement))
    }

    override fun onTireSelected(
        showingTreadsState: TiresViewModel.State.ShowingTireTreads,
        position: TireTread.Position
    ) {
        launch {
            // A failed lookup and a missing value both end up as null here.
            val mileage = mileageRepository.getMeasuredMileage(vin).valueIfSuccess?.optionalValue
            // Missing or stale mileage switches to UpdatingMileage, carrying the current list, the
            // chosen position and the old mileage, and respondedToMileageUpdate resumes from
            // there.
            if (mileage == null || isOutOfDate(mileage)) {
                setState(
                    TiresViewModel.State.UpdatingMileage(
                        showingTreadsState.tireTreads,
                        position,
                        mileage
                    )
                )
            } else {
                sendUserToPennyTest(position, mileage)
            }
        }
    }

    override fun pennyTestCancelled() {
        trigger(pennyTestFinished, Optional.None())
    }

    /**
     * Repeats the initial load, passing through Loading again.
     */
    override fun retryLoad() {
        launch { attemptLoadTireTreads() }
    }
}
