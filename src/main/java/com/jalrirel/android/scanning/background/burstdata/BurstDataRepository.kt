/*
 * Abstracts saving burst results and loading scan configuration. The Disabled variant does
 * nothing, and the Enabled variant calls BackgroundDataApi and suspends on its Rx Single through
 * await.
 */
package com.jalrirel.android.scanning.background.burstdata

import com.jalrirel.android.api.NetworkException
import com.jalrirel.android.logger.Logger
import kotlinx.coroutines.rx3.await

interface BurstDataRepository {
    suspend fun save(result: PidBurstResult, scanId: String)
    suspend fun getScanConfig(): PidBurstScanConfiguration?

    object Disabled : BurstDataRepository {
        override suspend fun save(result: PidBurstResult, scanId: String) {}
        override suspend fun getScanConfig(): PidBurstScanConfiguration? = null
    }

    class Enabled(
        private val backgroundDataApi: BackgroundDataApi,
        private val logger: Logger
    ) : BurstDataRepository {
        override suspend fun getScanConfig(): PidBurstScanConfiguration? {
            val scanConfig = try {
                backgroundDataApi.getScanConfig().await().data
            } catch (e: NetworkException) {
                logger.w(e, "Problem loading scan config")
                null
            }

            return scanConfig
        }

        override suspend fun save(result: PidBurstResult, scanId: String) {
            // Upload failures are not caught here and surface from save.
            backgroundDataApi.uploadSensorData(BackgroundDataApi.SensorDataBody(result.copy(scanId))).await()
        }
    }
}
