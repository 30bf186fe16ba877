/*
 * Fetches vehicle years, makes, models, submodels and engines from a single GraphQL query,
 * GetMmysesQuery, and keeps each result in memory. Each level passes more ids than the level above
 * it, so the server narrows the nested result. Every getter follows the same path: it checks its
 * cache, runs the query on a newly created Apollo client, and turns a thrown ApolloException, the
 * first GraphQL error, or missing data into Response.Error. On success it flattens the nested data
 * down to its own level and stores the list. Errors are never stored, so a failed level is queried
 * again on the next call.
 */
package com.jalrirel.android.vindetailsapi.internal

import com.apollographql.apollo.api.Optional
import com.apollographql.apollo.exception.ApolloException
import com.jalrirel.android.api.graphql.GraphQlClient
import com.jalrirel.android.framework.Response
import com.jalrirel.android.graphqlapi.internal.GetMmysesQuery
import com.jalrirel.android.vindetailsapi.AAIARepository
import com.jalrirel.android.vindetailsapi.VehicleAttribute.AAIAMake
import com.jalrirel.android.vindetailsapi.VehicleAttribute.AAIAModel
import com.jalrirel.android.vindetailsapi.VehicleAttribute.AAIAYear
import com.jalrirel.android.vindetailsapi.VehicleAttribute.Engine
import com.jalrirel.android.vindetailsapi.VehicleAttribute.Submodel

/**
 * The five caches live as long as this instance and are never cleared or evicted, so a list stays
 * the same until a new repository is created.
 */
internal class AAIARepositoryImpl(private val graphql: GraphQlClient) : AAIARepository {

    /**
     * Null means the years have not been fetched yet. A fetched empty list is non-null, so it is
     * stored and returned like any other.
     */
    private var cachedYears: List<AAIAYear>? = null
    /**
     * The key is the year id as a string, built by getMakeKey.
     */
    private var cachedMakes = mutableMapOf<String, List<AAIAMake>>()
    /**
     * The key comes from getModelKey, so it matches only the same year and make pair.
     */
    private val cachedModels = mutableMapOf<String, List<AAIAModel>>()
    private val cachedSubModels = mutableMapOf<String, List<Submodel>>()
    private val cachedEngines = mutableMapOf<String, List<Engine>>()

    override suspend fun getYears(): Response<List<AAIAYear>> {
        // Any stored list returns at once without a network call, even if it is empty.
        cachedYears?.let { return Response.Success(it) }

        val query = GetMmysesQuery()
        graphql.tagged.d("GraphQl query: ${query.name()}")
        val result = try {
            // A new client is created for each query rather than kept between calls.
            graphql.createApolloClient(15).query(query).execute()
        } catch (e: ApolloException) {
            graphql.tagged.e("Apollo error: ${query.name()}: ${e.message}")
            return Response.Error(e)
        }

        val operation = result.operation
        // Only the first error is reported. Any partial data sent along with errors is dropped,
        // and the call fails.
        result.errors?.firstOrNull()?.let { error ->
            graphql.tagged.e("GraphQl error: ${operation.name()}: ${error.message}")
            return Response.Error(Exception(error.message))
        }

        // The server may return neither data nor errors. That case still fails, using an Exception
        // with no message.
        val data = result.data ?: run {
            graphql.tagged.e("GraphQl error: ${operation.name()}: No data and no errors")
            return Response.Error(Exception())
        }
        // The data is cut to its first 100 characters so large responses don't flood the debug
        // log.
        graphql.tagged.d("GraphQl success: ${operation.name()} with data: ${data.toString().take(100)}")

        // Each returned entry becomes one year in server order. Duplicates are kept.
        val years = data.getMmyses.map { AAIAYear(it.year) }
        onNewYears(years)
        return Response.Success(years)
    }

    override suspend fun getMakes(yearId: Int): Response<List<AAIAMake>> {
        cachedMakes[getMakeKey(yearId)]?.let { return Response.Success(it) }

        // Only the year is set, so the server returns the entries for that year, and their makes
        // are collected below.
        val query = GetMmysesQuery(year = Optional.Present(yearId))
        graphql.tagged.d("GraphQl query: ${query.name()}")
        val result = try {
            graphql.createApolloClient(15).query(query).execute()
        } catch (e: ApolloException) {
            graphql.tagged.e("Apollo error: ${query.name()}: ${e.message}")
            return Response.Error(e)
        }

        val operation = result.operation
        result.errors?.firstOrNull()?.let { error ->
            graphql.tagged.e("GraphQl error: ${operation.name()}: ${error.message}")
            return Response.Error(Exception(error.message))
        }
        val data = result.data ?: run {
            graphql.tagged.e("GraphQl error: ${operation.name()}: No data and no errors")
            return Response.Error(Exception())
        }
        graphql.tagged.d("GraphQl success: ${operation.name()} with data: ${data.toString().take(100)}")

        // Makes from all entries are joined, and a null make list counts as empty. For example,
        // entries with makes [A, B] and null give [A, B].
        val makes = data.getMmyses.flatMap { it.make.orEmpty() }
            .map { AAIAMake(it.id, it.name) }

        onNewMakes(yearId, makes)
        return Response.Success(makes)
    }

    override suspend fun getModels(yearId: Int, makeId: Int): Response<List<AAIAModel>> {
        cachedModels[getModelKey(yearId, makeId)]?.let { return Response.Success(it) }

        // Both the make and the year are given here, so only the models under that make and year
        // come back.
        val query = GetMmysesQuery(Optional.Present(makeId), year = Optional.Present(yearId))
        graphql.tagged.d("GraphQl query: ${query.name()}")
        val result = try {
            graphql.createApolloClient(15).query(query).execute()
        } catch (e: ApolloException) {
            graphql.tagged.e("Apollo error: ${query.name()}: ${e.message}")
            return Response.Error(e)
        }

        val operation = result.operation
        result.errors?.firstOrNull()?.let { error ->
            graphql.tagged.e("GraphQl error: ${operation.name()}: ${error.message}")
            return Response.Error(Exception(error.message))
        }

        val data = result.data ?: run {
            graphql.tagged.e("GraphQl error: ${operation.name()}: No data and no errors")
            return Response.Error(Exception())
        }
        graphql.tagged.d("GraphQl success: ${operation.name()} with data: ${data.toString().take(100)}")

        // This flattens two levels, entries to makes to models. A null list at either level adds
        // nothing.
        val models = data.getMmyses.flatMap { it.make.orEmpty() }
            .flatMap { it.model.orEmpty() }
            .map { AAIAModel(it.id, it.name) }

        onNewModels(yearId, makeId, models)
        return Response.Success(models)
    }

    override suspend fun getSubmodels(yearId: Int, makeId: Int, modelId: Int): Response<List<Submodel>> {
        cachedSubModels[getSubmodelKey(yearId, makeId, modelId)]?.let { return Response.Success(it) }

        // Named arguments set the three known ids, and the submodel filter is left out.
        val query = GetMmysesQuery(
            makeId = Optional.Present(makeId),
            modelId = Optional.Present(modelId),
            year = Optional.Present(yearId)
        )
        graphql.tagged.d("GraphQl query: ${query.name()}")
        val result = try {
            graphql.createApolloClient(15).query(query).execute()
        } catch (e: ApolloException) {
            graphql.tagged.e("Apollo error: ${query.name()}: ${e.message}")
            return Response.Error(e)
        }

        val operation = result.operation
        result.errors?.firstOrNull()?.let { error ->
            graphql.tagged.e("GraphQl error: ${operation.name()}: ${error.message}")
            return Response.Error(Exception(error.message))
        }

        val data = result.data ?: run {
            graphql.tagged.e("GraphQl error: ${operation.name()}: No data and no errors")
            return Response.Error(Exception())
        }
        graphql.tagged.d("GraphQl success: ${operation.name()} with data: ${data.toString().take(100)}")

        // Three levels are flattened. Submodels from every matching model are merged into one
        // list.
        val subModels = data.getMmyses.flatMap { it.make.orEmpty() }
            .flatMap { it.model.orEmpty() }
            .flatMap { it.subModel.orEmpty() }
            .map { Submodel(it.id, it.name) }

        onNewSubmodels(yearId, makeId, modelId, subModels)
        return Response.Success(subModels)
    }

    override suspend fun getEngines(yearId: Int, makeId: Int, modelId: Int, submodelId: Int): Response<List<Engine>> {
        cachedEngines[getEngineKey(yearId, makeId, modelId, submodelId)]?.let { return Response.Success(it) }

        // All four ids are set, the deepest filter any getter uses.
        val query = GetMmysesQuery(
            makeId = Optional.Present(makeId),
            modelId = Optional.Present(modelId),
            subModelId = Optional.Present(submodelId),
            year = Optional.Present(yearId)
        )
        graphql.tagged.d("GraphQl query: ${query.name()}")
        val result = try {
            graphql.createApolloClient(15).query(query).execute()
        } catch (e: ApolloException) {
            graphql.tagged.e("Apollo error: ${query.name()}: ${e.message}")
            return Response.Error(e)
        }

        val operation = result.operation
        result.errors?.firstOrNull()?.let { error ->
            graphql.tagged.e("GraphQl error: ${operation.name()}: ${error.message}")
            return Response.Error(Exception(error.message))
        }

        val data = result.data ?: run {
            graphql.tagged.e("GraphQl error: ${operation.name()}: No data and no errors")
            return Response.Error(Exception())
        }
        graphql.tagged.d("GraphQl success: ${operation.name()} with data: ${data.toString().take(100)}")

        // Four levels are flattened down to engines. If the server returns no matching entry, the
        // result is an empty list, and that list is cached as a success.
        val engines = data.getMmyses.flatMap { it.make.orEmpty() }
            .flatMap { it.model.orEmpty() }
            .flatMap { it.subModel.orEmpty() }
            .flatMap { it.engine.orEmpty() }
            .map { Engine(it.id, it.name) }

        onNewEngines(yearId, makeId, modelId, submodelId, engines)
        return Response.Success(engines)
    }

    // Cache keys separate the ids so that e.g. (1, 23) and (12, 3) do not collide
    private fun getMakeKey(yearId: Int) = "$yearId"

    /**
     * For year 2020 and make 5 the key is "2020:5". getModels reads and onNewModels writes this
     * same string, so both must use this helper.
     */
    private fun getModelKey(yearId: Int, makeId: Int) = "$yearId:$makeId"

    private fun getSubmodelKey(yearId: Int, makeId: Int, modelId: Int) = "$yearId:$makeId:$modelId"

    /**
     * For ids 2020, 5, 7 and 9 this gives "2020:5:7:9".
     */
    private fun getEngineKey(yearId: Int, makeId: Int, modelId: Int, submodelId: Int) =
        "$yearId:$makeId:$modelId:$submodelId"

    /**
     * This is called only after a successful parse, so an error never fills the cache.
     */
    private fun onNewYears(years: List<AAIAYear>) {
        cachedYears = years
    }

    /**
     * A later successful fetch for the same year replaces the stored list.
     */
    private fun onNewMakes(yearId: Int, makes: List<AAIAMake>) {
        cachedMakes[getMakeKey(yearId)] = makes
    }

    /**
     * This writes under the same key that getModels checks first, so the next call with the same
     * ids is served from memory.
     */
    private fun onNewModels(yearId: Int, makeId: Int, models: List<AAIAModel>) {
        cachedModels[getModelKey(yearId, makeId)] = models
    }

    /**
     * The write is keyed by year, make and model. It matches getSubmodels' lookup only when the
     * ids are passed in the same order.
     */
    private fun onNewSubmodels(yearId: Int, makeId: Int, modelId: Int, subModels: List<Submodel>) {
        cachedSubModels[getSubmodelKey(yearId, makeId, modelId)] = subModels
    }

    /**
     * This stores engines for the full four-id path. A different submodel under the same model
     * gets its own entry.
     */
    private fun onNewEngines(yearId: Int, makeId: Int, modelId: Int, submodelId: Int, engines: List<Engine>) {
        cachedEngines[getEngineKey(yearId, makeId, modelId, submodelId)] = engines
    }

}
