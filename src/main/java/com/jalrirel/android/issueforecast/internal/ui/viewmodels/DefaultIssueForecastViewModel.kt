/*
 * Loads issue forecasts for one vin and publishes each step as a State. Loading starts in init, so
 * creating the view model sends the first request. After a network error, the flow suspends on a
 * retry trigger that askedForRetry fires, then starts over from Loading.
 */
package com.jalrirel.android.issueforecast.internal.ui.viewmodels

import com.jalrirel.android.framework.viewmodel.BaseTrigger
import com.jalrirel.android.framework.viewmodel.StatefulViewModel
import com.jalrirel.android.framework.viewmodel.Triggerable
import com.jalrirel.android.framework.viewmodel.ViewModel
import com.jalrirel.android.issueforecast.internal.IssueForecast
import com.jalrirel.android.issueforecast.internal.api.models.IssueForecastRepoResponse
import com.jalrirel.android.issueforecast.internal.api.repo.IssueForecastRepository
import com.jalrirel.android.issueforecast.internal.ui.viewmodels.IssueForecastViewModel.State

internal class DefaultIssueForecastViewModel(
    private val issueForecastRepository: IssueForecastRepository,
    private val vin: String
) : ViewModel(), StatefulViewModel<State> by StatefulViewModel(), IssueForecastViewModel {

    /**
     * Created on first use and registered through addTrigger with processTracker.
     */
    private val retryTrigger: Triggerable<Unit> by lazy {
        BaseTrigger.Trigger0().also { addTrigger(processTracker, it) }
    }

    init {
        launch {
            attemptGetIssueOccurrences()
        }
    }

    override fun askedForRetry() {
        trigger(retryTrigger)
    }

    private suspend fun attemptGetIssueOccurrences() {
        setState(State.Loading)

        val response = issueForecastRepository.getIssueForecasts(vin)

        if (response is IssueForecastRepoResponse.Successful) {
            setState(response.payload.toState())
        }

        // Checked after the success branch, so a response that is both successful and
        // nothing-found ends in NoneFound.
        if (response.isNothingFound()) {
            setState(State.NoneFound)
        }

        if (response is IssueForecastRepoResponse.Error) {
            setState(State.NetworkError)
            // Suspends until askedForRetry fires the trigger; the recursive call then repeats the
            // whole attempt.
            retryTrigger.await()
            attemptGetIssueOccurrences()
        }
    }

    private fun List<IssueForecast>.toState() = State.WithForecasts(this)
}
