package com.jalrirel.android.recalls.internal

import com.jalrirel.android.framework.viewmodel.Stateful
import com.jalrirel.android.framework.viewmodel.StatefulViewModel
import com.jalrirel.android.framework.viewmodel.ViewModel
import com.jalrirel.android.recalls.RecallAlert
import com.jalrirel.android.recalls.RecallAlertRepository

/**
 * The screen moves between the recall list states and the details of one recall; back from details
 * returns to the last list state.
 */
internal interface ActiveRecallsViewModel : Stateful<ActiveRecallsViewModel.State> {

    sealed class State {
        sealed class RecallSelect : State() {
            object Loading : RecallSelect()
            object NetworkError : RecallSelect()
            data class RecallsLoaded(val list: List<RecallAlert>) : RecallSelect()
        }

        data class RecallDetails(val selectedRecall: RecallAlert.Recall) : State()
    }

    fun onErrorRetry()
    fun recallSelected(alert: RecallAlert)
    fun backPressed()

    class Impl(private val config: ActiveRecallsConfig,
               private val repo: RecallAlertRepository) : ViewModel(), ActiveRecallsViewModel,
        StatefulViewModel<State> by StatefulViewModel() {

        init {
            launch { loadAlerts() }
        }

        // Assigned only once a response has been mapped, so it holds the last loaded list or
        // error, never Loading. Back restores it without fetching again.
        private lateinit var latestRecallSelectState: State.RecallSelect

        private suspend fun loadAlerts() {
            // Loading is shown while waiting for the repository, on the first load and on every
            // retry.
            setState(State.RecallSelect.Loading)

            // Get the active alerts
            val response = repo.getRecallAlerts(config.vehicleId)
            // Process and map response to ViewState
            val state = response.toState()
            // Set State in StatefulViewModel delegate
            setState(state)

            // If loaded, save the row state so we can re-use it
            if(state is State.RecallSelect) {
                // toState returns a RecallSelect in every branch, so this runs after each
                // completed load.
                latestRecallSelectState = state
            }
        }

        /**
         * Called in the event of a failed request. This allows the user to
         * retry the request.
         */
        override fun onErrorRetry() {
            // Runs the full load again, so the state goes back through Loading.
            launch { loadAlerts() }
        }

        /**
         * Called when a user selects a recall alert from the list. This should prep the UI for an
         * increased density view and notify the server that the alert has been seen.
         */
        override fun recallSelected(alert: RecallAlert) {
            launch {
                // The details are shown before the seen call, so the screen does not wait on the
                // network. The seen call's result is not used.
                setState(alert.toRecallDetailsState())
                repo.onRecallAlertSeen(alert)
            }
        }

        /**
         * Converts a [RecallAlert] model into the correct [State.RecallDetails] state.
         */
        private fun RecallAlert.toRecallDetailsState() : State.RecallDetails {
            return State.RecallDetails(recall)
        }

        /**
         * Called when the user goes back. While the details view is shown, this restores the
         * stored [latestRecallSelectState]. This does nothing otherwise.
         */
        override fun backPressed() {
            // Only details has a list to return to; in any list state back does nothing here.
            if(isCurrentStateDetails()) {
                setState(latestRecallSelectState)
            }
        }

        /**
         * Returns whether or not the current state of this view model is a [State.RecallDetails].
         */
        private fun isCurrentStateDetails(): Boolean {
            return currentState is State.RecallDetails
        }

        /**
         * Similar to a mapping functions but located in the view model. This converts a [RecallAlertRepository.RepoResponse]
         * into a [State] object typically for consumption by a view. This should handle conversion for
         * all of the source [RecallAlertRepository.RepoResponse] types.
         */
        private fun RecallAlertRepository.RepoResponse<List<RecallAlert>>.toState(): State {
            // Both unsuccessful kinds map to the same NetworkError state, so the screen cannot
            // tell them apart.
            return when (this) {
                is RecallAlertRepository.RepoResponse.Success -> {
                    // Called when response is successful. This wraps the [data] on the
                    // [RepoResponse] in the State instance.
                    State.RecallSelect.RecallsLoaded(data)
                }
                is RecallAlertRepository.RepoResponse.Unsuccessful.NetworkError,
                is RecallAlertRepository.RepoResponse.Unsuccessful.UnknownError -> {
                    // Called when the response has any sort of unsuccessful result.
                    State.RecallSelect.NetworkError
                }
            }
        }
    }
}
