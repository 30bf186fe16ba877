/*
 * Wraps another RecallAlertRepository and logs the outcome of each call without changing it. Both
 * repository methods forward to the delegate, then pass the response to log. Log writes an info
 * line on success and a debug line with the exception on a network error.
 */
package com.jalrirel.android.recalls.internal

import com.jalrirel.android.logger.Logger
import com.jalrirel.android.recalls.RecallAlert
import com.jalrirel.android.recalls.RecallAlertRepository

internal class RecallAlertsLoggingDecorator(
    @JvmField val delegate: RecallAlertRepository,
    @JvmField val logger: Logger,
) : RecallAlertRepository {

    /**
     * The tag is applied again on every access instead of being stored.
     */
    val tagged: Logger
        get() = logger.tag("Recall Alert Repo")

    override suspend fun getRecallAlerts(vehicleId: Int): RecallAlertRepository.RepoResponse<List<RecallAlert>> {
        val response = delegate.getRecallAlerts(vehicleId)
        log(response)
        return response
    }

    override suspend fun onRecallAlertSeen(alert: RecallAlert): RecallAlertRepository.RepoResponse<RecallAlert> {
        val response = delegate.onRecallAlertSeen(alert)
        log(response)
        return response
    }

    fun log(response: RecallAlertRepository.RepoResponse<*>) {
        // Other unsuccessful responses are not logged.
        when (response) {
            is RecallAlertRepository.RepoResponse.Success -> logSuccess()
            is RecallAlertRepository.RepoResponse.Unsuccessful.NetworkError -> logFailure(response)
            else -> {}
        }
    }

    fun logSuccess() {
        tagged.i("recalls api call successful")
    }

    fun logFailure(e: RecallAlertRepository.RepoResponse.Unsuccessful.NetworkError<*>) {
        tagged.d(e.exception, "error while fetching recalls")
    }
}
