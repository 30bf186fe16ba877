/*
 * Models the kinds of pull request as a sealed hierarchy, two of which carry a vin.
 */
package com.jalrirel.android.mainpull

sealed class PullRequest {
    object General : PullRequest()
    data class WithKnownVehicle(val vin: String) : PullRequest()
    sealed class WithKnownSensor : PullRequest() {
        data class ClearCodes(val sensorId: Int, val vin: String) : PullRequest.WithKnownSensor()
        data class FirstPullForSensor(val sensorId: Int) : PullRequest.WithKnownSensor()
    }

    /**
     * The when is exhaustive over all four cases, so a new subclass must be added here; null means
     * no vin is known in advance.
     */
    val expectedVin: String?
        get() = when (this) {
            PullRequest.General -> null
            is PullRequest.WithKnownVehicle -> vin
            is PullRequest.WithKnownSensor.ClearCodes -> vin
            is PullRequest.WithKnownSensor.FirstPullForSensor -> null
        }
}
