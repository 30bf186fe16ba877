// Part of the app's backend stand-in for the tests and the start (see Backend.kt): the main
// screen's REST endpoints. A vehicle's maintenance timeline is the server's schedule for it
// (BackendState.timelines, set the way the server's schedule data would be); action items are the
// to-dos the server raises for a user (BackendState.actionItems), listed and marked by the app.
// With the services' data loaded (ServiceData.kt), a vehicle with no timeline set gets the one that
// its maker's schedule gives around its mileage.
package stubs.backend

val mainRestRoutes: Map<String, RestCall.() -> Reply> = mapOf(
    "GET /api/v2/vehicles/{vehicle_id}/timeline_items" to {
        val user = mainUser()
        val vehicleId = params.getValue("vehicle_id").toIntOrNull() ?: throw BackendError("No vehicle", 404, "not_found")
        val vehicle = state.vehicles.firstOrNull { it.id == vehicleId && it.userId == user.id }
            ?: throw BackendError("No vehicle $vehicleId", 404, "not_found")
        val items = state.timelines[vehicleId] ?: state.services?.timeline(vehicle, state.predictedMileage(vehicle.vin)).orEmpty()
        Reply(200, mapOf("status" to if (items.isEmpty()) "NONE_FOUND" else "FOUND", "data" to items))
    },
    "GET /api/v2/action_items" to {
        val user = mainUser()
        val perPage = params["per_page"]?.toInt() ?: 50
        val page = params["page"]?.toInt() ?: 1
        val own = state.actionItems.filter { it.userId == user.id }.drop((page - 1) * perPage).take(perPage)
        Reply(200, mapOf("status" to if (own.isEmpty()) "NONE_FOUND" else "FOUND", "data" to own.map { actionItemJson(it) }))
    },
    "PUT /api/v2/action_items/{id}" to {
        val user = mainUser()
        val id = params.getValue("id").toIntOrNull()
        val item = state.actionItems.firstOrNull { it.id == id && it.userId == user.id }
            ?: throw BackendError("No action item $id", 404, "not_found")
        @Suppress("UNCHECKED_CAST")
        val sent = runCatching { com.squareup.moshi.Moshi.Builder().build().adapter(Any::class.java).fromJson(body) as Map<String, Any?> }
            .getOrNull()?.get("action_item") as? Map<String, Any?> ?: throw BackendError("action_item is missing")
        val newState = sent["state"] as? String
        if (newState !in ACTION_ITEM_STATES) throw BackendError("Unknown state $newState", 422, "invalid")
        item.state = newState!!
        Reply(200, mapOf("status" to "UPDATED", "data" to actionItemJson(item)))
    },
)

private val ACTION_ITEM_STATES = setOf("incomplete", "complete", "dismissed", "archived")

private fun actionItemJson(item: BackendState.ActionItem) = mapOf(
    "id" to item.id, "state" to item.state, "type_of" to item.typeOf, "vehicle_id" to item.vehicleId,
    "title" to item.title, "message" to item.message,
)

private fun RestCall.mainUser(): BackendState.User =
    state.userOfToken(token) ?: throw BackendError("Not authenticated", 401, "not_authenticated")
