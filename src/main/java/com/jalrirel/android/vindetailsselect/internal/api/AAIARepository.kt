/*
 * Loads year, make, model, submodel and engine lists in sequence, where each level's request takes
 * the ids chosen at the levels above it. Impl fetches each list from AAIAApi, awaits the Rx result
 * inside a coroutine and keeps the data in per-level in-memory caches keyed by the request ids. A
 * later call with the same ids returns the stored list without a network request. A
 * NetworkException becomes Response.Error and stores nothing, so the next call with those ids
 * tries the network again.
 */
package com.jalrirel.android.vindetailsselect.internal.api

import com.jalrirel.android.api.NetworkException
import com.jalrirel.android.framework.repository.Response
import kotlinx.coroutines.rx2.await

interface AAIARepository {
  suspend fun getYears(): Response<List<VehicleAttribute.AAIAYear>>

  suspend fun getMakes(year: Int): Response<List<VehicleAttribute.AAIAMake>>

  suspend fun getModels(
      year: Int,
      make: Int
  ): Response<List<VehicleAttribute.AAIAModel>>

  suspend fun getSubmodels(
      year: Int,
      make: Int,
      model: Int
  ): Response<List<VehicleAttribute.Submodel>>

  suspend fun getEngines(
      year: Int,
      make: Int,
      model: Int,
      submodel: Int
  ): Response<List<VehicleAttribute.Engine>>

  /**
   * The caches are never cleared or evicted, so each entry lives as long as this Impl instance.
   */
  class Impl(private val api: AAIAApi) : AAIARepository {
    private var cachedYears: List<VehicleAttribute.AAIAYear>? = null
    private var cachedMakes = mutableMapOf<String, List<VehicleAttribute.AAIAMake>>()
    private val cachedModels = mutableMapOf<String, List<VehicleAttribute.AAIAModel>>()
    private val cachedSubModels = mutableMapOf<String, List<VehicleAttribute.Submodel>>()
    private val cachedEngines = mutableMapOf<String, List<VehicleAttribute.Engine>>()

    // A stored list is returned as is, even when it is empty, because only a null field triggers a
    // fetch.
    override suspend fun getYears(): Response<List<VehicleAttribute.AAIAYear>> = cachedYears.let { cachedYears ->
      if (cachedYears != null) {
        return@let Response.Success(cachedYears)
      }

      try {
        // The list is stored before it is wrapped, so it is cached only after a successful
        // response; exceptions other than NetworkException propagate to the caller.
        api.getYears().await().data.also(::onNewYears).let { Response.Success(it) }
      } catch (e: NetworkException) {
        Response.Error(e)
      }
    }

    override suspend fun getMakes(year: Int): Response<List<VehicleAttribute.AAIAMake>> {
      // Makes are cached per year, so for example year 2015 looks up the key "2015".
      val cachedMakes = cachedMakes[getMakeKey(year)]

      if (cachedMakes != null) {
        return Response.Success(cachedMakes)
      }

      return try {
        // Each year's makes are stored under that year's key, so fetching another year adds an
        // entry and leaves the stored ones in place.
        api.getMakes(year).await().data.also { onNewMakes(year, it) }.let { Response.Success(it) }
      } catch (e: NetworkException) {
        Response.Error(e)
      }
    }

    override suspend fun getModels(
        year: Int,
        make: Int
    ): Response<List<VehicleAttribute.AAIAModel>> {
      // With year 2015 and make 12 the lookup key is "2015:12".
      val cachedModels = cachedModels[getModelKey(year, make)]

      if (cachedModels != null) {
        return Response.Success(cachedModels)
      }

      return try {
        api.getModels(year, make).await().data.also { onNewModels(year, make, it) }
            .let { Response.Success(it) }
      } catch (e: NetworkException) {
        Response.Error(e)
      }
    }

    override suspend fun getSubmodels(
        year: Int,
        make: Int,
        model: Int
    ): Response<List<VehicleAttribute.Submodel>> {
      val cachedSubmodels = cachedSubModels[getSubmodelKey(year, make, model)]

      if (cachedSubmodels != null) {
        return Response.Success(cachedSubmodels)
      }

      return try {
        // A successful result is cached under the same three-part key used for the lookup above,
        // so both must be built by getSubmodelKey.
        api.getSubmodels(year, make, model).await().data.also { onNewSubmodels(year, make, model, it) }.let { Response.Success(it) }
      } catch (e: NetworkException) {
        Response.Error(e)
      }
    }

    override suspend fun getEngines(
        year: Int,
        make: Int,
        model: Int,
        submodel: Int
    ): Response<List<VehicleAttribute.Engine>> {
      // Engines are cached per full combination of year, make, model and submodel, so changing any
      // one id causes a new fetch.
      val cachedEngines = cachedEngines[getEngineKey(year, make, model, submodel)]

      if (cachedEngines != null) {
        return Response.Success(cachedEngines)
      }

      return try {
        api.getEngines(year, make, model, submodel).await().data.also { onNewEngines(year, make, model, submodel, it) }.let { Response.Success(it) }
      } catch (e: NetworkException) {
        Response.Error(e)
      }
    }

    private fun getMakeKey(year: Int) = "$year"

    // Separators keep keys for different id combinations apart.
    private fun getModelKey(year: Int, make: Int) = "$year:$make"

    // Year 2015, make 12 and model 7 give the key "2015:7" prefixed form "2015:12:7".
    private fun getSubmodelKey(year: Int, make: Int, model: Int) = "$year:$make:$model"

    private fun getEngineKey(year: Int, make: Int, model: Int, submodel: Int) =
        "$year:$make:$model:$submodel"

    // Replaces the whole year list, since years take no parameters and need only one slot.
    private fun onNewYears(years: List<VehicleAttribute.AAIAYear>) {
      cachedYears = years
    }

    private fun onNewMakes(year: Int, makes: List<VehicleAttribute.AAIAMake>) {
      cachedMakes[getMakeKey(year)] = makes
    }

    private fun onNewModels(
        year: Int,
        make: Int,
        models: List<VehicleAttribute.AAIAModel>
    ) {
      cachedModels[getModelKey(year, make)] = models
    }

    private fun onNewSubmodels(
        year: Int,
        make: Int,
        model: Int,
        submodels: List<VehicleAttribute.Submodel>
    ) {
      cachedSubModels[getSubmodelKey(year, make, model)] = submodels
    }

    private fun onNewEngines(year: Int, make: Int, model: Int, submodel: Int, engines: List<VehicleAttribute.Engine>) {
      cachedEngines[getEngineKey(year, make, model, submodel)] = engines
    }
  }
}
