/*
 * Drives the battery screen for one vehicle. On creation and on each reload it sets Loading,
 * fetches the resting voltage and the battery replacement from the repository, and then publishes
 * a Showing state that holds both responses. When a replacement date is picked, it reports
 * engagement, keeps the current Showing state, switches to Loading and sends an update request. A
 * successful update swaps in the new replacement; a repository error brings back the kept state
 * and emits a save error event.
 */
package com.jalrirel.android.wearitems.ui.battery.mainpage.viewmodels

import com.jalrirel.android.features.FeaturesRepository
import com.jalrirel.android.framework.viewmodel.EventfulViewModel
import com.jalrirel.android.framework.viewmodel.StatefulViewModel
import com.jalrirel.android.framework.viewmodel.ViewModel
import com.jalrirel.android.session.Session
import com.jalrirel.android.wearitems.WearItemsRepo
import com.jalrirel.android.wearitems.WearItemsResponse
import com.jalrirel.android.wearitems.apirequest.BatteryReplacementRequest
import com.jalrirel.android.wearitems.internal.engagement.WearItemsEngagement
import com.jalrirel.android.wearitems.models.BatteryReplacement
import java.time.Instant
import java.time.LocalDate

internal class DefaultBatteryViewModel(
    private val session: Session,
    private val wearItemsRepository: WearItemsRepo,
    private val vin: String,
    private val featuresRepository: FeaturesRepository,
    private val engagement: WearItemsEngagement
) : StatefulViewModel<BatteryViewModel.State> by StatefulViewModel(),
    EventfulViewModel<BatteryViewModel.Event> by EventfulViewModel(),
    BatteryViewModel,
    ViewModel() {

    init {
        launch {
            loadBatteryInformation()
        }
    }

    override fun reloadInformation() {
        launch {
            loadBatteryInformation()
        }
    }

    override fun replacedDateSelected(date: LocalDate) {
        launch {
            // The engagement report comes before the update, so it is recorded even when the save
            // fails.
            engagement.reportedBatteryReplacementDate(date)
            attemptUpdateDateSelected(date)
        }
    }

    private suspend fun attemptUpdateDateSelected(date: LocalDate) {
        // This must run before Loading is set, or the cast would see Loading and throw instead of
        // capturing the state to restore.
        val currentState = requireShowingState()
        setState(BatteryViewModel.State.Loading)
        val request = getUpdateReplacedRequest(session, vin, date)
        val response = wearItemsRepository.updateReplaced(request)
        handleUpdateDateResponse(currentState, response)
    }

    /**
     * Reads the cached feature flags on each access.
     */
    private val restingVoltageTestOn: Boolean get() = featuresRepository.cachedFeatures.bluetoothScanningOn

    /**
     * createdAt is stamped with the current instant when the request is built, not when the
     * repository sends it.
     */
    private fun getUpdateReplacedRequest(
        session: Session,
        vin: String,
        date: LocalDate
    ) = BatteryReplacementRequest(
        userId = session.userId,
        vin = vin,
        deviceId = session.deviceUniqueId,
        createdAt = Instant.now(),
        replacementDate = date
    )

    // On a repository error the previous showing state is restored.
    private fun handleUpdateDateResponse(
        currentState: BatteryViewModel.State.Showing,
        response: WearItemsResponse<BatteryReplacement>
    ) {
        if (response is WearItemsResponse.Successful) {
            setState(currentState.withNewReplacement(response))
        }
        if (response is WearItemsResponse.RepoError) {
            emitEvent(BatteryViewModel.Event.InformationSaveNetworkError)
            setState(currentState)
        }
    }

    private suspend fun loadBatteryInformation() {
        setState(BatteryViewModel.State.Loading)

        // The two fetches run one after the other, so the replacement request starts only after
        // the voltage response returns.
        val voltageResponse = wearItemsRepository.getRestingVoltage(vin)
        val replacementResponse = wearItemsRepository.getBatteryReplacement(vin)
        // Both responses go into Showing whatever their outcome, so a failed fetch is carried
        // inside its response rather than as a separate state.
        setState(BatteryViewModel.State.Showing(
            voltageResponse,
            replacementResponse
        ))
    }

    private fun requireShowingState(): BatteryViewModel.State.Showing {
        // The cast throws ClassCastException when the state is not Showing, for example when a
        // date is picked while a load is still in progress.
        return currentState as BatteryViewModel.State.Showing
    }

    /**
     * Only the replacement response changes; the voltage response stays as loaded.
     */
    private fun BatteryViewModel.State.Showing.withNewReplacement(
        response: WearItemsResponse.Successful<BatteryReplacement>
    ): BatteryViewModel.State.Showing {
        return copy(
            replacement = response
        )
    }

}
