// Part of the app's backend stand-in (see Backend.kt): feedback on a repair-cost estimate. An
// estimate that RequestCfcV3 gave the user is found again by its cache id, and the user's rating of
// it (how well the fix worked, how the cost compared) is kept on it.
package stubs.backend

val feedbackGraphQlOperations: Map<String, GraphQlCall.() -> Map<String, Any?>> = mapOf(
    "FindCFC" to {
        @Suppress("UNCHECKED_CAST")
        val id = ((variables["input"] as Map<String, Any?>)["id"] as Number).toInt()
        mapOf("findCfcV3" to mapOf("cfcId" to id, "fixes" to ownCfcCache(id).fixes))
    },
    "RateCFC" to {
        @Suppress("UNCHECKED_CAST")
        val params = (variables["input"] as Map<String, Any?>)["params"] as Map<String, Any?>
        val id = (params["cfcId"] as Number).toInt()
        ownCfcCache(id).apply {
            fixAccuracy = (params["fixAccuracy"] as Number).toInt()
            costAccuracy = (params["costAccuracy"] as Number).toInt()
        }
        mapOf("rateCfc" to mapOf("ratingResponse" to mapOf("cfcCacheId" to id)))
    },
)

private fun GraphQlCall.ownCfcCache(id: Int): BackendState.CfcCache {
    val user = user ?: throw BackendError("Not authenticated")
    return state.cfcCaches.getOrNull(id - 1)?.takeIf { it.userId == user.id } ?: throw BackendError("No repair costs $id")
}
