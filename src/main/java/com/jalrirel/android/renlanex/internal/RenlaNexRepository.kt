/*
 * Fetches a vehicle's history with the cache checked first. On a miss it calls the remote API,
 * stores the result, and wraps it in a RepoResponse. A not-found API error and network failures
 * become unsuccessful responses, and any other API error goes to the caller.
 */
package com.jalrirel.android.renlanex.internal

import com.jalrirel.android.api.NetworkException
import com.jalrirel.android.api.models.ApiException
import com.jalrirel.android.api.models.ApiResponse
import kotlinx.coroutines.rx3.await

internal interface RenlaNexRepository {

    suspend fun getRenlaNex(vehicleId: Int): RepoResponse

    class Impl(
        private val api: RenlaNexApi,
        private val cache: RenlaNexCache
    ) : RenlaNexRepository {

        override suspend fun getRenlaNex(vehicleId: Int): RepoResponse {
            // Serve from the cache when possible, otherwise fetch and cache the result.
            cache.getStoredHistory(vehicleId)?.let {
                return RepoResponse.success(it)
            }

            return try {
                getHistoryFromApi(vehicleId)
                    .also {
                        // Runs only after a successful fetch, so failed calls leave the cache
                        // unchanged.
                        saveToCache(it, vehicleId)
                    }.let { RepoResponse.success(it) }
            } catch (e: ApiException) {
                when {
                    e.isNotFoundException() -> RepoResponse.Unsuccessful.NotFound
                    else -> throw e
                }
            } catch (e: NetworkException) {
                RepoResponse.networkError()
            }
        }

        private suspend fun getHistoryFromApi(vehicleId: Int): RenlaNex =
            (api.getRenlaNex(vehicleId).await() as ApiResponse.Normal).data

        private fun saveToCache(history: RenlaNex, vehicleId: Int) {
            cache.reportRenlaNex(vehicleId, history)
        }

        private fun ApiException.isNotFoundException() =
            this.type == ApiException.Type.NOT_FOUND
    }
}
