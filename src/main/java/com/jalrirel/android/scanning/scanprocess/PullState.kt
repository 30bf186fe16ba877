/*
 * Models each stage of a scan as a sealed hierarchy: loading, searching, communicating, awaiting a
 * scan, a failed pull that carries its error and request, or a completed pull.
 */
package com.jalrirel.android.scanning.scanprocess

import com.jalrirel.android.main.condition.diagnostic.PullError
import com.jalrirel.android.mainactivity.interfaces.HandlesPullRequests
import com.jalrirel.android.pulleventapi.models.Issue
import com.jalrirel.android.pulleventapi.models.PullEvent
import com.jalrirel.android.vehicle.Vehicle
import com.squareup.moshi.JsonClass

sealed class PullState {

    object Loading : PullState()

    sealed class Pulling: PullState() {
        object Searching: Pulling()

        object Communicating: Pulling()
    }

    data class AwaitingScan(val hasVehicle: Boolean): PullState()

    sealed class Unsuccessful : PullState() {

        abstract val error: PullError

        @JsonClass(generateAdapter = true)
        data class LiveError(override val error: PullError, val request: HandlesPullRequests.MainPullRequest) : Unsuccessful()
    }

    data class Complete(val vehicle: Vehicle, val pullEvent: PullEvent, val request: HandlesPullRequests.MainPullRequest) : PullState() {

        private fun hasStoredEngineCodes(pullEvent: PullEvent): Boolean {
            // True when any issue is a stored engine DTC. Pending codes and codes from other
            // modules don't count.
            return pullEvent.issues.any { it is Issue.DtcIssue && it.moduleType == Issue.DtcIssue.ModuleType.ENGINE && it.dtcType == Issue.DtcIssue.DtcType.STORED}
        }

        /**
         * Prints only the event id, leaving the vehicle and request out of the text.
         */
        override fun toString(): String {
            return "Complete(${pullEvent.id})"
        }

        /**
         * For example, a lit CEL with only non-engine codes gives true.
         */
        val celButNoCodes: Boolean
            get() = pullEvent.isCelOn && !hasStoredEngineCodes(pullEvent)

        /**
         * True only for a ClearCodes request whose result still shows the CEL lit or a stored
         * engine code.
         */
        val codesRemainAfterClear: Boolean
            get() = request is HandlesPullRequests.MainPullRequest.WithKnownSensor.ClearCodes && (pullEvent.isCelOn || hasStoredEngineCodes(pullEvent))
    }
}
