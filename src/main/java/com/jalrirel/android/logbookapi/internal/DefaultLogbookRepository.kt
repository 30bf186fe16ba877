/*
 * Wraps a GraphQL client as a LogbookRepository: one query reads a vehicle's logbook entries, and
 * three mutations create, update and delete custom logs. Each method builds an Apollo operation,
 * runs it on a client from createApolloClient(15), and turns the outcome into a Response. A failed
 * request is caught and becomes an error value, so the methods return errors instead of throwing
 * them. A second step logs and unwraps the payload. The only shared state is a per-vehicle map of
 * the last fetched list, which the read path writes on success and returns when a later fetch
 * fails.
 */
package com.jalrirel.android.logbookapi.internal

import com.apollographql.apollo.api.Optional
import com.apollographql.apollo.exception.ApolloException
import com.jalrirel.android.api.graphql.GraphQlClient
import com.jalrirel.android.framework.Response
import com.jalrirel.android.graphqlapi.internal.Logbook_CreateCustomMutation
import com.jalrirel.android.graphqlapi.internal.Logbook_DeleteCustomMutation
import com.jalrirel.android.graphqlapi.internal.Logbook_GetQuery
import com.jalrirel.android.graphqlapi.internal.Logbook_UpdateCustomMutation
import com.jalrirel.android.graphqlapi.internal.fragment.CustomLogFragment
import com.jalrirel.android.graphqlapi.internal.type.CreateCustomLog
import com.jalrirel.android.graphqlapi.internal.type.CreateCustomLogInput
import com.jalrirel.android.graphqlapi.internal.type.DeleteLogInput
import com.jalrirel.android.graphqlapi.internal.type.InspectMime
import com.jalrirel.android.graphqlapi.internal.type.MoneyInput
import com.jalrirel.android.graphqlapi.internal.type.UpdateCustomLog
import com.jalrirel.android.graphqlapi.internal.type.UpdateCustomLogInput
import com.jalrirel.android.logbookapi.LogbookRepository
import com.jalrirel.android.logbookapi.models.CustomLogInput
import com.jalrirel.android.logbookapi.models.LogbookItem
import com.jalrirel.android.logbookapi.models.toGraphQl
import com.jalrirel.android.logbookapi.models.toInternal
import com.jalrirel.android.logger.Logger

/**
 * Holds no state other than the in-memory cache below, so one instance must be reused for the
 * fallback to work across calls.
 */
class DefaultLogbookRepository(
    private val logger: Logger,
    private val graphQlClient: GraphQlClient,
) : LogbookRepository {

    /**
     * Keyed by vehicleId. Only getLogbookItems reads or writes it; create, update and remove leave
     * it as is, so a fallback list reflects the last successful fetch rather than later mutations.
     */
    private val cachedLogbookItems = mutableMapOf<Int, List<LogbookItem>>()

    /**
     * Returns fresh items when the query succeeds, otherwise the cached list for this vehicle if
     * one exists, otherwise the error.
     */
    override suspend fun getLogbookItems(
        vehicleId: Int
    ): Response<List<LogbookItem>> {
        val query = Logbook_GetQuery(vehicleId)
        // The same three-way split repeats in every method: the first GraphQL error wins even if
        // data came back too, then non-null data, then an error with no message.
        val response: Response<Logbook_GetQuery.Data> = try {
            graphQlClient.tagged.d("GraphQl query: ${query.name()}")
            // A new Apollo client is created for each call; nothing here keeps or reuses it.
            val apolloResponse = graphQlClient.createApolloClient(15).query(query).execute()
            // Only the first reported error is turned into the exception; any further errors are
            // dropped.
            val error = apolloResponse.errors?.firstOrNull()
            val data = apolloResponse.data
            if (error != null) {
                graphQlClient.tagged.e("GraphQl error: ${apolloResponse.operation.name()}: ${error.message}")
                Response.Error(Exception(error.message))
            } else if (data != null) {
                // The payload is cut to its first 100 characters so large responses do not flood
                // the debug log.
                graphQlClient.tagged.d(
                    "GraphQl success: ${apolloResponse.operation.name()} with data: ${data.toString().take(100)}"
                )
                Response.Success(data)
            } else {
                graphQlClient.tagged.e("GraphQl error: ${apolloResponse.operation.name()}: No data and no errors")
                // Built with no message, so callers see a null message for an empty reply.
                Response.Error(Exception())
            }
        } catch (e: ApolloException) {
            // Only ApolloException is caught here; any other exception escapes the method.
            graphQlClient.tagged.e("Apollo error: ${query.name()}: ${e.message}")
            Response.Error(e)
        }

        return when (response) {
            is Response.Error -> {
                logger.e(
                    response.exception,
                    "There was an issue while trying to get the logbook items for vehicleId",
                    vehicleId
                )
                // Fall back to the last successfully loaded items for this vehicle
                cachedLogbookItems[vehicleId]?.let { cachedLogbookItems ->
                    Response.Success(cachedLogbookItems)
                } ?: Response.Error(response.exception)
            }
            is Response.Success -> {
                // mapNotNull drops entries whose toInternal result is null, so 5 fetched entries
                // with one unmappable become 4 returned and cached.
                val logbookItems = response.value.getLogbooks
                    .mapNotNull { getLogbooks ->
                        getLogbooks.logbookFragment.toInternal()
                    }

                // Written on every success, including an empty list, which then becomes the
                // fallback for this vehicle.
                cachedLogbookItems[vehicleId] = logbookItems
                Response.Success(logbookItems)
            }
        }
    }

    /**
     * Sends a new custom log for the vehicle and returns the server's fragment for it; a failure
     * is logged and returned with no fallback.
     */
    override suspend fun createLog(
        log: CustomLogInput,
        vehicleId: Int
    ): Response<CustomLogFragment> {
        // A null cost stays null and is later sent as Optional.Absent instead of an empty money
        // value.
        val cost = log.cost?.let { cost ->
            MoneyInput(cost.amount, cost.currency.currencyCode)
        }
        // Arguments are positional, so their order must match the generated CreateCustomLog
        // constructor. presentIfNotNull leaves null fields absent so the server does not receive
        // explicit nulls.
        val mutation = Logbook_CreateCustomMutation(
            CreateCustomLogInput(
                vehicleId = vehicleId,
                log = CreateCustomLog(
                    log.occurredAt,
                    log.type,
                    Optional.presentIfNotNull(log.notes),
                    Optional.presentIfNotNull(cost),
                    Optional.presentIfNotNull(log.serviceTypes),
                    Optional.presentIfNotNull(log.image),
                    if (log.image != null) Optional.Present(InspectMime.image_png) else Optional.Absent,
                )
            )
        )
        // Same error, data and empty handling as the query above, applied to the mutation.
        val response: Response<Logbook_CreateCustomMutation.Data> = try {
            graphQlClient.tagged.d("GraphQl mutation: ${mutation.name()}")
            val apolloResponse = graphQlClient.createApolloClient(15).mutation(mutation).execute()
            val error = apolloResponse.errors?.firstOrNull()
            val data = apolloResponse.data
            if (error != null) {
                graphQlClient.tagged.e("GraphQl error: ${apolloResponse.operation.name()}: ${error.message}")
                Response.Error(Exception(error.message))
            } else if (data != null) {
                graphQlClient.tagged.d(
                    "GraphQl success: ${apolloResponse.operation.name()} with data: ${data.toString().take(100)}"
                )
                Response.Success(data)
            } else {
                graphQlClient.tagged.e("GraphQl error: ${apolloResponse.operation.name()}: No data and no errors")
                Response.Error(Exception())
            }
        } catch (e: ApolloException) {
            graphQlClient.tagged.e("Apollo error: ${mutation.name()}: ${e.message}")
            Response.Error(e)
        }

        // Unlike the read path there is no cache to fall back on, so every error reaches the
        // caller.
        return when (response) {
            is Response.Error -> {
                logger.e(
                    response.exception,
                    "There was an issue creating a log",
                    log,
                    "vehicleId",
                    vehicleId
                )
                Response.Error(response.exception)
            }
            is Response.Success -> {
                // The id of this fragment is what the server assigned and what callers should use
                // for later updates or removal.
                val customLogFragment = response.value.createCustomLog.customLogFragment
                logger.i("successfully created new log", customLogFragment.id)
                Response.Success(customLogFragment)
            }
        }
    }

    /**
     * Sends the edited log, keyed by log.id, and returns the updated fragment from the server.
     */
    override suspend fun updateLog(log: CustomLogInput, vehicleId: Int): Response<CustomLogFragment> {
        // Same field mapping as createLog, but the cost goes through toGraphQl and the id plus
        // removeImage are added.
        val mutation = Logbook_UpdateCustomMutation(
            UpdateCustomLogInput(
                vehicleId = vehicleId,
                log = UpdateCustomLog(
                    log.id,
                    log.occurredAt,
                    log.type,
                    Optional.presentIfNotNull(log.notes),
                    Optional.presentIfNotNull(log.cost?.toGraphQl()),
                    Optional.presentIfNotNull(log.serviceTypes),
                    Optional.presentIfNotNull(log.image),
                    if (log.image != null) Optional.Present(InspectMime.image_png) else Optional.Absent,
                    Optional.Present(log.removeImage),
                )
            )
        )
        // Same three-way split and catch as the other methods.
        val response: Response<Logbook_UpdateCustomMutation.Data> = try {
            graphQlClient.tagged.d("GraphQl mutation: ${mutation.name()}")
            val apolloResponse = graphQlClient.createApolloClient(15).mutation(mutation).execute()
            val error = apolloResponse.errors?.firstOrNull()
            val data = apolloResponse.data
            if (error != null) {
                graphQlClient.tagged.e("GraphQl error: ${apolloResponse.operation.name()}: ${error.message}")
                Response.Error(Exception(error.message))
            } else if (data != null) {
                graphQlClient.tagged.d(
                    "GraphQl success: ${apolloResponse.operation.name()} with data: ${data.toString().take(100)}"
                )
                Response.Success(data)
            } else {
                graphQlClient.tagged.e("GraphQl error: ${apolloResponse.operation.name()}: No data and no errors")
                Response.Error(Exception())
            }
        } catch (e: ApolloException) {
            graphQlClient.tagged.e("Apollo error: ${mutation.name()}: ${e.message}")
            Response.Error(e)
        }

        // The vehicleId is logged only on success; the error entry records just the log input.
        return when (response) {
            is Response.Error -> {
                logger.e(
                    response.exception, "There was an issue while trying to update a log", log
                )
                Response.Error(response.exception)
            }
            is Response.Success -> {
                // The fragment is passed through unchanged; converting it to a LogbookItem is left
                // to the caller.
                val customLogFragment = response.value.updateCustomLog.customLogFragment
                logger.i(
                    "successfully updated log",
                    customLogFragment.id,
                    "vehicleId",
                    vehicleId
                )
                Response.Success(customLogFragment)
            }
        }
    }

    /**
     * Deletes by log id alone; the server request carries no other field of the input.
     */
    override suspend fun removeLog(log: CustomLogInput, vehicleId: Int): Response<Int> {
        // DeleteLogInput takes only logId, so two inputs with the same id remove the same log.
        val mutation = Logbook_DeleteCustomMutation(DeleteLogInput(logId = log.id))
        val response: Response<Logbook_DeleteCustomMutation.Data> = try {
            graphQlClient.tagged.d("GraphQl mutation: ${mutation.name()}")
            // Same error, data and empty handling and Apollo catch as the other operations.
            val apolloResponse = graphQlClient.createApolloClient(15).mutation(mutation).execute()
            val error = apolloResponse.errors?.firstOrNull()
            val data = apolloResponse.data
            if (error != null) {
                graphQlClient.tagged.e("GraphQl error: ${apolloResponse.operation.name()}: ${error.message}")
                Response.Error(Exception(error.message))
            } else if (data != null) {
                graphQlClient.tagged.d(
                    "GraphQl success: ${apolloResponse.operation.name()} with data: ${data.toString().take(100)}"
                )
                Response.Success(data)
            } else {
                graphQlClient.tagged.e("GraphQl error: ${apolloResponse.operation.name()}: No data and no errors")
                Response.Error(Exception())
            }
        } catch (e: ApolloException) {
            graphQlClient.tagged.e("Apollo error: ${mutation.name()}: ${e.message}")
            Response.Error(e)
        }

        // An error is logged with the whole input log and returned unchanged.
        return when (response) {
            is Response.Error -> {
                logger.e(
                    response.exception, "There was an issue while trying to remove a log", log
                )
                Response.Error(response.exception)
            }
            is Response.Success -> {
                // If the server returns no deleteLog payload, the requested id is reported
                // instead: deleting id 42 with a null payload still succeeds with 42.
                val logId = response.value.deleteLog?.logId ?: log.id
                logger.i("successfully removed log",
                    logId
                )
                Response.Success(logId)
            }
        }
    }
}
