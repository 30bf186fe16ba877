// Part of the app's backend stand-in (see Backend.kt): what background scans ask of the server. The
// user's sensors that the server knows, the last time a sensor was seen (the newest pull event made
// with a sensor), a vehicle's DTC instruction kits, the burst scan configuration it hands out and the
// burst results sent to it.
package stubs.backend

import com.squareup.moshi.Moshi

val backgroundRestRoutes: Map<String, RestCall.() -> Reply> = mapOf(
    "GET /api/v2/sensors" to {
        val user = backgroundUser()
        paged(state.sensors.filter { it.userId == user.id && it.userId == params["user_id"]?.toIntOrNull() }.map {
            mapOf("id" to it.id, "name" to it.name, "code" to it.code, "user_id" to it.userId,
                "device_unique_id" to it.deviceUniqueId, "mac_address" to it.macAddress, "discovered_at" to it.discoveredAt)
        })
    },
    // pull_events?page=1&per_page=1&order[pull_time]=desc with sensor_id=, or vehicle_vin= and has_sensor=true
    "GET /api/v2/pull_events" to {
        val user = backgroundUser()
        val events = state.pullEvents.filter { it.userId == user.id }
            .filter { event -> params["sensor_id"]?.let { state.sensorOf(event)?.toString() == it } ?: true }
            .filter { event -> params["vehicle_vin"]?.let { event.vin == it } ?: true }
            .filter { params["has_sensor"] != "true" || state.sensorOf(it) != null }
            .sortedByDescending { it.event["pull_time"] as String? }
        val perPage = params["per_page"]?.toInt() ?: events.size.coerceAtLeast(1)
        val page = params["page"]?.toInt() ?: 1
        paged(events.drop((page - 1) * perPage).take(perPage).map { it.event + ("vehicle_vin" to it.vin) + ("sensor_id" to state.sensorOf(it)) }, page, perPage, events.size)
    },
    "GET /api/v2/vehicles/{vin}/instruction_kit" to {
        backgroundUser()
        Reply(200, mapOf("status" to "FOUND", "data" to mapOf("dtc_kits" to state.instructionKits[params["vin"]].orEmpty())))
    },
    "GET /api/scan_config" to {
        backgroundUser()
        Reply(200, mapOf("status" to "FOUND", "data" to state.scanConfig))
    },
    "POST /api/pid_burst_result" to {
        backgroundUser()
        @Suppress("UNCHECKED_CAST")
        val result = json.fromJson(body) as? Map<String, Any?> ?: throw BackendError("The body is not a JSON object")
        state.burstResults += result["pid_burst_result"] as? Map<String, Any?> ?: throw BackendError("pid_burst_result is missing")
        Reply(201, mapOf("status" to "CREATED"))
    },
)

private val json = Moshi.Builder().build().adapter(Any::class.java)

private fun RestCall.backgroundUser(): BackendState.User =
    state.userOfToken(token) ?: throw BackendError("Not authenticated", 401, "not_authenticated")

private fun paged(items: List<Any?>, page: Int = 1, perPage: Int = items.size.coerceAtLeast(1), total: Int = items.size) =
    Reply(200, mapOf(
        "status" to if (items.isEmpty()) "NONE_FOUND" else "FOUND",
        "data" to items,
        "pagination" to mapOf("current_page" to page, "per_page" to perPage, "total_pages" to (total + perPage - 1) / perPage,
            "total_entries" to total, "next_page" to null),
    ))
