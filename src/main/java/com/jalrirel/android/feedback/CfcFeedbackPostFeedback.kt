/*
 * Sends the user's repair and cost ratings for one cache as a GraphQL mutation, folds the outcome
 * into a Response, and then reacts to it. The Apollo call ends in one of three ways: a reported
 * error, returned data, or neither; a thrown ApolloException also becomes an error. On error the
 * shared page state switches to PostingFailed and the screen stays open. On success both ratings
 * are logged and sent to analytics, and then exit is called. Both IntStates are read when the
 * mutation is built and read again when success is reported.
 */
package com.jalrirel.android.feedback

import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import com.apollographql.apollo.exception.ApolloException
import com.jalrirel.android.api.graphql.GraphQlClient
import com.jalrirel.android.framework.Response
import com.jalrirel.android.graphqlapi.internal.RateCFCMutation
import com.jalrirel.android.graphqlapi.internal.type.RateCfcInput
import com.jalrirel.android.graphqlapi.internal.type.RateCfcParamsInput
import com.jalrirel.android.logger.Logger
import kotlinx.coroutines.CoroutineScope

internal suspend fun CoroutineScope.postCfcFeedback(
    cacheId: Int,
    rating: MutableIntState,
    logger: Logger,
    exit: () -> Unit,
    costRatingDelegate: MutableIntState,
    graphQlClientDelegate: Lazy<GraphQlClient>,
    pageStateDelegate: MutableState<PageState>,
    mixpanelDelegate: Lazy<Mixpanel>,
) {
    // The mutation captures the current rating values, so later changes to either state do not
    // alter what is sent.
    val mutation = RateCFCMutation(
        rateCfcInput = RateCfcInput(
            rateCfcParams = RateCfcParamsInput(
                id = cacheId,
                fixAccuracy = rating.intValue,
                costAccuracy = costRatingDelegate.intValue,
            )
        )
    )
    val client = graphQlClientDelegate.value

    val response: Response<RateCFCMutation.Data> = try {
        client.tagged.d("GraphQl mutation: ${mutation.name()}")
        val apolloResponse = client.createApolloClient(15).mutation(mutation).execute()
        // Errors reported in the response take precedence over returned data.
        val error = apolloResponse.errors?.firstOrNull()
        if (error != null) {
            client.tagged.e("GraphQl error: ${apolloResponse.operation.name()}: ${error.message}")
            Response.Error(Exception(error.message))
        } else {
            val data = apolloResponse.data
            if (data != null) {
                client.tagged.d(
                    "GraphQl success: ${apolloResponse.operation.name()} with data: ${data.toString().take(100)}"
                )
                Response.Success(data)
            } else {
                client.tagged.e("GraphQl error: ${apolloResponse.operation.name()}: No data and no errors")
                // A bare Exception has a null message, so the failure log below prints null for
                // this case.
                Response.Error(Exception())
            }
        }
    } catch (e: ApolloException) {
        client.tagged.e("Apollo error: ${mutation.name()}: ${e.message}")
        Response.Error(e)
    }

    when (response) {
        is Response.Error -> {
            logger.i("🔥 CFC Feedback postFeedback error: ${response.exception.message}")
            // Only the failure path writes the page state; success leaves it unchanged and calls
            // exit instead.
            pageStateDelegate.value = PageState.PostingFailed
        }

        is Response.Success -> {
            val fixAccuracyLog = "fix accuracy: ${rating.intValue}, "
            val costAccuracyLog = "cost accuracy: ${costRatingDelegate.intValue}"

            logger.i("✅ Posted CFC rating successfully: $fixAccuracyLog$costAccuracyLog")
            mixpanelDelegate.value.cfcFeedbackRepairRating(rating.intValue)
            mixpanelDelegate.value.cfcFeedbackCostAccuracy(costRatingDelegate.intValue)

            exit()
        }
    }
}
