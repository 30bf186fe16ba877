/*
 * Answers sensor lookups from the cache before the network and saves the network results. Vehicle
 * lookups skip the cache.
 */
package com.jalrirel.android.sensorlastseen.internal

import com.jalrirel.android.sensorlastseen.LastSeenRepository

internal class CompositeSensorLastSeenRepository(
	private val network: NetworkLastSeenRepository,
	private val cache: LastSeenCache,
) : LastSeenRepository {
	override suspend fun getLastSeenForSensor(sensorId: Int): LastSeenRepository.RepoResult {
		// The cache stores only Successful results, so an error is fetched again on the next call.
		return cache.getCachedSensorResponse(sensorId) ?: network.getLastSeenForSensor(sensorId).also { saveForSensor(it, sensorId) }
	}

	override suspend fun getLastSeenForVehicle(vinString: String): LastSeenRepository.RepoResult =
		network.getLastSeenForVehicle(vinString)

	private fun saveForSensor(repoResult: LastSeenRepository.RepoResult, sensorId: Int) {
		cache.reportSensorResponse(sensorId, repoResult)
	}
}
