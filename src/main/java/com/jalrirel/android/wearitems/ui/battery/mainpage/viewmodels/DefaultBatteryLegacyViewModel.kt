/*
 * Drives the battery screen on top of LegacyViewModel and passes all state and event handling to
 * two delegates. Building the model and calling reloadInformation both run one load. The load sets
 * Loading, fetches the resting voltage and then the replacement for the vin, and publishes
 * Showing. Saving a date first reports engagement and needs a Showing state. It then sets Loading
 * and sends the request. On success it swaps in the new replacement; on a repo error it restores
 * the earlier state and emits an error event.
 */
package com.jalrirel.android.wearitems.ui.battery.mainpage.viewmodels

import com.jalrirel.android.deviceapi.Device
import com.jalrirel.android.ralretor.EventfulViewModel
import com.jalrirel.android.ralretor.LegacyViewModel
import com.jalrirel.android.ralretor.StatefulViewModel
import com.jalrirel.android.session.Session
import com.jalrirel.android.session.userId
import com.jalrirel.android.wearitems.WearItemsRepo
import com.jalrirel.android.wearitems.WearItemsResponse
import com.jalrirel.android.wearitems.apirequest.BatteryReplacementRequest
import com.jalrirel.android.wearitems.internal.engagement.WearItemsEngagement
import com.jalrirel.android.wearitems.models.BatteryReplacement
import io.reactivex.rxjava3.core.Flowable
import java.time.Instant
import java.time.LocalDate

internal class DefaultBatteryLegacyViewModel(
    private val session: Session,
    private val device: Device,
    private val wearItemsRepository: WearItemsRepo,
    private val vin: String,
    private val engagement: WearItemsEngagement
) : LegacyViewModel(),
    BatteryViewModel,
    StatefulViewModel<BatteryViewModel.State>,
    EventfulViewModel<BatteryViewModel.Event> {

    private val stateDelegate = StatefulViewModel<BatteryViewModel.State>()
    private val eventDelegate = EventfulViewModel<BatteryViewModel.Event>()

    /**
     * Loading starts as soon as the model is built, so the screen gets its first data without
     * calling reloadInformation.
     */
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
        // Engagement is reported before the save runs, so the date is reported whether or not the
        // save succeeds.
        launch {
            engagement.reportedBatteryReplacementDate(date)
            attemptUpdateDateSelected(date)
        }
    }

    private suspend fun attemptUpdateDateSelected(date: LocalDate) {
        // The state is captured before switching to Loading, because after that the cast would
        // fail. If a date is picked while Loading is still shown, this cast throws.
        val showing = requireShowingState()
        setState(BatteryViewModel.State.Loading)
        val request = getUpdateReplacedRequest(session, vin, date)
        val response = wearItemsRepository.updateReplaced(request)
        handleUpdateDateResponse(showing, response)
    }

    private fun getUpdateReplacedRequest(
        session: Session,
        vin: String,
        date: LocalDate
    ): BatteryReplacementRequest = BatteryReplacementRequest(
        session.userId,
        vin,
        device.uniqueId,
        Instant.now(),
        date
    )

    private fun handleUpdateDateResponse(
        previousState: BatteryViewModel.State.Showing,
        response: WearItemsResponse<BatteryReplacement>
    ) {
        // Only the replacement part is swapped in, so the resting voltage fetched earlier stays as
        // it was.
        if (response is WearItemsResponse.Successful) {
            setState(previousState.withNewReplacement(response))
        }
        // On a failed save, notify and restore the state shown before loading
        if (response is WearItemsResponse.RepoError) {
            emitEvent(BatteryViewModel.Event.InformationSaveNetworkError)
            setState(previousState)
        }
    }

    private suspend fun loadBatteryInformation() {
        setState(BatteryViewModel.State.Loading)
        val restingVoltage = wearItemsRepository.getRestingVoltage(vin)
        // The two fetches run one after the other, and each result is kept as returned, errors
        // included.
        val batteryReplacement = wearItemsRepository.getBatteryReplacement(vin)
        setState(BatteryViewModel.State.Showing(restingVoltage, batteryReplacement))
    }

    private fun requireShowingState(): BatteryViewModel.State.Showing =
        currentState as BatteryViewModel.State.Showing

    private fun BatteryViewModel.State.Showing.withNewReplacement(replaced: WearItemsResponse.Successful<BatteryReplacement>)
    : BatteryViewModel.State.Showing = copy(replacement = replaced)

    /**
     * These overrides forward to the delegates, which hold the only stored state and events.
     */
    override fun closeEvents() {
        eventDelegate.closeEvents()
    }

    override fun emitEvent(event: BatteryViewModel.Event) {
        eventDelegate.emitEvent(event)
    }

    override val eventStream: Flowable<BatteryViewModel.Event>
        get() = eventDelegate.eventStream

    override fun closeState() {
        stateDelegate.closeState()
    }

    override val currentState: BatteryViewModel.State
        get() = stateDelegate.currentState

    override fun setState(state: BatteryViewModel.State) {
        stateDelegate.setState(state)
    }

    override val stateStream: Flowable<BatteryViewModel.State>
        get() = stateDelegate.stateStream
}
