/*
 * Defines how a pull is requested, using a sealed hierarchy of request kinds that may carry a
 * sensor id, a VIN, or both; expectedVin exposes the VIN when the request carries one.
 */
package com.jalrirel.android.mainactivity.interfaces

interface HandlesPullRequests {
    fun requestPull(request: MainPullRequest)

    sealed class MainPullRequest {
        object AnySensor
            : MainPullRequest()

        data class WithKnownVehicle(val vin: String)
            : MainPullRequest()

        sealed class WithKnownSensor : MainPullRequest() {
            data class FirstPullForSensor(val sensorId: Int)
                : WithKnownSensor()

            data class ClearCodes(val sensorId: Int, val vin: String)
                : WithKnownSensor()
        }

        // Null for AnySensor and FirstPullForSensor; because this when is an expression over a
        // sealed hierarchy, adding a new subtype without a branch fails to compile.
        val expectedVin: String?
            get() = when (this) {
                AnySensor -> null
                is WithKnownVehicle -> vin
                is WithKnownSensor.FirstPullForSensor -> null
                is WithKnownSensor.ClearCodes -> vin
            }
    }
}
