/*
 * Sends a GraphQL mutation recording that codes were cleared for a vehicle, stamped with the
 * current time, and logs whether it succeeded. The Apollo response is folded into a Response: the
 * first GraphQL error wins, missing data with no errors also counts as an error, and
 * ApolloException is caught. Nothing is returned or retried, so a failure only reaches the logs.
 */
package com.jalrirel.android.mainactivity.mainpull

import com.apollographql.apollo.api.Optional
import com.apollographql.apollo.exception.ApolloException
import com.jalrirel.android.framework.Response
import com.jalrirel.android.graphqlapi.internal.Logbook_ClearCodesMutation
import com.jalrirel.android.graphqlapi.internal.type.CreateClearCodesInput
import com.jalrirel.android.vehicle.Vehicle
import java.time.Instant
import kotlin.collections.firstOrNull

internal suspend fun OmniScannerViewModel.recordClearCodesLaunch(
    vehicle: Vehicle
) {
    val mutation = Logbook_ClearCodesMutation(
        input = CreateClearCodesInput(
            vehicleId = vehicle.id,
            occurredAt = Optional.Present(Instant.now())
        )
    )
    val client = graphQlClient

    // Only ApolloException is caught; other exception types propagate to the caller.
    val result: Response<Logbook_ClearCodesMutation.Data> = try {
        client.tagged.d("GraphQl mutation: " + mutation.name())
        val apolloResponse = client.createApolloClient(30)
            .mutation(mutation)
            .execute()
        val operation = apolloResponse.operation
        // Only the first error's message is kept; any further errors are dropped.
        val error = apolloResponse.errors?.firstOrNull()
        if (error != null) {
            val message = error.message
            client.tagged.e("GraphQl error: " + operation.name() + ": " + message)
            Response.Error(Exception(message))
        } else {
            val data = apolloResponse.data
            if (data != null) {
                // Only the first 100 characters of the payload are logged
                client.tagged.d("GraphQl success: " + operation.name() + " with data: " + data.toString().take(100))
                Response.Success(data)
            } else {
                client.tagged.e("GraphQl error: " + operation.name() + ": No data and no errors")
                // The exception carries no message in this case, so only the tagged log line above
                // explains the cause.
                Response.Error(Exception())
            }
        }
    } catch (e: ApolloException) {
        client.tagged.e("Apollo error: " + mutation.name() + ": " + e.message)
        Response.Error(e)
    }

    when (result) {
        is Response.Error -> {
            logger.e("Failed to record clear codes", result.exception)
        }

        is Response.Success -> {
            logger.i("✅ Clear Codes Record Success")
        }
    }
}
