/*
 * Runs the recalls screen as a small state machine. Creating Impl starts a fetch of recall alerts
 * for the configured vehicle, and the repository result becomes either a loaded list or a
 * network-error state. Selecting an alert switches to a details state and reports the alert as
 * seen. Pressing back from details restores the list-level state recorded by the most recent
 * completed load, which is held in latestRecallSelectState.
 */
package com.jalrirel.android.recalls.internal.ui

import com.jalrirel.android.ralretor.LegacyViewModel
import com.jalrirel.android.ralretor.Stateful
import com.jalrirel.android.ralretor.StatefulViewModel
import com.jalrirel.android.recalls.RecallAlert
import com.jalrirel.android.recalls.RecallAlertRepository
import com.jalrirel.android.recalls.RecallAlertRepository.RepoResponse
import com.jalrirel.android.recalls.RecallAlertRepository.RepoResponse.Success
import com.jalrirel.android.recalls.RecallAlertRepository.RepoResponse.Unsuccessful
import com.jalrirel.android.recalls.RecallsActivityConfig

interface ActiveRecallsViewModel : Stateful<ActiveRecallsViewModel.State> {

    /**
     * RecallSelect groups the phases of the list screen, while RecallDetails carries the single
     * recall being shown.
     */
    sealed class State {
        sealed class RecallSelect: State() {
            object Loading: RecallSelect()
            object NetworkError: RecallSelect()
            data class RecallsLoaded(val list: List<RecallAlert>): RecallSelect()
        }

        data class RecallDetails(val selectedRecall: RecallAlert.Recall): State()
    }

    fun recallSelected(alert: RecallAlert)
    fun onErrorRetry()
    fun backPressed()

    class Impl(
        private val activityConfig: RecallsActivityConfig,
        private val repo: RecallAlertRepository
    ) : LegacyViewModel(), ActiveRecallsViewModel, StatefulViewModel<State> by StatefulViewModel() {

        // The fetch begins at construction, so the first state observers see is Loading.
        init { launch { loadAlerts() } }

        // A retry runs the same load as startup and passes through Loading again.
        override fun onErrorRetry() { launch { loadAlerts() } }

        /* inside State.RecallDetails; upon backPressed, should return to this state */
        private lateinit var latestRecallSelectState: State.RecallSelect

        // Loading is set before the repository call so the screen shows progress during the fetch;
        // only the final result state is remembered for back navigation, never Loading itself.
        private suspend fun loadAlerts() {
            setState(State.RecallSelect.Loading)
            val repoResponse = repo.getRecallAlerts(activityConfig.vehicleId)
            val newState = repoResponse.toState()
            setState(newState)

            if (newState is State.RecallSelect) {
                latestRecallSelectState = newState
            }
        }

        // Both unsuccessful kinds collapse into one NetworkError state, so the user is offered a
        // retry whatever the cause.
        private fun RepoResponse<List<RecallAlert>>.toState() = when(this) {
            is Success ->                                 State.RecallSelect.RecallsLoaded(data)
            is Unsuccessful.NetworkError,
            is Unsuccessful.UnknownError ->               State.RecallSelect.NetworkError
        }

        private fun isCurrentStateDetails() : Boolean = currentState is State.RecallDetails


        private fun RecallAlert.toRecallDetailsState() = State.RecallDetails(recall)

        // The details state is set before the repository is notified, so the screen switches
        // without waiting on onRecallAlertSeen.
        override fun recallSelected(alert: RecallAlert) {
            launch {
                setState(alert.toRecallDetailsState())
                repo.onRecallAlertSeen(alert)
            }
        }

        // Back only acts while details are shown; in any list-level state this does nothing.
        override fun backPressed() {
            if (isCurrentStateDetails()) {
                setState(latestRecallSelectState)
            }
        }
    }
}
