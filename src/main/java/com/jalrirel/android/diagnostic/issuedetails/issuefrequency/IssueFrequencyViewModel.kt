/*
 * Loads one issue by its id and combines it with the selected vehicle and the user's premium
 * eligibility into a single state for an issue-frequency screen. Impl starts loading once at
 * construction, reads the issue, derives its error code, commonality and severity, then fetches
 * the vehicle and premium state. State is published with one setState call, only after every
 * lookup has finished.
 */
package com.jalrirel.android.diagnostic.issuedetails.issuefrequency

import android.content.Context

import com.jalrirel.android.appbilling.AppBilling
import com.jalrirel.android.appbilling.UserPremiumStatus
import com.jalrirel.android.appbilling.doesUserSupportPremium
import com.jalrirel.android.appbilling.getUserPremiumStatus
import com.jalrirel.android.ralretor.LegacyViewModel
import com.jalrirel.android.ralretor.Stateful
import com.jalrirel.android.ralretor.StatefulViewModel
import com.jalrirel.android.pulleventapi.PullEventRepository
import com.jalrirel.android.pulleventapi.models.Issue
import com.jalrirel.android.selectedvehiclestore.SelectedVehicleStore
import com.jalrirel.android.selectedvehiclestore.loadSelectedVehicle
import com.jalrirel.android.vehicle.Vehicle
import com.jalrirel.android.vehicle.VehicleRepository

internal interface IssueFrequencyViewModel : Stateful<IssueFrequencyViewModel.State> {

    /**
     * errorCode is set only for DtcIssue instances, while commonality is non-null because load
     * stops without it.
     */
    data class State(
        val errorCode: String?,
        val commonality: Issue.Commonality,
        val severity: Int,
        val vehicle: Vehicle?,
        val premiumState: PremiumState
    ) {
        /**
         * Unsupported carries no status, and Supported holds one only once billing confirms
         * premium support.
         */
        sealed class PremiumState {
            object Unsupported : PremiumState()
            class Supported(val status: UserPremiumStatus) : PremiumState()
        }
    }

    class Impl(
        private val applicationContext: Context,
        private val issueId: Int,
        private val billing: AppBilling,
        private val pullEventsRepository: PullEventRepository,
        private val vehicleRepository: VehicleRepository,
        private val selectedVehicleStore: SelectedVehicleStore
    ) : LegacyViewModel(), IssueFrequencyViewModel,
        StatefulViewModel<IssueFrequencyViewModel.State> by StatefulViewModel() {

        /**
         * Loading begins as soon as the view model is built, so every constructor dependency must
         * be usable at that point.
         */
        init {
            launch { load() }
        }

        private suspend fun load() {
            val issue = pullEventsRepository.getIssue(issueId).requireValue()

            // as? yields null for any issue that is not a DtcIssue instead of throwing.
            val errorCode = (issue as? Issue.DtcIssue)?.code
            // Commonality is checked before the vehicle and billing lookups, so a missing value
            // ends load early and no state is set.
            val commonality = requireCommonality(issue)
            val severity = issue.severity
            val vehicle = selectedVehicleStore.loadSelectedVehicle(vehicleRepository)
            val premiumState = toPremiumState(billing, applicationContext)

            setState(State(errorCode, commonality, severity, vehicle, premiumState))
        }

        private suspend fun toPremiumState(
            billing: AppBilling,
            context: Context
        ): State.PremiumState {
            // getUserPremiumStatus is reached only when support is confirmed, so unsupported users
            // never trigger the status query.
            if (!billing.doesUserSupportPremium(context)) {
                return State.PremiumState.Unsupported
            }

            val status = billing.getUserPremiumStatus()
            return State.PremiumState.Supported(status)
        }

        /**
         * error throws IllegalStateException, turning a null commonality into a failure of load.
         */
        private fun requireCommonality(issue: Issue): Issue.Commonality =
            issue.commonality ?: error("No commonality!!")

    }

}
