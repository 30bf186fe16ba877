package com.jalrirel.android.vindetails.repo

import com.jalrirel.android.api.NetworkException
import com.jalrirel.android.framework.repository.Response
import com.jalrirel.android.framework.repository.Source
import com.jalrirel.android.logger.Logger
import com.jalrirel.android.vindetails.LegacyRepository
import com.jalrirel.android.vindetails.api.LegacyApi
import com.jalrirel.android.vindetails.models.legacy.Make
import com.jalrirel.android.vindetails.models.legacy.Model
import com.jalrirel.android.vindetails.models.legacy.Style
import com.jalrirel.android.vindetails.models.legacy.Year
import kotlinx.coroutines.rx2.await

/**
 * Each getter checks its in-memory cache first and returns Source.MEMORY on a hit. On a miss it
 * awaits the LegacyApi call, stores the data through the matching onNew method and returns
 * Source.API. Entries are never removed, so a cached list is served for the life of this instance.
 */
class DefaultLegacyRepository(private val api: LegacyApi, private val logger: Logger) :
    LegacyRepository {

    /**
     * Null means makes were never fetched; an empty list counts as fetched and is then returned
     * from memory.
     */
    private var cachedMakes: List<Make>? = null

    /**
     * Keyed by getModelKey, so make 7 is stored under "7".
     */
    private val cachedModels: MutableMap<String, List<Model>> = LinkedHashMap()

    /**
     * Keyed by getYearKey, so make 12 and model 3 are stored under "12-3".
     */
    private val cachedYears: MutableMap<String, List<Year>> = LinkedHashMap()

    /**
     * Keyed by getStyleKey, so each make, model and year triple has its own entry.
     */
    private val cachedStyles: MutableMap<String, List<Style>> = LinkedHashMap()

    override suspend fun getMakes(): Response<List<Make>> {
        val cache = cachedMakes
        if (cache != null) {
            return Response.Success(cache, Source.MEMORY)
        }
        // Only NetworkException becomes Response.Error; any other exception from the call or await
        // reaches the caller. Nothing is cached on failure.
        return try {
            // await suspends until the Rx single emits, so the cache is written only after a
            // successful response.
            val makes = api.getMakes().await()
            onNewMakes(makes.data)
            Response.Success(makes.data, Source.API)
        } catch (e: NetworkException) {
            logger.e(e, "network error while fetching makes")
            Response.Error(e)
        }
    }

    /**
     * Model lists depend only on the make, so the make id alone forms the key.
     */
    fun getModelKey(makeId: Int): String = makeId.toString()

    override suspend fun getModels(makeId: Int): Response<List<Model>> {
        val cache = cachedModels[getModelKey(makeId)]
        if (cache != null) {
            return Response.Success(cache, Source.MEMORY)
        }
        return try {
            val models = api.getModels(makeId).await()
            onNewModels(makeId, models.data)
            Response.Success(models.data, Source.API)
        } catch (e: NetworkException) {
            logger.e(e, "network error while fetching models")
            Response.Error(e)
        }
    }

    // Separators keep keys such as (1, 23) and (12, 3) apart
    fun getStyleKey(makeId: Int, modelId: Int, yearId: Int): String =
        "$makeId-$modelId-$yearId"

    /**
     * Follows the same cache-then-API flow as getMakes, with the three ids joined into one key.
     */
    override suspend fun getStyles(makeId: Int, modelId: Int, yearId: Int): Response<List<Style>> {
        val cache = cachedStyles[getStyleKey(makeId, modelId, yearId)]
        if (cache != null) {
            return Response.Success(cache, Source.MEMORY)
        }
        return try {
            val styles = api.getStyles(makeId, modelId, yearId).await()
            onNewStyles(makeId, modelId, yearId, styles.data)
            Response.Success(styles.data, Source.API)
        } catch (e: NetworkException) {
            logger.e(e, "network error while fetching styles")
            Response.Error(e)
        }
    }

    /**
     * Years depend only on make and model, so the year id is not part of this key.
     */
    fun getYearKey(makeId: Int, modelId: Int): String = "$makeId-$modelId"

    override suspend fun getYears(makeId: Int, modelId: Int): Response<List<Year>> {
        val cache = cachedYears[getYearKey(makeId, modelId)]
        if (cache != null) {
            return Response.Success(cache, Source.MEMORY)
        }
        return try {
            val years = api.getYears(makeId, modelId).await()
            onNewYears(makeId, modelId, years.data)
            Response.Success(years.data, Source.API)
        } catch (e: NetworkException) {
            logger.e(e, "network error while fetching years")
            Response.Error(e)
        }
    }

    /**
     * Replaces any earlier list, and later getMakes calls return it without a network call.
     */
    fun onNewMakes(makes: List<Make>) {
        cachedMakes = makes
    }

    fun onNewModels(makeId: Int, models: List<Model>) {
        // A second write for the same make overwrites the previous list.
        cachedModels[getModelKey(makeId)] = models
    }

    fun onNewStyles(makeId: Int, modelId: Int, yearId: Int, styles: List<Style>) {
        cachedStyles[getStyleKey(makeId, modelId, yearId)] = styles
    }

    fun onNewYears(makeId: Int, modelId: Int, years: List<Year>) {
        cachedYears[getYearKey(makeId, modelId)] = years
    }
}
