/*
 * Models each stage of reading a vehicle through a sensor as one sealed hierarchy: waiting for a
 * scan, pulling (searching or communicating), a failed pull with its reason, or a finished pull.
 * Complete also derives flags from its pull event. PullError and Complete request Moshi adapter
 * generation so they can be serialized.
 */
package com.jalrirel.android.mainpull

import com.jalrirel.android.apisensor.ApiSensor
import com.jalrirel.android.main.condition.diagnostic.PullErrorReason
import com.jalrirel.android.pulleventapi.models.Issue
import com.jalrirel.android.pulleventapi.models.PullEvent
import com.jalrirel.android.vehicle.Vehicle
import com.squareup.moshi.JsonClass

sealed class PullState {

    data class AwaitingScan(
        val hasVehicle: Boolean
    ): PullState()

    sealed class Pulling: PullState() {
        object Searching: Pulling()
        object Communicating: Pulling()
    }

    @JsonClass(generateAdapter = true)
    data class PullError(
        val sensorUsed: ApiSensor,
        val reason: PullErrorReason
    ): PullState()

    @JsonClass(generateAdapter = true)
    data class Complete(
        val vehicle: Vehicle,
        val pullEvent: PullEvent,
        val sensor: ApiSensor,
        val didClearCodes: Boolean
    ): PullState() {

        // True when any issue is a stored DTC reported by the engine module
        val PullEvent.hasStoredEngineCodes: Boolean
            get() = issues.any {
                it is Issue.DtcIssue &&
                    it.moduleType == Issue.DtcIssue.ModuleType.ENGINE &&
                    it.dtcType == Issue.DtcIssue.DtcType.STORED
            }

        /**
         * True when isCelOn is set but no stored engine DTC was reported.
         */
        val celButNoCodes: Boolean
            get() = pullEvent.isCelOn && !pullEvent.hasStoredEngineCodes

        /**
         * False unless codes were cleared. After a clear, a lit isCelOn or any stored engine code
         * that is still present makes this true.
         */
        val codesRemainAfterClear: Boolean
            get() = didClearCodes && (pullEvent.isCelOn || pullEvent.hasStoredEngineCodes)

        val hasIssues: Boolean
            get() = pullEvent.issues.isNotEmpty()

        /**
         * Prints only the pull event id instead of the full vehicle and event contents.
         */
        override fun toString(): String {
            return "Complete(${pullEvent.id})"
        }
    }
}
