/*
 * Decides what the confirmed-fix part of a diagnostic report shows. It checks billing support and
 * premium access first, then fetches repair estimates for the live pull and the user's zip code,
 * and publishes each outcome as a State through setState. Construction starts a full load at once
 * and listens on the message bus. A completed checkout reruns the whole premium check, while a zip
 * change reruns only the repair fetch.
 */
package com.jalrirel.android.diagnostic

import android.content.Context

import com.jalrirel.android.appbilling.AppBilling
import com.jalrirel.android.appbilling.CheckoutSuccessMessage
import com.jalrirel.android.appbilling.doesUserSupportPremium
import com.jalrirel.android.appbilling.getUserPremiumStatus
import com.jalrirel.android.appbilling.hasPremiumAccess
import com.jalrirel.android.ralretor.LegacyViewModel
import com.jalrirel.android.ralretor.Stateful
import com.jalrirel.android.ralretor.StatefulViewModel
import com.jalrirel.android.messagebus.MessageBus
import com.jalrirel.android.persistence.PersistenceService
import com.jalrirel.android.repairs.RepairEstimate
import com.jalrirel.android.repairs.RepairEstimateRepo
import com.jalrirel.android.repairs.ZipUpdateView
import com.jalrirel.android.repairs.enteredZipOrTryFromPhone
import com.jalrirel.android.zipcode.ZipCodeUtil

import io.reactivex.rxjava3.kotlin.addTo

interface DiagnosticReportConfirmedFixViewModel : Stateful<DiagnosticReportConfirmedFixViewModel.State> {
    /**
     * Every screen outcome is one of these states; only ApiReturnedFixesList carries data, the
     * estimates from a successful repo response.
     */
    sealed class State {
        object Loading : State()
        object NotSupported : State()
        object NotPremium : State()
        object NetworkError : State()
        object NoPull : State()
        data class ApiReturnedFixesList(val fixes: List<RepairEstimate>) : State()
    }

    fun reload()

    class Impl(
        messageBus: MessageBus,
        private val config: DiagnosticReportConfig,
        private val repo: RepairEstimateRepo,
        private val billing: AppBilling,
        private val persistence: PersistenceService,
        private val zipCodeUtil: ZipCodeUtil,
        private val applicationContext: Context
    ) : LegacyViewModel(),
        DiagnosticReportConfirmedFixViewModel,
        StatefulViewModel<State> by StatefulViewModel() {

        // Loading starts as soon as the view model is built, so a state is set without any call
        // from the UI.
        init {
            loadEverything()

            // reload when a purchase is complete
            messageBus.allMessages
                .ofType(CheckoutSuccessMessage::class.java).subscribe {
                    // A purchase can change premium access, so this goes through the full support
                    // and premium check rather than straight to the fetch.
                    loadEverything()
                }.addTo(compositeDisposable)

            // reload when a zip code is updated in the UI
            messageBus.allMessages
                .ofType(ZipUpdateView.ZipUpdatedInUiMessage::class.java).subscribe {
                    // A zip change cannot alter premium access, so reload skips the billing checks
                    // and only refetches estimates.
                    reload()
                }.addTo(compositeDisposable)
        }

        private suspend fun attemptLoadRepairs() {
            // make sure we have a pull
            val pullId = getPullId()
            // Without a live pull, NoPull is set before Loading, so Loading is never shown in that
            // case.
            if (pullId == null) {
                setState(State.NoPull)
                return
            }

            // make sure we have a zip code
            setState(State.Loading)
            val zip = persistence.enteredZipOrTryFromPhone(zipCodeUtil)

            // make request
            val request = RepairEstimateRepo.RepairsForPullRequest(pullId, zip)
            val response = repo.getRepairEstimatesForPull(request)
            // Only one result state follows Loading, whether the request succeeded or failed.
            setState(toStateForRepoResponse(response))
        }

        /**
         * Returns the pull id if we have one available.
         */
        private fun getPullId(): Int? {
            return config.livePullIdIfAvailable()
        }

        // This path does no billing check and relies on the premium gate having passed earlier.
        override fun reload() {
            launch {
                attemptLoadRepairs()
            }
        }

        /**
         * Converts the error reason into the view's state.
         */
        private fun toStateForErrorReason(reason: RepairEstimateRepo.RepoResponse.Unsuccessful.ErrorReason): State {
            // The when has no else branch, so adding an ErrorReason value will not compile until
            // it is mapped here.
            return when (reason) {
                RepairEstimateRepo.RepoResponse.Unsuccessful.ErrorReason.NETWORK_ERROR -> State.NetworkError
                // Only NETWORK_ERROR keeps its own state; for example REPAIR_PAL_ERROR ends in
                // NotSupported, the same state as an unsupported billing setup.
                RepairEstimateRepo.RepoResponse.Unsuccessful.ErrorReason.UNKNOWN_ERROR,
                RepairEstimateRepo.RepoResponse.Unsuccessful.ErrorReason.REPAIR_PAL_ERROR,
                RepairEstimateRepo.RepoResponse.Unsuccessful.ErrorReason.NOT_SUPPORTED -> State.NotSupported
            }
        }

        /**
         * Converts the RepoResponse into the view's state.
         */
        private fun toStateForRepoResponse(response: RepairEstimateRepo.RepoResponse<List<RepairEstimate>>): State {
            return when (response) {
                is RepairEstimateRepo.RepoResponse.Success -> toStateFromServerSuccess(response)
                is RepairEstimateRepo.RepoResponse.Unsuccessful -> toStateForErrorReason(response.reason)
            }
        }

        /**
         * Converts a successful server response to a success state.
         */
        private fun toStateFromServerSuccess(response: RepairEstimateRepo.RepoResponse.Success<List<RepairEstimate>>): State {
            return State.ApiReturnedFixesList(response.payload)
        }

        // Support is checked before premium status. A user without billing support sees
        // NotSupported and never reaches the premium query or the repair fetch.
        private fun loadEverything() {
            launch {
                if (!doesUserSupportPremium(billing, applicationContext)) {
                    setState(State.NotSupported)
                } else if (!billing.getUserPremiumStatus().hasPremiumAccess) {
                    setState(State.NotPremium)
                } else {
                    attemptLoadRepairs()
                }
            }
        }
    }
}
