/*
 * Loads a vehicle's wiper replacement records into view state and lets the user record a new
 * replacement through a two-step picker flow. On creation it fetches the list and maps the
 * repository response to a loading, list or network-error state. Adding a wiper emits a
 * position-picker event and suspends until a picker callback fires a trigger, and the chosen
 * position then drives the date-picker step. The picked date is reported to engagement and sent to
 * the repository, and a successful save is merged into the shown list.
 */
package com.jalrirel.android.wearitems.ui.wipers.viewmodels

import com.jalrirel.android.framework.viewmodel.BaseTrigger
import com.jalrirel.android.framework.viewmodel.EventfulViewModel
import com.jalrirel.android.framework.viewmodel.StatefulViewModel
import com.jalrirel.android.framework.viewmodel.Triggerable
import com.jalrirel.android.framework.viewmodel.ViewModel
import com.jalrirel.android.logger.Logger
import com.jalrirel.android.models.Optional
import com.jalrirel.android.session.Session
import com.jalrirel.android.wearitems.WearItemsRepo
import com.jalrirel.android.wearitems.WearItemsResponse
import com.jalrirel.android.wearitems.apirequest.WiperReplacementRequest
import com.jalrirel.android.wearitems.internal.engagement.WearItemsEngagement
import com.jalrirel.android.wearitems.models.WiperReplacement
import java.time.Instant
import java.time.LocalDate

internal class DefaultWipersViewModel(
    private val session: Session,
    private val vin: String,
    private val wearItemsRepository: WearItemsRepo,
    private val engagement: WearItemsEngagement,
    private val logger: Logger
) : ViewModel(),
    WipersViewModel,
    StatefulViewModel<WipersViewModel.State> by StatefulViewModel(),
    EventfulViewModel<WipersViewModel.Event> by EventfulViewModel() {

    /**
     * Each trigger carries an Optional so that a cancel callback can resume the waiting coroutine
     * with None instead of leaving it suspended.
     */
    private val dateSelected: Triggerable<Optional<LocalDate>> by lazy {
        BaseTrigger.Trigger1<Optional<LocalDate>>().also { addTrigger(processTracker, it) }
    }

    private val positionSelected: Triggerable<Optional<WiperReplacement.Position>> by lazy {
        BaseTrigger.Trigger1<Optional<WiperReplacement.Position>>().also { addTrigger(processTracker, it) }
    }

    init {
        launch { attemptLoadTiresData() }
    }

    private suspend fun attemptLoadTiresData() {
        setState(WipersViewModel.State.Loading)
        wearItemsRepository.getWiperReplacements(vin).let { handleFetchResponse(it) }
    }

    /**
     * The request carries the current instant as well as the date the user picked.
     */
    private fun getCreateWiperRequest(position: WiperReplacement.Position, date: LocalDate): WiperReplacementRequest =
        WiperReplacementRequest(vin, session.userId, session.deviceUniqueId, Instant.now(), date, position)

    override fun addWiper(availablePositions: List<WiperReplacement.Position>) {
        launch {
            emitEvent(WipersViewModel.Event.ShowWiperPositionPicker(availablePositions, null))
            // A cancelled picker yields None, so optionalValue is null and the coroutine returns
            // before any date is requested.
            val position = positionSelected.await().optionalValue ?: return@launch
            updateDate(position)
        }
    }

    override fun dateCancelled() {
        trigger(dateSelected, Optional.None())
    }

    override fun datePicked(date: LocalDate) {
        trigger(dateSelected, Optional.of(date))
    }

    override fun retryLoad() {
        launch { attemptLoadTiresData() }
    }

    override fun updateDate(position: WiperReplacement.Position) {
        launch {
            logger.i("attempting wiper wear update", position)
            emitEvent(WipersViewModel.Event.ShowDatePicker(LocalDate.now()))
            // On cancel nothing is reported to engagement and nothing is saved.
            val date = dateSelected.await().optionalValue ?: return@launch
            engagement.reportedWiperReplacementDate(position.name, date)
            wearItemsRepository.createWiperReplacement(getCreateWiperRequest(position, date)).let { handleUpdateResponse(it) }
        }
    }

    override fun wiperPositionCancelled() {
        trigger(positionSelected, Optional.None())
    }

    override fun wiperPositionPicked(wiperPosition: WiperReplacement.Position) {
        trigger(positionSelected, Optional.of(wiperPosition))
    }

    private fun handleFetchResponse(response: WearItemsResponse<List<WiperReplacement>>) {
        when (response) {
            is WearItemsResponse.Successful -> setState(response.payload.toState())
            is WearItemsResponse.NoData -> setState(emptyList<WiperReplacement>().toState())
            is WearItemsResponse.RepoError -> setState(WipersViewModel.State.NetworkError)
        }
    }

    private fun handleUpdateResponse(response: WearItemsResponse<WiperReplacement>) {
        // Saves only change the screen while the list is shown; in the Loading or NetworkError
        // state the response, even an error, is dropped.
        val state = currentState as? WipersViewModel.State.ShowingWiperWears
            ?: return
        // A NoData response matches neither branch, so it leaves the state unchanged and emits no
        // event.
        if (response is WearItemsResponse.Successful) {
            setState(state.withNewWear(response.payload))
        }
        if (response is WearItemsResponse.RepoError) {
            emitEvent(WipersViewModel.Event.NetworkErrorUpdating)
        }
    }

    /**
     * At most one record per position is kept: with [front, rear] shown, a new front record gives
     * [rear, newFront], so the replacement moves to the end.
     */
    private fun WipersViewModel.State.ShowingWiperWears.withNewWear(wiperReplacement: WiperReplacement) =
        copy(replacements = replacements.filter { it.position != wiperReplacement.position } + wiperReplacement)

    private fun List<WiperReplacement>.toState() =
        WipersViewModel.State.ShowingWiperWears(this)
}
