package com.jalrirel.android.feedback

import com.jalrirel.android.api.graphql.GraphQlClient
import com.jalrirel.android.cfc.models.CFCCosts
import com.jalrirel.android.cfc.models.toInternalFix
import com.jalrirel.android.graphqlapi.internal.FindCFCQuery
import com.jalrirel.android.graphqlapi.internal.RateCFCMutation
import com.jalrirel.android.graphqlapi.internal.type.FindCfcV3Input
import com.jalrirel.android.graphqlapi.internal.type.RateCfcInput
import com.jalrirel.android.graphqlapi.internal.type.RateCfcParamsInput

/**
 * The repair-cost estimate cached under [cacheId] (GraphQL FindCFC). Throws when the server answers
 * with an error or without fixes.
 */
internal suspend fun GraphQlClient.loadCfcCache(cacheId: Int): CFCCosts {
    val response = createApolloClient(15).query(FindCFCQuery(FindCfcV3Input(id = cacheId))).execute()
    response.errors?.firstOrNull()?.let { throw Exception(it.message) }
    val fixes = response.data?.findCfcV3?.fixes ?: throw Exception("no repair costs for cache $cacheId")
    return CFCCosts(fixes.map { it.fixesFragment.toInternalFix() })
}

/** Rates the estimate cached under [cacheId] (GraphQL RateCFC). Throws when the server does not take it. */
internal suspend fun GraphQlClient.postFeedback(cacheId: Int, fixAccuracy: Int, costAccuracy: Int) {
    val response = createApolloClient(15)
        .mutation(RateCFCMutation(RateCfcInput(params = RateCfcParamsInput(cacheId, fixAccuracy, costAccuracy))))
        .execute()
    response.errors?.firstOrNull()?.let { throw Exception(it.message) }
    response.data?.rateCfc ?: throw Exception("rating for cache $cacheId not taken")
}
