/*
 * Turns the Retrofit and Rx API calls into suspend functions: each Single is awaited, and the data
 * field of the response is wrapped in a RepoResponse. Both methods use the same catch chain, so
 * callers branch on the result type instead of catching exceptions.
 */
package com.jalrirel.android.recalls.internal.api

import com.jalrirel.android.api.NetworkException
import com.jalrirel.android.recalls.RecallAlert
import com.jalrirel.android.recalls.RecallAlertRepository
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.rx3.await

internal class NetworkRecallAlertRepo(
    private val api: RecallAlertApi,
) : RecallAlertRepository {
    /**
     * Failures come back as values, not exceptions: NetworkException becomes NetworkError and any
     * other Exception becomes UnknownError. Cancellation is rethrown.
     */
    override suspend fun getRecallAlerts(vehicleId: Int): RecallAlertRepository.RepoResponse<List<RecallAlert>> =
        try {
            val data = api.getRecalls(vehicleId).await().data
            RecallAlertRepository.RepoResponse.Success(data)
        } catch (e: CancellationException) {
            throw e
        } catch (e: NetworkException) {
            RecallAlertRepository.RepoResponse.Unsuccessful.NetworkError(e)
        } catch (e: Exception) {
            RecallAlertRepository.RepoResponse.Unsuccessful.UnknownError(e)
        }

    override suspend fun onRecallAlertSeen(recallAlert: RecallAlert): RecallAlertRepository.RepoResponse<RecallAlert> =
        try {
            // Only the alert's id is sent, with the interface's default body. The Success value
            // carries the alert as returned by the server, not the argument passed in.
            val data = api.setRecallAsSeen(recallAlert.id).await().data
            RecallAlertRepository.RepoResponse.Success(data)
        } catch (e: CancellationException) {
            throw e
        } catch (e: NetworkException) {
            RecallAlertRepository.RepoResponse.Unsuccessful.NetworkError(e)
        } catch (e: Exception) {
            RecallAlertRepository.RepoResponse.Unsuccessful.UnknownError(e)
        }
}
