/*
 * Implements PullEventRepository over the network. Creating and fetching a pull event go through
 * PullEventApi, whose RxJava Single is awaited inside the coroutine. The omni lookup instead runs
 * a GraphQL query through an Apollo client. Each path folds its outcome into a
 * PullEventRepoResponse, so callers check the result rather than catch exceptions, though
 * exceptions of uncaught types still propagate.
 */
package com.jalrirel.android.pulleventapi.internal

import kotlinx.coroutines.rx3.await
import com.apollographql.apollo.exception.ApolloException
import com.jalrirel.android.api.NetworkException
import com.jalrirel.android.api.graphql.GraphQlClient
import com.jalrirel.android.api.models.ApiException
import com.jalrirel.android.framework.Response
import com.jalrirel.android.graphqlapi.internal.OmniGetScanEventQuery
import com.jalrirel.android.pulleventapi.PullEventRepository
import com.jalrirel.android.pulleventapi.PullEventRepository.PullEvent
import com.jalrirel.android.pulleventapi.toLegacyPullEvent

internal class NetworkPullEventRepository internal constructor(
    private val api: PullEventApi,
    private val graphQlClient: GraphQlClient
) : PullEventRepository {

    override suspend fun createPullEvent(request: CreatePullEventRequest):
        PullEventRepoResponse<PullEvent> {
        return try {
            // await suspends until the Single emits, and a failed Single rethrows its error here.
            // Only NetworkException and ApiException become Error responses; any other throwable
            // reaches the caller.
            val response = api.createPullEvent(request).await()
            PullEventRepoResponse.successful(response.data)
        } catch (e: NetworkException) {
            PullEventRepoResponse.error(e)
        } catch (e: ApiException) {
            PullEventRepoResponse.error(e)
        }
    }

    override suspend fun getOmniPullEvent(pullEventId: Int): PullEventRepoResponse<PullEvent> {
        val query = OmniGetScanEventQuery(pullEventId)
        val response: Response<OmniGetScanEventQuery.Data> = try {
            graphQlClient.tagged.d("GraphQl query: " + query.name())
            val apolloResponse = graphQlClient.createApolloClient(15).query(query).execute()
            val operation = apolloResponse.operation
            // Only the first GraphQL error is reported
            val firstError = apolloResponse.errors?.firstOrNull()
            // Errors are checked before data, so a response carrying both errors and data is still
            // treated as a failure.
            if (firstError != null) {
                val message = firstError.message
                graphQlClient.tagged.e("GraphQl error: " + operation.name() + ": " + message)
                Response.Error(Exception(message))
            } else {
                val data = apolloResponse.data
                if (data != null) {
                    // take(100) caps the logged data text at 100 characters.
                    graphQlClient.tagged.d(
                        "GraphQl success: " + operation.name() + " with data: " + data.toString().take(100)
                    )
                    Response.Success(data)
                } else {
                    graphQlClient.tagged.e("GraphQl error: " + operation.name() + ": No data and no errors")
                    // Exception() has no message, so a caller reading exception.message gets null
                    // in this case.
                    Response.Error(Exception())
                }
            }
        } catch (e: ApolloException) {
            graphQlClient.tagged.e("Apollo error: " + query.name() + ": " + e.message)
            Response.Error(e)
        }
        // The mapping to the legacy PullEvent runs outside the try, so an exception thrown while
        // converting the fragment is not turned into an Error response.
        return when (response) {
            is Response.Error -> PullEventRepoResponse.error(response.exception)
            is Response.Success -> PullEventRepoResponse.successful(
                response.value.omniGetScanEvent.scanEventFragment.toLegacyPullEvent()
            )
        }
    }

    override suspend fun getPullEvent(pullEventId: Int):
        PullEventRepoResponse<PullEvent> {
        return try {
            // This follows the same flow as createPullEvent: the awaited ApiResponse is unwrapped
            // through its data field.
            val response = api.getPullEvent(pullEventId).await()
            PullEventRepoResponse.successful(response.data)
        } catch (e: NetworkException) {
            PullEventRepoResponse.error(e)
        } catch (e: ApiException) {
            PullEventRepoResponse.error(e)
        }
    }
}
