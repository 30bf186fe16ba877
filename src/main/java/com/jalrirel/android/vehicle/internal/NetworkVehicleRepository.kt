/*
 * Implements the vehicle repository over GraphQL, offering create, delete, fetch-by-id, fetch-all
 * and update. Each public method builds an Apollo operation and sends it through one of the two
 * doNetworkCall overloads. Those overloads ask graphQlClient for an Apollo client with a per-call
 * timeout, execute the operation, and pass the ApolloResponse to toResponse, which reduces it to a
 * framework Response. Back in the public method, Response.Error becomes Unsuccessful with
 * NETWORK_ERROR, while Success data is unpacked into Vehicle values with toVehicle. Missing pieces
 * in the data become UNKNOWN_ERROR with a message-less Exception.
 */
package com.jalrirel.android.vehicle.internal

import com.apollographql.apollo.api.ApolloResponse
import com.apollographql.apollo.api.Mutation
import com.apollographql.apollo.api.Operation
import com.apollographql.apollo.api.Optional
import com.apollographql.apollo.api.Query
import com.apollographql.apollo.exception.ApolloException
import com.jalrirel.android.api.graphql.GraphQlClient
import com.jalrirel.android.framework.Response
import com.jalrirel.android.graphqlapi.internal.CreateVehicleMutation
import com.jalrirel.android.graphqlapi.internal.DeleteVehicleMutation
import com.jalrirel.android.graphqlapi.internal.GetVehiclesQuery
import com.jalrirel.android.graphqlapi.internal.UpdateVehicleMutation
import com.jalrirel.android.graphqlapi.internal.type.CreateVehicleInput
import com.jalrirel.android.graphqlapi.internal.type.DeleteVehicleInput
import com.jalrirel.android.graphqlapi.internal.type.UpdateVehicleInput
import com.jalrirel.android.vehicle.Vehicle
import com.jalrirel.android.vehicle.VehicleRepository
import com.jalrirel.android.vehicle.toVehicle

/**
 * Keeps no state besides graphQlClient, which supplies both the Apollo clients and the tagged
 * logger used for every call.
 */
internal class NetworkVehicleRepository(
    private val graphQlClient: GraphQlClient
) : VehicleRepository {

    override suspend fun createVehicle(vin: String): VehicleRepository.VehicleRepoResponse<Vehicle> {
        // The first input field is left Absent, so it is omitted from the request, and the third
        // is sent explicitly as false, next to the given vin.
        val query = CreateVehicleMutation(
            input = CreateVehicleInput(Optional.Absent, vin, Optional.Present(false))
        )

        // Creation gets a 45-second timeout; delete, update and both queries use 15.
        val networkResponse = doNetworkCall(query, timeoutSeconds = 45)
        return when (networkResponse) {
            is Response.Error -> {
                VehicleRepository.VehicleRepoResponse.Unsuccessful(
                    VehicleRepository.VehicleRepoResponse.Unsuccessful.ErrorReason.NETWORK_ERROR,
                    networkResponse.exception
                )
            }
            is Response.Success -> {
                // Each safe call short-circuits, so a null createVehicle payload, a null vehicle
                // or a null fragment all end in the UNKNOWN_ERROR branch.
                val vehicleFragment = networkResponse.value
                    .createVehicle
                    ?.vehicle
                    ?.vehicleFragment
                if (vehicleFragment != null) {
                    val vehicle = vehicleFragment.toVehicle()
                    VehicleRepository.VehicleRepoResponse.Successful(vehicle)
                } else {
                    // Server-side failures have already been turned into Response.Error by
                    // toResponse, so this branch only covers data that arrived without the
                    // expected vehicle.
                    VehicleRepository.VehicleRepoResponse.Unsuccessful(
                        VehicleRepository.VehicleRepoResponse.Unsuccessful.ErrorReason.UNKNOWN_ERROR,
                        Exception()
                    )
                }
            }
        }
    }

    override suspend fun deleteVehicle(vehicleId: Int): VehicleRepository.VehicleRepoResponse<Int> {
        val query = DeleteVehicleMutation(
            input = DeleteVehicleInput(
                id = vehicleId
            )
        )

        val networkResponse = doNetworkCall(query, timeoutSeconds = 15)
        return when (networkResponse) {
            is Response.Error -> {
                VehicleRepository.VehicleRepoResponse.Unsuccessful(
                    VehicleRepository.VehicleRepoResponse.Unsuccessful.ErrorReason.NETWORK_ERROR,
                    networkResponse.exception
                )
            }
            is Response.Success -> {
                // Success only requires vehicleIds to be non-null; the list's contents are not
                // checked against vehicleId, so an empty list still counts as success.
                val success = networkResponse.value.deleteVehicle?.vehicleIds != null
                if (success) {
                    // The result echoes the requested id, not anything read from the response.
                    VehicleRepository.VehicleRepoResponse.Successful(vehicleId)
                } else {
                    VehicleRepository.VehicleRepoResponse.Unsuccessful(
                        VehicleRepository.VehicleRepoResponse.Unsuccessful.ErrorReason.UNKNOWN_ERROR,
                        Exception()
                    )
                }
            }
        }
    }

    override suspend fun getVehicleById(vehicleId: Int): VehicleRepository.VehicleRepoResponse<Vehicle> {
        // The query filters by id on the server, and the result is filtered again by id below.
        val query = GetVehiclesQuery(
            getVehiclesId = Optional.Present(vehicleId)
        )
        // No timeout is given, so the query overload's default of 15 seconds applies.
        val networkResponse = doNetworkCall(query)
        return when (networkResponse) {
            is Response.Error -> {
                VehicleRepository.VehicleRepoResponse.Unsuccessful(
                    VehicleRepository.VehicleRepoResponse.Unsuccessful.ErrorReason.NETWORK_ERROR,
                    networkResponse.exception
                )
            }
            is Response.Success -> {
                // If no returned vehicle has a matching id, for example when getVehicles is empty,
                // the result is UNKNOWN_ERROR rather than a separate not-found case.
                val vehicleFragment = networkResponse.value
                    .getVehicles
                    .map { it.vehicleFragment }
                    .firstOrNull { it.id == vehicleId }
                if (vehicleFragment != null) {
                    val vehicle = vehicleFragment.toVehicle()
                    VehicleRepository.VehicleRepoResponse.Successful(vehicle)
                } else {
                    VehicleRepository.VehicleRepoResponse.Unsuccessful(
                        VehicleRepository.VehicleRepoResponse.Unsuccessful.ErrorReason.UNKNOWN_ERROR,
                        Exception()
                    )
                }
            }
        }
    }

    override suspend fun getVehiclesForUser(): VehicleRepository
    .VehicleRepoResponse<List<Vehicle>> {
        // No id argument is given here, unlike getVehicleById, so the server's unfiltered vehicle
        // list for the caller is requested.
        val query = GetVehiclesQuery()
        val networkResponse = doNetworkCall(query)
        return when (networkResponse) {
            is Response.Error -> {
                VehicleRepository.VehicleRepoResponse.Unsuccessful(
                    VehicleRepository.VehicleRepoResponse.Unsuccessful.ErrorReason.NETWORK_ERROR,
                    networkResponse.exception
                )
            }
            is Response.Success -> {
                val vehicleFragments = networkResponse.value
                    .getVehicles
                    .map { it.vehicleFragment }

                // An empty getVehicles list gives Successful with an empty list, not an error.
                val vehicles = vehicleFragments.map { it.toVehicle() }
                VehicleRepository.VehicleRepoResponse.Successful(vehicles)
            }
        }
    }

    override suspend fun updateVehicle(request: UpdateVehicleInput): VehicleRepository
    .VehicleRepoResponse<Vehicle> {
        val query = UpdateVehicleMutation(
            input = request
        )

        // The caller-built UpdateVehicleInput is sent unchanged.
        val networkResponse = doNetworkCall(query, timeoutSeconds = 15)
        return when (networkResponse) {
            is Response.Error -> {
                VehicleRepository.VehicleRepoResponse.Unsuccessful(
                    VehicleRepository.VehicleRepoResponse.Unsuccessful.ErrorReason.NETWORK_ERROR,
                    networkResponse.exception
                )
            }
            is Response.Success -> {
                val vehicleFragment = networkResponse.value
                    .updateVehicle
                    ?.vehicle
                    ?.vehicleFragment
                if (vehicleFragment != null) {
                    val vehicle = vehicleFragment.toVehicle()
                    // A null from toVehicle is reported as UNKNOWN_ERROR, the same as a missing
                    // fragment.
                    if (vehicle != null) {
                        VehicleRepository.VehicleRepoResponse.Successful(vehicle)
                    } else {
                        VehicleRepository.VehicleRepoResponse.Unsuccessful(
                            VehicleRepository.VehicleRepoResponse.Unsuccessful.ErrorReason.UNKNOWN_ERROR,
                            Exception()
                        )
                    }
                } else {
                    VehicleRepository.VehicleRepoResponse.Unsuccessful(
                        VehicleRepository.VehicleRepoResponse.Unsuccessful.ErrorReason.UNKNOWN_ERROR,
                        Exception()
                    )
                }
            }
        }
    }

    /** Runs a mutation and maps the Apollo result (or failure) to a [Response]. */
    private suspend fun <D : Mutation.Data> doNetworkCall(
        mutation: Mutation<D>,
        timeoutSeconds: Int = 15
    ): Response<D> {
        // Only ApolloException is caught and turned into Response.Error. Any other exception,
        // including coroutine cancellation, propagates to the public method and its caller.
        return try {
            graphQlClient.tagged.d("GraphQl mutation: ${mutation.name()}")
            // The timeout chooses the Apollo client used for this one call.
            val apolloResponse = graphQlClient.createApolloClient(timeoutSeconds).mutation(mutation).execute()
            toResponse(apolloResponse)
        } catch (e: ApolloException) {
            graphQlClient.tagged.e("Apollo error: ${mutation.name()}: ${e.message}")
            Response.Error(e)
        }
    }

    /** Runs a query and maps the Apollo result (or failure) to a [Response]. */
    private suspend fun <D : Query.Data> doNetworkCall(
        query: Query<D>,
        timeoutSeconds: Int = 15
    ): Response<D> {
        // This mirrors the mutation overload. Overload resolution picks this one for
        // GetVehiclesQuery and the other one for the three mutations.
        return try {
            graphQlClient.tagged.d("GraphQl query: ${query.name()}")
            val apolloResponse = graphQlClient.createApolloClient(timeoutSeconds).query(query).execute()
            toResponse(apolloResponse)
        } catch (e: ApolloException) {
            graphQlClient.tagged.e("Apollo error: ${query.name()}: ${e.message}")
            Response.Error(e)
        }
    }

    // The first GraphQL error wins over any returned data.
    private fun <D : Operation.Data> toResponse(apolloResponse: ApolloResponse<D>): Response<D> {
        val errors = apolloResponse.errors
        val operation = apolloResponse.operation
        // A non-null but empty error list falls through to the data check. For example, errors =
        // [] with data present gives Success.
        if (errors != null) {
            val error = errors.firstOrNull()
            if (error != null) {
                val message = error.message
                graphQlClient.tagged.e("GraphQl error: ${operation.name()}: $message")
                // Only the first error's message is kept, and any partial data sent along with the
                // errors is discarded.
                return Response.Error(Exception(message))
            }
        }
        val data = apolloResponse.data
        if (data != null) {
            // The logged data is cut to the first 100 characters of its toString.
            graphQlClient.tagged.d("GraphQl success: ${operation.name()} with data: ${data.toString().take(100)}")
            return Response.Success(data)
        }
        graphQlClient.tagged.e("GraphQl error: ${operation.name()}: No data and no errors")
        // Reached only when no errors were reported and data is null. The result is an Error whose
        // Exception carries no message.
        return Response.Error(Exception())
    }
}
