package com.jalrirel.android.recalls.internal

import com.jalrirel.android.api.NetworkException
import com.jalrirel.android.api.models.ApiResponse
import com.jalrirel.android.recalls.RecallAlert
import com.jalrirel.android.recalls.RecallAlertRepository
import kotlinx.coroutines.rx2.await

/**
 * A [RecallAlertRepository] that encapsulates network related operations when working with [RecallAlert]
 * instances. This expects the actual API instance and performs all of the work to create models for
 * access via the [RecallAlertRepository] interface. Any Exception encountered while running operations
 * returns an [RepoResponse.Unsuccessful] instance to indicate that the [RepoResponse] is not valid.
 */
internal class NetworkRecallAlertRepo(private val api: RecallAlertApi) : RecallAlertRepository {

    override
    suspend fun getRecallAlerts(vehicleId: Int): RepoResponse<List<RecallAlert>> {
        return try {
            val response = api.getRecalls(vehicleId).await()
            // A response that is not ApiResponse.Normal fails this cast, and that exception
            // becomes UnknownError below.
            val body = (response as ApiResponse.Normal).data
            RepoResponse.Success(body)
        } catch (e: NetworkException) {
            RepoResponse.Unsuccessful.NetworkError(e)
        } catch (e: Exception) {
            RepoResponse.Unsuccessful.UnknownError(e)
        }
    }

    override
    suspend fun onRecallAlertSeen(alert: RecallAlert): RepoResponse<RecallAlert> {
        return try {
            // Only the alert's id is sent; the returned alert comes from the response data.
            val response = api.setRecallAsSeen(alert.id).await()
            RepoResponse.Success((response as ApiResponse.Normal).data)
        } catch (e: NetworkException) {
            RepoResponse.Unsuccessful.NetworkError(e)
        } catch (e: Exception) {
            RepoResponse.Unsuccessful.UnknownError(e)
        }
    }

}
