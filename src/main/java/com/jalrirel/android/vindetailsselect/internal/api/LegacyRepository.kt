/*
 * Keeps vehicle lookup lists in memory in front of LegacyApi, walking the make, model, year and
 * style levels. Each getter first checks its cache and returns a hit as Response.Success without
 * touching the network. On a miss it awaits the Rx call from the coroutine and stores the list
 * under the ids that selected it. Only then does it wrap the list in Success. A NetworkException
 * becomes Response.Error and stores nothing, so a later call for the same ids retries.
 */
package com.jalrirel.android.vindetailsselect.internal.api

import com.jalrirel.android.api.NetworkException
import com.jalrirel.android.framework.repository.Response
import kotlinx.coroutines.rx2.await

internal interface LegacyRepository {

    suspend fun getMakes(): Response<List<VehicleAttribute.LegacyMake>>

    suspend fun getModels(makeId: Int): Response<List<VehicleAttribute.LegacyModel>>

    suspend fun getYears(makeId: Int, modelId: Int): Response<List<VehicleAttribute.LegacyYear>>

    suspend fun getStyles(makeId: Int, modelId: Int, yearId: Int): Response<List<VehicleAttribute.Style>>

    class Impl(private val api: LegacyApi) : LegacyRepository {

        private companion object {
            /**
             * Keys join the ids with colons. For example, make 3, model 12 and year 5 give the
             * style key "3:12:5". Each level has its own map, so keys of different shapes never
             * meet.
             */
            fun getModelKey(makeId: Int) = "$makeId"
            fun getYearKey(makeId: Int, modelId: Int) = "$makeId:$modelId"
            fun getStyleKey(makeId: Int, modelId: Int, yearId: Int) = "$makeId:$modelId:$yearId"
        }

        // Null means the makes have not been fetched yet. A fetched empty list is non-null, so it
        // is served from memory afterwards.
        private var cachedMakes: List<VehicleAttribute.LegacyMake>? = null
        private val cachedModels = mutableMapOf<String, List<VehicleAttribute.LegacyModel>>()
        private val cachedYears = mutableMapOf<String, List<VehicleAttribute.LegacyYear>>()
        private val cachedStyles = mutableMapOf<String, List<VehicleAttribute.Style>>()

        private fun onNewMakes(makes: List<VehicleAttribute.LegacyMake>) {
            cachedMakes = makes
        }

        private fun onNewModels(makeId: Int, models: List<VehicleAttribute.LegacyModel>) {
            cachedModels[getModelKey(makeId)] = models
        }

        private fun onNewYears(makeId: Int, modelId: Int, years: List<VehicleAttribute.LegacyYear>) {
            cachedYears[getYearKey(makeId, modelId)] = years
        }

        private fun onNewStyles(makeId: Int, modelId: Int, yearId: Int, styles: List<VehicleAttribute.Style>) {
            cachedStyles[getStyleKey(makeId, modelId, yearId)] = styles
        }

        override suspend fun getMakes(): Response<List<VehicleAttribute.LegacyMake>> =
            cachedMakes?.let { Response.Success(it) } ?: try {
                api.getMakes().await().data.also { onNewMakes(it) }.let { Response.Success(it) }
            } catch (e: NetworkException) {
                Response.Error(e)
            }

        override suspend fun getModels(makeId: Int): Response<List<VehicleAttribute.LegacyModel>> =
            cachedModels[getModelKey(makeId)]?.let { Response.Success(it) } ?: try {
                api.getModels(makeId).await().data.also { onNewModels(makeId, it) }.let { Response.Success(it) }
            } catch (e: NetworkException) {
                Response.Error(e)
            }

        override suspend fun getYears(makeId: Int, modelId: Int): Response<List<VehicleAttribute.LegacyYear>> =
            cachedYears[getYearKey(makeId, modelId)]?.let { Response.Success(it) } ?: try {
                api.getYears(makeId, modelId).await().data.also { onNewYears(makeId, modelId, it) }
                    .let { Response.Success(it) }
            } catch (e: NetworkException) {
                Response.Error(e)
            }

        override suspend fun getStyles(
            makeId: Int,
            modelId: Int,
            yearId: Int
        ): Response<List<VehicleAttribute.Style>> =
            cachedStyles[getStyleKey(makeId, modelId, yearId)]?.let { Response.Success(it) } ?: try {
                api.getStyles(makeId, modelId, yearId).await().data
                    .also { onNewStyles(makeId, modelId, yearId, it) }
                    .let { Response.Success(it) }
            } catch (e: NetworkException) {
                Response.Error(e)
            }
    }

}
