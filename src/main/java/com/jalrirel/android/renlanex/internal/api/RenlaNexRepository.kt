/*
 * Resolves a vehicle's history from the cache first and falls back to the API on a miss, storing
 * what it fetches. Impl turns network and API exceptions into RepoResponse failure values rather
 * than rethrowing them.
 */
package com.jalrirel.android.renlanex.internal.api

import com.jalrirel.android.api.NetworkException
import com.jalrirel.android.api.models.ApiException
import kotlinx.coroutines.rx3.await

internal interface RenlaNexRepository {
    suspend fun getRenlaNex(vehicleId: Int): RepoResponse

    class Impl(
        private val api: RenlaNexApi,
        private val cache: RenlaNexCache
    ) : RenlaNexRepository {

        override suspend fun getRenlaNex(vehicleId: Int): RepoResponse {
            // A cached entry returns at once without touching the network.
            return cache.getStoredHistory(vehicleId)?.let { renlaNex ->
                RepoResponse.success(renlaNex)
            } ?: try {
                // apply keeps the fetched RenlaNex as the value, so it is cached first and then
                // wrapped as success.
                getHistoryFromApi(vehicleId).apply {
                    saveToCache(vehicleId)
                }.let { renlaNex ->
                    RepoResponse.success(renlaNex)
                }
            } catch (e: NetworkException) {
                // Failures are not cached, so the next call tries the API again.
                RepoResponse.networkError()
            } catch (e: ApiException) {
                // Every ApiException is reported as not found, whatever its cause.
                RepoResponse.notFound()
            }
        }

        private suspend fun getHistoryFromApi(vehicleId: Int): RenlaNex {
            // await rethrows the Single's error; exception types other than the two caught above
            // leave getRenlaNex uncaught.
            return api.getRenlaNex(vehicleId).await().data
        }

        private fun RenlaNex.saveToCache(vehicleId: Int) {
            cache.reportRenlaNex(vehicleId, this)
        }
    }
}
