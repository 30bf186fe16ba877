/*
 * Wraps another IdentifixRepository and reports each failure response it returns as a tracking
 * event. The wrapped response is passed back unchanged. Each failure kind sends one "failed to
 * load identifix repair" event with a reason label, while WithFixes sends nothing.
 */
package com.jalrirel.android.identifix.internal

import com.jalrirel.android.identifix.IdentifixRepository
import com.jalrirel.android.identifix.IdentifixRepository.IdentifixResponse
import com.jalrirel.android.identifix.IdentifixRepository.IdentifixResponse.NetworkError
import com.jalrirel.android.identifix.IdentifixRepository.IdentifixResponse.ProblemWithIdentifix
import com.jalrirel.android.tracking.TrackingEndpoint
import com.jalrirel.android.tracking.TracksEvents

internal class TrackingRepo(
    override val endpoint: TrackingEndpoint,
    private val wrappedRepo: IdentifixRepository
) : IdentifixRepository, TracksEvents {

    override suspend fun getIdentifixes(vin: String, detail: String): IdentifixResponse {
        // Tracking runs only after the wrapped call completes.
        return wrappedRepo.getIdentifixes(vin, detail).also {
            it.track()
        }
    }

    private fun IdentifixResponse.track() {
        // The when is an expression that yields the reason label. WithFixes returns early, so the
        // let below runs only for failures. NetworkError and ProblemWithIdentifix are compared by
        // equality rather than by type checks.
        when (this) {
            is IdentifixResponse.InvalidVin -> "invalid vin"
            is IdentifixResponse.UnknownError -> "unknown"
            NetworkError -> "network error"
            ProblemWithIdentifix -> "api error"
            is IdentifixResponse.WithFixes -> return
        }.let {
            trackFailedLoad(it)
        }
    }

    private fun trackFailedLoad(reasonString: String) {
        trackEngagementEvent("failed to load identifix repair") {
            put("reason", reasonString)
        }
    }

}
