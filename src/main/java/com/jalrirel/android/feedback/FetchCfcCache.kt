/*
 * Loads the cost data for one CFC cache id over GraphQL and writes the outcome into the page's
 * shared state. GraphQL errors, missing data and Apollo exceptions all become Response.Error and
 * are logged through the client's tagged logger. A success carrying fixes becomes Loaded at the
 * first feedback stage; anything else becomes LoadError.
 */
package com.jalrirel.android.feedback

import androidx.compose.runtime.MutableState
import com.apollographql.apollo.exception.ApolloException
import com.jalrirel.android.api.graphql.GraphQlClient
import com.jalrirel.android.cfc.models.CFCCosts
import com.jalrirel.android.cfc.models.toInternalFix
import com.jalrirel.android.framework.Response
import com.jalrirel.android.graphqlapi.internal.FindCFCQuery
import com.jalrirel.android.graphqlapi.internal.type.FindCfcV3Input
import com.jalrirel.android.logger.Logger
import kotlin.Lazy

/**
 * Fetches the CFC for the given cache id and updates the page state with its costs.
 */
internal suspend fun fetchCfcCache(
    cacheId: Int,
    logger: Logger,
    graphQlClient: Lazy<GraphQlClient>,
    pageState: MutableState<PageState>,
) {
    val query = FindCFCQuery(FindCfcV3Input(cacheId = cacheId))
    // Reading value initializes the lazy client on first use, so it is only built once a fetch
    // actually runs.
    val client = graphQlClient.value
    // Only ApolloException is caught; any other throwable, coroutine cancellation included, leaves
    // without touching pageState.
    val response: Response<FindCFCQuery.Data> = try {
        client.tagged.d("GraphQl query: " + query.name())
        val apolloResponse = client.createApolloClient(15).query(query).execute()
        val firstError = apolloResponse.errors?.firstOrNull()
        val operation = apolloResponse.operation
        // Errors win over data: a reply carrying both counts as failed, and only the first error's
        // message is kept.
        if (firstError != null) {
            val message = firstError.message
            client.tagged.e("GraphQl error: " + operation.name() + ": " + message)
            Response.Error(Exception(message))
        } else {
            val data = apolloResponse.data
            if (data != null) {
                client.tagged.d(
                    "GraphQl success: " + operation.name() + " with data: " + data.toString().take(100)
                )
                Response.Success(data)
            } else {
                client.tagged.e("GraphQl error: " + operation.name() + ": No data and no errors")
                // This exception has no message, so the failure log below prints null as the
                // reason.
                Response.Error(Exception())
            }
        }
    } catch (e: ApolloException) {
        client.tagged.e("Apollo error: " + query.name() + ": " + e.message)
        Response.Error(e)
    }
    when (response) {
        is Response.Error -> {
            logger.i("🔥 CFC Feedback failed to load with error: " + response.exception.message)
            pageState.value = PageState.LoadError
        }

        is Response.Success -> {
            // Null when findCfcV3 or its fixes is null; an empty fixes list still loads, with no
            // fixes.
            val fixes = response.value.findCfcV3?.fixes?.map { it.fixesFragment.toInternalFix() }
            if (fixes != null) {
                val newCosts = CFCCosts(fixes)
                pageState.value = PageState.Loaded(
                    newCosts, PageState.FeedbackStage.ASK_IF_REPAIRED
                )
            } else {
                logger.i("🔥🔥🔥 CFC Feedback CFC decode failed for cache id: $cacheId")
                pageState.value = PageState.LoadError
            }
        }
    }
}
