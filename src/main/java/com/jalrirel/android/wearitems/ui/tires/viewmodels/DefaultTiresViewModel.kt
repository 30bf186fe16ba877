/*
 * Drives the tire tread screen for one vehicle. It loads tread readings when built, then, when a
 * tire is picked, checks that a mileage reading exists and is recent, asking for a new one if not.
 * It then sends the user to a penny test and suspends until that test reports a depth or a cancel,
 * and saves the reading. State moves between Loading, ShowingTireTreads and NetworkError, while
 * one-off events handle navigation and error notices. The penny test result returns through a
 * shared trigger that onPennyTestComplete and pennyTestCancelled fire and onTireSelected awaits.
 */
package com.jalrirel.android.wearitems.ui.tires.viewmodels

import com.jalrirel.android.framework.controller.UIResponse
import com.jalrirel.android.framework.viewmodel.BaseTrigger
import com.jalrirel.android.framework.viewmodel.EventfulViewModel
import com.jalrirel.android.framework.viewmodel.StatefulViewModel
import com.jalrirel.android.framework.viewmodel.Triggerable
import com.jalrirel.android.framework.viewmodel.ViewModel
import com.jalrirel.android.mileage.api.MileageRepository
import com.jalrirel.android.mileage.engagement.MileageEngagementService
import com.jalrirel.android.mileage.mileageupdate.MileageUpdateDialogFragment
import com.jalrirel.android.mileage.mileageupdate.UpdateMileageUILauncher
import com.jalrirel.android.mileage.models.Mileage
import com.jalrirel.android.session.Session
import com.jalrirel.android.store.CurrencyStore
import com.jalrirel.android.wearitems.WearItemsRepo
import com.jalrirel.android.wearitems.WearItemsResponse
import com.jalrirel.android.wearitems.apirequest.CreateTireTreadWearRequest
import com.jalrirel.android.wearitems.internal.engagement.WearItemsEngagement
import com.jalrirel.android.wearitems.models.HealthColor
import com.jalrirel.android.wearitems.models.TireTread
import java.time.Instant
import java.time.temporal.ChronoUnit

internal class DefaultTiresViewModel(
    private val session: Session,
    private val vin: String,
    private val wearItemsRepository: WearItemsRepo,
    private val mileageRepository: MileageRepository,
    private val currencyStore: CurrencyStore,
    private val mileageUILauncher: UpdateMileageUILauncher,
    private val engagement: WearItemsEngagement
) : ViewModel(),
    TiresViewModel,
    StatefulViewModel<TiresViewModel.State> by StatefulViewModel(),
    EventfulViewModel<TiresViewModel.Event> by EventfulViewModel() {

    override fun onPennyTestComplete(penny: Double) {
        trigger(pennyTestFinished, UIResponse.WithData(penny))
    }

    /**
     * The passed-in showingTreadsState is not used; the saved list comes from currentState at save
     * time.
     */
    override fun onTireSelected(showingTreadsState: TiresViewModel.State.ShowingTireTreads, position: TireTread.Position) {
        launch {
            // Null here when there is no measured mileage or its value is empty, which forces the
            // prompt branch.
            val mileage = mileageRepository.getMeasuredMileage(vin).value?.optionalValue

            val update: Mileage = when {
                // A null result from the prompt ends the coroutine, so the penny test never opens
                // and state is left unchanged.
                promptRequired(mileage) -> promptMileage(mileage) ?: return@launch

                // Reached only for a mileage that exists and is no more than two hours old, so the
                // throwing branch below stays unreachable.
                mileage != null -> mileage

                else -> throw IllegalStateException("Logic error! Null mileage should not show up here!")
            }

            // Reports whether a prompt was needed, using the mileage read before any prompt.
            engagement.passedUpdateMileageCheck(promptRequired(mileage))

            // The event is emitted before awaiting so the penny test screen is open to fire the
            // trigger.
            emitEvent(TiresViewModel.Event.GoToPennyTest(position, currency))
            val measurementResp = pennyTestFinished.await()
            // A cancelled test skips the save and leaves the current tread list showing.
            if (!measurementResp.wasCancelled) {
                attemptSaveTreadWear(position, measurementResp.requireData(), update)
            }
        }
    }

    override fun pennyTestCancelled() {
        trigger(pennyTestFinished, UIResponse.Cancelled())
    }

    override fun retryLoad() {
        launch {
            attemptLoadTireTreads()
        }
    }

    /**
     * Read once, on the first penny test, and reused for the rest of this view model's life.
     */
    private val currency by lazy { currencyStore.getCurrentValueOrDefault() }

    /**
     * Built and registered with processTracker on first use, and shared by every tire selection.
     */
    private val pennyTestFinished: Triggerable<UIResponse<Double>> by lazy {
        BaseTrigger.Trigger1<UIResponse<Double>>().also { t -> addTrigger(processTracker, t) }
    }

    /**
     * The first load starts as soon as the view model is built, and retryLoad reruns the same
     * path.
     */
    init {
        launch {
            attemptLoadTireTreads()
        }
    }

    private suspend fun attemptLoadTireTreads() {
        setState(TiresViewModel.State.Loading)
        val response = wearItemsRepository.getTireTreads(vin)
        handleFetchResponse(response)
    }

    private suspend fun attemptSaveTreadWear(
        position: TireTread.Position,
        penny: Double,
        mileage: Mileage
    ) {
        // Taken before switching to Loading so it can be restored or updated afterwards, and
        // throws if the screen is not showing treads.
        val currentState = currentState as TiresViewModel.State.ShowingTireTreads
        setState(TiresViewModel.State.Loading)
        val tireTreadRequest = getTireTreadRequest(position, penny, mileage.id)
        val response = wearItemsRepository.createTireTread(tireTreadRequest)
        handleUpdateResponse(response, currentState)
    }

    private fun getTireTreadRequest(
        position: TireTread.Position,
        penny: Double,
        mileageId: Int
    ) =
        CreateTireTreadWearRequest(
            userId = userId,
            mileageId = mileageId,
            deviceUniqueId = deviceUniqueId,
            tireValueMillis = penny,
            date = Instant.now(),
            tirePosition = position.toTirePositionInt(),
            vin = vin
        )

    /**
     * NoData is shown as an empty tread list, not as an error.
     */
    private fun handleFetchResponse(repoResp: WearItemsResponse<List<TireTread>>) = when (repoResp) {
        is WearItemsResponse.Successful -> setState(repoResp.payload.toShowingState())

        is WearItemsResponse.NoData -> setState(TiresViewModel.State.ShowingTireTreads(emptyList()))

        is WearItemsResponse.RepoError -> setState(TiresViewModel.State.NetworkError)
    }

    /**
     * Success merges the new tread and logs engagement, with goToBuy true only for RED health.
     * RepoError restores the prior list and raises a network error event.
     */
    private fun handleUpdateResponse(
        repoResp: WearItemsResponse<TireTread>,
        previousShowingState: TiresViewModel.State.ShowingTireTreads
    ) {
        (repoResp as? WearItemsResponse.Successful)?.let { successful ->
            engagement.madeTireMeasurement(
                tirePosition = successful.payload.tirePositionValue,
                measurement = successful.payload.value,
                goToBuy = successful.payload.healthColor == HealthColor.RED
            )
            setState(previousShowingState.withNewTread(successful.payload))
        }
        (repoResp as? WearItemsResponse.RepoError)?.let {
            emitEvent(TiresViewModel.Event.NetworkError)
            setState(previousShowingState)
        }
    }

    /**
     * Returns the launcher's result as is, and the caller treats null as a dismissed prompt.
     */
    private suspend fun promptMileage(mileage: Mileage?) =
        mileage.toMileageUpdateRequest(vin).let { request ->
            mileageUILauncher.launchForResult(request)
        }

    // Mileage has to be entered again when it is missing or older than two hours
    private fun promptRequired(mileage: Mileage?) =
        mileage == null || mileage.timestamp.isBefore(Instant.now().minus(2, ChronoUnit.HOURS))

    /**
     * Fills the dialog with the old value and gauges when a reading exists, or with nulls when
     * mileage is null.
     */
    private fun Mileage?.toMileageUpdateRequest(vin: String): MileageUpdateDialogFragment.MileageUpdateRequest =
        MileageUpdateDialogFragment.MileageUpdateRequest(
            vin,
            MileageEngagementService.MileageUpdatePromptType.PRE_TREAD,
            this?.value,
            this?.gauges
        )

    private fun List<TireTread>.toShowingState() =
        TiresViewModel.State.ShowingTireTreads(this)

    /**
     * Replaces the tread at the same position and appends the new one. For example, treads at A, B
     * and C with a new B give A, C, B, and a new position grows the list by one.
     */
    private fun TiresViewModel.State.ShowingTireTreads.withNewTread(tread: TireTread) =
        copy(
            tireTreads = tireTreads.filter { it.position != tread.position } + tread
        )

    /**
     * Read from the session on every access rather than cached.
     */
    private val deviceUniqueId: String
        get() = session.getDeviceUniqueId()

    private val userId: Int
        get() = session.getUserId()
}
