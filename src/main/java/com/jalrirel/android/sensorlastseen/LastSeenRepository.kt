package com.jalrirel.android.sensorlastseen

// Domain layer's boundary through which we query "when did a given sensor get seen last time".

interface LastSeenRepository {
    suspend fun getLastSeenForSensor(sensorId: Int): RepoResult

    // The latest pull event of this vehicle that a sensor made; a successful null when there is none.
    suspend fun getLastSeenForVehicle(vinString: String): RepoResult

    // Repository's way to communicate success/failures of the wrapped operation.
    sealed class RepoResult {
        /**
         * Payload may be null even on success, so null alone does not mean failure.
         */
        data class Successful(val payload: SensorLastSeen?): RepoResult()
        /**
         * Sealed, so a when over Unsuccessful covers every failure without an else.
         */
        sealed class Unsuccessful : RepoResult() {
            // Means we don't know if the HTTP request reached the server.
            object NetworkError : Unsuccessful()
            // Our code didn't work as expected.
            data class UnknownError(val exception: Exception) : Unsuccessful()
        }

        /**
         * Null for any failure and also for a successful null payload; match on the type to tell
         * these apart.
         */
        val valueIfAvailable: SensorLastSeen? get() = (this as? Successful)?.payload

        companion object {
            internal fun success(payload: SensorLastSeen?) = Successful(payload)
            internal fun networkError() = Unsuccessful.NetworkError
            internal fun unknownError(e: Exception) = Unsuccessful.UnknownError(e)

        }
    }
}
