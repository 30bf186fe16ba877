/*
 * Starts a parts-buying session for one vehicle as soon as the view model is created, showing
 * Loading and then either Shopping with the session's searches or NetworkError. The session that
 * comes back is stored and used again by checkoutRequested, which asks the repository for a
 * checkout URL for the current selections. Success moves the state to CheckingOut, while a failure
 * only emits a one-off ErrorCheckingOut event, so the shopping screen stays as it was. retryLoad
 * runs the same load again.
 */
package com.jalrirel.android.buyparts.internal.ui.viewmodels

import com.jalrirel.android.buyparts.PartsBuyingFlow
import com.jalrirel.android.buyparts.PartsBuyingSession
import com.jalrirel.android.buyparts.internal.api.BuyPartsRepository
import com.jalrirel.android.buyparts.internal.api.RepoResult.Successful
import com.jalrirel.android.buyparts.internal.api.RepoResult.Unsuccessful
import com.jalrirel.android.buyparts.internal.api.request.CreateSessionRequest
import com.jalrirel.android.buyparts.internal.helpers.CurrentSelectionsHelper
import com.jalrirel.android.framework.viewmodel.EventfulViewModel
import com.jalrirel.android.framework.viewmodel.StatefulViewModel
import com.jalrirel.android.framework.viewmodel.ViewModel
import com.jalrirel.android.session.Session

internal class DefaultBuyPartsViewModel(
    private val session: Session,
    private val vin: String,
    private val partsBuyingFlow: PartsBuyingFlow,
    private val intervalMiles: Int?,
    private val issueId: Int?,
    private val repository: BuyPartsRepository,
    private val selectionsHelper: CurrentSelectionsHelper
) :
    ViewModel(),
    BuyPartsViewModel,
    StatefulViewModel<BuyPartsViewModel.State> by StatefulViewModel(),
    EventfulViewModel<BuyPartsViewModel.Event> by EventfulViewModel() {

    /**
     * Set only after createSession succeeds, so checkoutRequested must come after a successful
     * load; reading it earlier throws.
     */
    private lateinit var currentPartsSession: PartsBuyingSession

    /**
     * A getter rather than a stored value, so each load, including a retry, builds a new request
     * from the session's current user and device ids.
     */
    private val createSessionRequest
        get() = CreateSessionRequest(
            session.userId,
            session.deviceUniqueId,
            partsBuyingFlow,
            vin,
            intervalMiles,
            issueId
            )

    init {
        launch { loadInitialData() }
    }

    private suspend fun loadInitialData() {
        // Resetting to Loading first means a retry from NetworkError shows progress again until
        // the repository answers.
        setState(State.Loading)
        repository.createSession(createSessionRequest).let {
            if (it is Successful) {
                currentPartsSession = it.payload
                setState(it.toShoppingState())
            }

            // Every Unsuccessful result, whatever its kind, is shown as the same NetworkError
            // state.
            if (it is Unsuccessful) setState(State.NetworkError)
        }
    }

    /**
     * Only the session's searches reach the UI state; the rest of the session stays in
     * currentPartsSession.
     */
    private fun Successful<PartsBuyingSession>.toShoppingState(): State.Shopping = State.Shopping(payload.searches)

    override fun checkoutRequested() {
        launch {
            // The selections are read when the coroutine runs, so they are the ones current at
            // checkout time.
            repository.getCheckoutUrl(currentPartsSession.id, selectionsHelper.selections)
                .let {
                    if (it is Successful) {
                        setState(State.CheckingOut(it.payload))
                    }
                    if (it is Unsuccessful) {
                        emitEvent(Event.ErrorCheckingOut)
                    }
                }
        }
    }

    override fun retryLoad() {
        launch { loadInitialData() }
    }
}
