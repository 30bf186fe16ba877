/*
 * Passes each recall repository call straight to the delegate and returns its response unchanged,
 * logging the outcome first. Both methods share one log step that branches on the response type. A
 * success is logged at info level, a network error at debug level with its exception, and an
 * unknown error is not logged.
 */
package com.jalrirel.android.recalls.internal.api

import com.jalrirel.android.logger.Logger
import com.jalrirel.android.recalls.RecallAlert
import com.jalrirel.android.recalls.RecallAlertRepository
import com.jalrirel.android.recalls.RecallAlertRepository.RepoResponse

internal class RecallAlertsLoggingDecorator internal constructor(
    private val delegate: RecallAlertRepository,
    private val logger: Logger
) :
    RecallAlertRepository {

    /**
     * A getter, so the tag is applied again on every log call rather than stored once.
     */
    private val tagged get() = logger.tag(TAG)

    override suspend fun getRecallAlerts(vehicleId: Int): RepoResponse<List<RecallAlert>> {
        val response = delegate.getRecallAlerts(vehicleId)
        log(response)
        return response
    }

    override suspend fun onRecallAlertSeen(recallAlert: RecallAlert): RepoResponse<RecallAlert> {
        val response = delegate.onRecallAlertSeen(recallAlert)
        log(response)
        return response
    }

    private fun log(response: RepoResponse<*>) = when (response) {
        is RepoResponse.Success -> logSuccess()
        is RepoResponse.Unsuccessful.NetworkError -> logFailure(response)
        is RepoResponse.Unsuccessful.UnknownError -> Unit
    }

    private fun logFailure(response: RepoResponse.Unsuccessful.NetworkError<*>) =
        tagged.d(response.exception, "error while fetching recalls")

    private fun logSuccess() =
        tagged.i("recalls api call successful")

    companion object {
        private const val TAG = "Recall Alert Repo"
    }
}
