/*
 * Serves vehicle lookup lists (years, makes, models, submodels, engines) from in-memory caches,
 * falling back to the API. Each get method builds a string key from its ids and returns a MEMORY
 * success on a hit. On a miss it awaits the Rx call, stores the data through the matching onNew
 * method and returns an API success. Only NetworkException is caught, logged and returned as
 * Response.Error; nothing is stored on failure, so the next call with the same ids tries the API
 * again.
 */
package com.jalrirel.android.vindetails.repo

import com.jalrirel.android.api.NetworkException
import com.jalrirel.android.framework.repository.Response
import com.jalrirel.android.framework.repository.Source
import com.jalrirel.android.logger.Logger
import com.jalrirel.android.vindetails.AAIARepository
import com.jalrirel.android.vindetails.api.AAIAApi
import com.jalrirel.android.vindetails.models.aaia.Engine
import com.jalrirel.android.vindetails.models.aaia.Make
import com.jalrirel.android.vindetails.models.aaia.Model
import com.jalrirel.android.vindetails.models.aaia.Submodel
import com.jalrirel.android.vindetails.models.aaia.Year
import kotlinx.coroutines.rx2.await

class DefaultAAIARepository(
    val api: AAIAApi,
    val logger: Logger,
) : AAIARepository {

    /**
     * Null means years have not been fetched yet; an empty list from the API is non-null, so it
     * counts as cached and is served from memory afterwards.
     */
    var cachedYears: List<Year>? = null
    /**
     * Keyed by getMakeKey, so makes for year 2020 live under "2020".
     */
    var cachedMakes: MutableMap<String, List<Make>> = mutableMapOf()
    val cachedModels: MutableMap<String, List<Model>> = mutableMapOf()
    /**
     * Keyed by getSubmodelKey, e.g. year 2020, make 5, model 12 gives "2020-5-12".
     */
    val cachedSubModels: MutableMap<String, List<Submodel>> = mutableMapOf()
    val cachedEngines: MutableMap<String, List<Engine>> = mutableMapOf()

    /**
     * Joins all four ids with hyphens, e.g. (2020, 5, 12, 3) gives "2020-5-12-3", so engines are
     * cached separately for each submodel.
     */
    fun getEngineKey(year: Int, make: Int, model: Int, submodel: Int) =
        "$year-$make-$model-$submodel"

    override suspend fun getEngines(
        year: Int,
        make: Int,
        model: Int,
        submodel: Int
    ): Response<List<Engine>> =
        cachedEngines[getEngineKey(year, make, model, submodel)]?.let {
            // A cache hit ends the elvis chain here, and the try block with its network call is
            // skipped.
            Response.Success(it, Source.MEMORY)
        } ?: try {
            // await suspends until the Single emits; the data is stored before it is wrapped, so a
            // later call with the same ids is answered from memory.
            api.getEngines(year, make, model, submodel)
                .await()
                .data
                .also {
                    onNewEngines(
                        year,
                        make,
                        model,
                        submodel,
                        it
                    )
                }.run { Response.Success(this, Source.API) }
        } catch (e: NetworkException) {
            // Exceptions other than NetworkException are not caught here and reach the caller.
            logger.e(e, "issue while trying to load engines")
            Response.Error(e)
        }

    /**
     * Makes depend only on the year, so the key is just the year as text.
     */
    fun getMakeKey(year: Int) = year.toString()
    override suspend fun getMakes(year: Int): Response<List<Make>> =
        cachedMakes[getMakeKey(year)]?.let {
            Response.Success(it, Source.MEMORY)
        } ?: try {
            api.getMakes(year)
                .await()
                .data
                .also {
                    onNewMakes(year, it)
                }.run { Response.Success(this, Source.API) }
        } catch (e: NetworkException) {
            logger.e(e, "issue while trying to fetch makes")
            Response.Error(e)
        }

    fun getModelKey(
        year: Int,
        make: Int
    ) = "$year-$make"

    override suspend fun getModels(year: Int, make: Int): Response<List<Model>> =
        cachedModels[getModelKey(year, make)]?.let {
            Response.Success(it, Source.MEMORY)
        } ?: try {
            api.getModels(year, make)
                .await()
                .data
                .also { onNewModels(year, make, it) }
                .run { Response.Success(this, Source.API) }
        } catch (e: NetworkException) {
            logger.e(e, "issue while trying to fetch models")
            Response.Error(e)
        }

    fun getSubmodelKey(
        year: Int,
        make: Int,
        model: Int
    ) = "$year-$make-$model"

    override suspend fun getSubmodels(
        year: Int,
        make: Int,
        model: Int
    ): Response<List<Submodel>> =
        cachedSubModels[getSubmodelKey(year, make, model)]?.let {
            Response.Success(it, Source.MEMORY)
        } ?: try {
            api.getSubmodels(year, make, model)
                .await()
                .data
                .also { onNewSubmodels(year, make, model, it) }
                .run { Response.Success(this, Source.API) }
        } catch (e: NetworkException) {
            logger.e(e, "issue while trying to fetch submodels")
            Response.Error(e)
        }

    override suspend fun getYears(): Response<List<Year>> =
        cachedYears?.let { Response.Success(it, Source.MEMORY) } ?: try {
            api.getYears()
                .await()
                .data
                .also { onNewYears(it) }
                .run { Response.Success(this, Source.API) }
        } catch (e: NetworkException) {
            logger.e(e, "issue while trying to fetch years")
            Response.Error(e)
        }

    fun onNewEngines(
        year: Int,
        make: Int,
        model: Int,
        submodel: Int,
        newEngines: List<Engine>
    ) {
        // Replaces any list already stored under the same key.
        cachedEngines[getEngineKey(year, make, model, submodel)] = newEngines
    }

    fun onNewMakes(year: Int, newMakes: List<Make>) {
        cachedMakes[getMakeKey(year)] = newMakes
    }

    fun onNewModels(year: Int, make: Int, newModels: List<Model>) {
        cachedModels[getModelKey(year, make)] = newModels
    }

    fun onNewSubmodels(
        year: Int,
        make: Int,
        model: Int,
        newSubmodels: List<Submodel>
    ) {
        cachedSubModels[getSubmodelKey(year, make, model)] = newSubmodels
    }

    fun onNewYears(newYears: List<Year>) {
        // Replaces the whole list, so getYears serves it from memory afterwards.
        cachedYears = newYears
    }
}
