// Part of the app's backend stand-in (see Backend.kt): the backend's own subscriptions (activation
// codes, winback, Google Play purchases reported by the app, Upsellery's charge to the payment on
// file). It is a licence check with no codes, no payment method on file and no purchase record, so
// it grants nothing: a user's list stays empty and their state (uso) stays as it is.
package stubs.backend

import com.squareup.moshi.Moshi

val premiumGraphQlOperations: Map<String, GraphQlCall.() -> Map<String, Any?>> = mapOf(
    "UpselleryActivation" to {
        val params = variables.obj("input").obj("params")
        val user = user ?: throw BackendError("Not authenticated")
        if (params["uuid"] != user.universalUuid) throw BackendError("Not permitted")
        mapOf("sendUsoActivation" to mapOf(
            "user" to userFragment(user), "uso" to user.uso, "result" to "failed",
            "details" to "No payment method on file",
        ))
    },
    "LogAndroidTransaction" to {
        val order = variables.obj("input").obj("params")["transactionId"]
        throw BackendError("No purchase record for order $order")
    },
)

val premiumRestRoutes: Map<String, RestCall.() -> Reply> = mapOf(
    "GET /api/v2/subscriptions" to {
        ownUser(params["user_id"])
        Reply(200, mapOf(
            "status" to "FOUND",
            "data" to emptyList<Any>(),
            "pagination" to mapOf("current_page" to 1, "per_page" to 25, "total_pages" to 1, "total_entries" to 0,
                "next_page" to null),
        ))
    },
    "POST /api/v2/subscriptions" to {
        val request = (json.fromJson(body) as? Map<*, *>)?.get("subscription") as? Map<*, *>
            ?: throw BackendError("subscription is missing")
        ownUser((request["user_id"] as? Double)?.toInt()?.toString())
        when (request["source"]) {
            "external" -> throw BackendError("No such activation code: ${request["activation_code"]}", 404, "not_found")
            "braintree" -> throw BackendError("No payment method on file for a winback", 422, "unprocessable")
            else -> throw BackendError("No purchase record for order ${request["order_id"]}", 422, "unprocessable")
        }
    },
)

private val json = Moshi.Builder().build().adapter(Any::class.java)

/** The signed-in user, who may only ask about themselves. */
private fun RestCall.ownUser(userId: String?) {
    val user = state.userOfToken(token) ?: throw BackendError("Not authenticated", 401, "not_authenticated")
    if (userId != user.id.toString()) throw BackendError("Not your subscriptions", 403, "forbidden")
}
