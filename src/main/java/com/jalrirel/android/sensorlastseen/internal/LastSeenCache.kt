package com.jalrirel.android.sensorlastseen.internal

import com.jalrirel.android.sensorlastseen.LastSeenRepository

/**
 * Held in memory only with no expiry, so a sensor's cached success is served for the life of this
 * instance.
 */
internal class LastSeenCache {
	/**
	 * Key: VIN
	 * Value: Successful result
	 */
	private val vinMap = mutableMapOf<String, LastSeenRepository.RepoResult.Successful>()

	/**
	 * Key: Sensor ID
	 * Value: Successful result
	 */
	private val sensorIdMap = mutableMapOf<Int, LastSeenRepository.RepoResult.Successful>()

	fun getCachedSensorResponse(sensorId: Int): LastSeenRepository.RepoResult.Successful? = sensorIdMap[sensorId]

	fun reportSensorResponse(sensorId: Int, repoResult: LastSeenRepository.RepoResult) {
		// Only successful results are cached
		(repoResult as? LastSeenRepository.RepoResult.Successful)?.let {
			// A later success for the same sensor replaces the earlier one.
			sensorIdMap[sensorId] = it
		}
	}
}
