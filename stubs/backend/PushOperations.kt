// Part of the app's backend stand-in (see Backend.kt): the pushes the server sent a user; the app
// reports a push's new state (opened on a tap) with the time it happened.
package stubs.backend

import com.squareup.moshi.Moshi

val pushRestRoutes: Map<String, RestCall.() -> Reply> = mapOf(
    "PUT /api/v2/push_notifications/{id}" to {
        val user = state.userOfToken(token) ?: throw BackendError("Not authenticated", 401, "not_authenticated")
        val id = params.getValue("id").toIntOrNull()
        val push = state.pushes.firstOrNull { it["id"] == id && it["user_id"] == user.id }
            ?: throw BackendError("No push notification $id", 404, "not_found")
        @Suppress("UNCHECKED_CAST")
        val sent = runCatching { Moshi.Builder().build().adapter(Any::class.java).fromJson(body) as Map<String, Any?> }
            .getOrNull()?.get("push_notification") as? Map<String, Any?> ?: throw BackendError("push_notification is missing")
        val newState = sent["state"] as? String ?: throw BackendError("state is missing", 422, "invalid")
        push["state"] = newState
        push["interaction_time"] = sent["timestamp"]
        println("[backend] push $id of ${user.email} marked $newState")
        Reply(200, mapOf("status" to "FOUND", "data" to push))
    },
)
