/*
 * Awaits each API Single and wraps the first paged item as a success. A NetworkException becomes a
 * network error, and any other exception becomes an unknown error.
 */
package com.jalrirel.android.sensorlastseen.internal

import com.jalrirel.android.api.NetworkException
import com.jalrirel.android.sensorlastseen.LastSeenRepository

import kotlinx.coroutines.rx3.await

internal class NetworkLastSeenRepository(private val api: SensorLastSeenApi) : LastSeenRepository {

	override suspend fun getLastSeenForSensor(sensorId: Int): LastSeenRepository.RepoResult =
		try {
			api.getLastSeenForSensor(sensorId).await().run {
				// An empty page makes first() throw, so the call ends as an unknown error.
				LastSeenRepository.RepoResult.success(data.first())
			}
		} catch (ne: NetworkException) {
			LastSeenRepository.RepoResult.networkError()
		} catch (e: Exception) {
			LastSeenRepository.RepoResult.unknownError(e)
		}

	override suspend fun getLastSeenForVehicle(vinString: String): LastSeenRepository.RepoResult =
		try {
			// Here an empty page gives a success holding null.
			LastSeenRepository.RepoResult.success(api.getLastSeenForVin(vinString).await().data.firstOrNull())
		} catch (ne: NetworkException) {
			LastSeenRepository.RepoResult.networkError()
		} catch (e: Exception) {
			LastSeenRepository.RepoResult.unknownError(e)
		}
}
