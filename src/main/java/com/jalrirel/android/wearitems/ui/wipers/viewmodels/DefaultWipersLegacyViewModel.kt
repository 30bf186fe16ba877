/*
 * The view model loads the vehicle's wiper replacements as soon as it is created and holds them as
 * state, which goes from Loading to either a list or a network error. Adding or updating a wiper
 * runs as a coroutine: it emits an event asking the UI to show a picker, then suspends on a
 * trigger until the UI reports a pick or a cancel through the matching override. A picked date is
 * reported to engagement and sent as a create request, and a successful reply updates the shown
 * list.
 */
package com.jalrirel.android.wearitems.ui.wipers.viewmodels

import com.jalrirel.android.deviceapi.Device
import com.jalrirel.android.ralretor.BaseTrigger
import com.jalrirel.android.ralretor.EventfulViewModel
import com.jalrirel.android.ralretor.LegacyViewModel
import com.jalrirel.android.ralretor.StatefulViewModel
import com.jalrirel.android.ralretor.Triggerable
import com.jalrirel.android.logger.Logger
import com.jalrirel.android.models.Optional
import com.jalrirel.android.session.Session
import com.jalrirel.android.session.getUserId
import com.jalrirel.android.wearitems.WearItemsRepo
import com.jalrirel.android.wearitems.WearItemsResponse
import com.jalrirel.android.wearitems.apirequest.WiperReplacementRequest
import com.jalrirel.android.wearitems.internal.engagement.WearItemsEngagement
import com.jalrirel.android.wearitems.models.WiperReplacement

import java.time.Instant
import java.time.LocalDate

internal class DefaultWipersLegacyViewModel(
    private val session: Session,
    private val device: Device,
    private val vin: String,
    private val wearItemsRepository: WearItemsRepo,
    private val engagement: WearItemsEngagement,
    private val logger: Logger
) : LegacyViewModel(),
    WipersViewModel,
    StatefulViewModel<WipersViewModel.State> by StatefulViewModel(),
    EventfulViewModel<WipersViewModel.Event> by EventfulViewModel() {

    /**
     * Both triggers are created lazily and handed to addTrigger with compositeDisposable on first
     * use. A cancel sends Optional.None so that the waiting coroutine stops without sending a
     * request.
     */
    private val dateSelected: Triggerable<Optional<LocalDate>> by lazy {
        BaseTrigger.Trigger1<Optional<LocalDate>>().also { addTrigger(compositeDisposable, it) }
    }

    private val positionSelected: Triggerable<Optional<WiperReplacement.Position>> by lazy {
        BaseTrigger.Trigger1<Optional<WiperReplacement.Position>>().also {
            addTrigger(
                compositeDisposable,
                it
            )
        }
    }

    init {
        launch { attemptLoadTiresData() }
    }

    private val deviceUniqueId get() = device.uniqueId
    private val userId get() = session.getUserId()

    private suspend fun attemptLoadTiresData() {
        setState(WipersViewModel.State.Loading)
        val response = wearItemsRepository.getWiperReplacements(vin)
        handleFetchResponse(response)
    }

    /**
     * Instant.now() stamps when the request was built, which is separate from the replacement date
     * the user picked.
     */
    private fun getCreateWiperRequest(position: WiperReplacement.Position, date: LocalDate) =
        WiperReplacementRequest(
            vin,
            userId,
            deviceUniqueId,
            Instant.now(),
            date,
            position
        )

    /**
     * NoData is shown as an empty list rather than as an error, so the UI shows no replacements
     * instead of offering a retry.
     */
    private fun handleFetchResponse(response: WearItemsResponse<List<WiperReplacement>>) {
        when (response) {
            is WearItemsResponse.Successful -> setState(toState(response.payload))
            is WearItemsResponse.NoData -> setState(toState(emptyList()))
            is WearItemsResponse.RepoError -> setState(WipersViewModel.State.NetworkError)
        }
    }

    private fun handleUpdateResponse(response: WearItemsResponse<WiperReplacement>) {
        // An update reply is dropped unless the list is currently shown, for example when a retry
        // has set the state back to Loading. A NoData reply matches no branch and changes nothing.
        val state = currentState as? WipersViewModel.State.ShowingWiperWears
        when {
            state == null -> Unit
            // If the list holds entries for positions A and B and the new entry is for A, the
            // result is B followed by the new A entry, so the new entry always ends up last.
            response is WearItemsResponse.Successful -> setState(state.withNewWear(response.payload))
            response is WearItemsResponse.RepoError -> emitEvent(WipersViewModel.Event.NetworkErrorUpdating)
        }
    }

    // Replaces any existing replacement at the same position with the new one.
    private fun WipersViewModel.State.ShowingWiperWears.withNewWear(replacement: WiperReplacement) =
        copy(replacements = replacements.filter { it.position != replacement.position } + replacement)

    private fun toState(wears: List<WiperReplacement>) =
        WipersViewModel.State.ShowingWiperWears(wears)

    override fun addWiper(availablePositions: List<WiperReplacement.Position>) {
        launch {
            emitEvent(WipersViewModel.Event.ShowWiperPositionPicker(availablePositions, null))
            // A cancelled picker yields None and ends this coroutine. A picked position goes on
            // into updateDate, which launches its own coroutine for the date step.
            val position = positionSelected.await().optionalValue ?: return@launch
            updateDate(position)
        }
    }

    override fun wiperPositionCancelled() {
        trigger(positionSelected, Optional.None())
    }

    override fun wiperPositionPicked(wiperPosition: WiperReplacement.Position) {
        trigger(positionSelected, Optional.of(wiperPosition))
    }

    override fun datePicked(date: LocalDate) {
        trigger(dateSelected, Optional.of(date))
    }

    override fun dateCancelled() {
        trigger(dateSelected, Optional.None())
    }

    /**
     * A retry runs the same load path, so the state is reset to Loading before the fetch.
     */
    override fun retryLoad() {
        launch { attemptLoadTiresData() }
    }

    override fun updateDate(position: WiperReplacement.Position) {
        launch {
            logger.i("attempting wiper wear update", position)
            emitEvent(WipersViewModel.Event.ShowDatePicker(LocalDate.now()))
            // The date picker opens on today's date. A cancel returns before the engagement report
            // and the request, so nothing is recorded.
            val date = dateSelected.await().optionalValue ?: return@launch
            engagement.reportedWiperReplacementDate(
                position.name,
                date
            )
            val request = getCreateWiperRequest(position, date)
            val response = wearItemsRepository.createWiperReplacement(request)
            handleUpdateResponse(response)
        }
    }
}
