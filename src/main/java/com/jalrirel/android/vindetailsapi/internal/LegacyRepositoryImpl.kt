/*
 * Serves the legacy make, model, year and style lists through LegacyApi and keeps every successful
 * result in memory for the life of this instance. Each getter checks its own cache first and
 * returns the stored list on a hit with no network call. On a miss it awaits the Rx Single, stores
 * the data and wraps it in Response.Success. Lists are keyed by their parent ids, and nothing is
 * evicted or expires.
 */
package com.jalrirel.android.vindetailsapi.internal

import com.jalrirel.android.api.NetworkException
import com.jalrirel.android.framework.Response
import com.jalrirel.android.vindetailsapi.LegacyRepository
import com.jalrirel.android.vindetailsapi.VehicleAttribute.LegacyMake
import com.jalrirel.android.vindetailsapi.VehicleAttribute.LegacyModel
import com.jalrirel.android.vindetailsapi.VehicleAttribute.LegacyYear
import com.jalrirel.android.vindetailsapi.VehicleAttribute.Style
import kotlinx.coroutines.rx3.await

internal class LegacyRepositoryImpl(
    private val api: LegacyApi,
): LegacyRepository {

    // Legacy Makes
    private var cachedMakes: List<LegacyMake>? = null

    /**
     * Only a NetworkException becomes Response.Error. The cache is left untouched on failure, so
     * the next call retries. Any other exception from await propagates to the caller.
     */
    override suspend fun getMakes(): Response<List<LegacyMake>> {
        cachedMakes?.let { return Response.Success(it) }
        try {
            val makes = api.getMakes().await().data
            onNewMakes(makes)
            return Response.Success(makes)
        } catch (e: NetworkException) {
            return Response.Error(e)
        }
    }

    private fun onNewMakes(makes: List<LegacyMake>) {
        cachedMakes = makes
    }

    // Legacy Models
    private val cachedModels: MutableMap<String, List<LegacyModel>> = mutableMapOf()

    override suspend fun getModels(makeId: Int): Response<List<LegacyModel>> {
        cachedModels[getModelKey(makeId)]?.let { return Response.Success(it) }
        try {
            val models = api.getModels(makeId).await().data
            onNewModels(makeId, models)
            return Response.Success(models)
        } catch (e: NetworkException) {
            return Response.Error(e)
        }
    }

    /**
     * The key is the make id alone, so make 7 gives "7", with one entry per make.
     */
    private fun getModelKey(makeId: Int) : String = "$makeId"

    private fun onNewModels(makeId: Int, models: List<LegacyModel>) {
        cachedModels[getModelKey(makeId)] = models
    }

    // Legacy Years
    private val cachedYears: MutableMap<String, List<LegacyYear>> = mutableMapOf()

    override suspend fun getYears(makeId: Int, modelId: Int): Response<List<LegacyYear>> {
        cachedYears[getYearKey(makeId, modelId)]?.let { return Response.Success(it) }
        try {
            val years = api.getYears(makeId, modelId).await().data
            onNewYears(makeId, modelId, years)
            return Response.Success(years)
        } catch (e: NetworkException) {
            return Response.Error(e)
        }
    }

    // Separator keeps e.g. (1, 23) and (12, 3) apart
    private fun getYearKey(makeId: Int, modelId: Int) : String = "$makeId-$modelId"

    private fun onNewYears(makeId: Int, modelId: Int, years: List<LegacyYear>) {
        cachedYears[getYearKey(makeId, modelId)] = years
    }

    // Legacy Styles.
    private val cachedStyles: MutableMap<String, List<Style>> = mutableMapOf()

    /**
     * The yearId argument is sent as the year segment of the styles path.
     */
    override suspend fun getStyles(makeId: Int, modelId: Int, yearId: Int): Response<List<Style>> {
        cachedStyles[getStyleKey(makeId, modelId, yearId)]?.let { return Response.Success(it) }
        try {
            val styles = api.getStyles(makeId, modelId, yearId).await().data
            onNewStyles(makeId, modelId, yearId, styles)
            return Response.Success(styles)
        } catch (e: NetworkException) {
            return Response.Error(e)
        }
    }

    /**
     * Extends the years key with the year, so (1, 23, 5) gives "1-23-5" and each make, model and
     * year has its own entry.
     */
    private fun getStyleKey(makeId: Int, modelId: Int, yearId: Int) : String = "$makeId-$modelId-$yearId"

    private fun onNewStyles(makeId: Int, modelId: Int, yearId: Int, styles: List<Style>) {
        cachedStyles[getStyleKey(makeId, modelId, yearId)] = styles
    }
}
