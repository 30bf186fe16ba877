// Part of the app's backend stand-in (see Backend.kt): the scans a sensor uploads. A scan becomes a
// pull event whose issues are the trouble codes it carried; the rest of the event is what was sent.
package stubs.backend

import com.squareup.moshi.Moshi

val sensorRestRoutes: Map<String, RestCall.() -> Reply> = mapOf(
    "POST /api/v2/pull_events" to {
        val user = state.userOfToken(token) ?: throw BackendError("Not authenticated", 401, "not_authenticated")
        val request = parse(body)["pull_event"] as? Map<String, Any?> ?: throw BackendError("pull_event is missing")
        val event = pullEvent(state.pullEvents.size + 1, request)
        state.addPullEvent(BackendState.PullEvent(user.id, request["vehicle_vin"] as String?, event))
        Reply(201, mapOf("status" to "CREATED", "data" to event))
    },
)

private val json = Moshi.Builder().build().adapter(Any::class.java)

@Suppress("UNCHECKED_CAST")
private fun parse(body: String): Map<String, Any?> =
    json.fromJson(body) as? Map<String, Any?> ?: throw BackendError("The body is not a JSON object")

/** JSON numbers arrive as doubles; whole ones go back as integers. */
private fun whole(value: Any?): Any? = (value as? Double)?.takeIf { it % 1.0 == 0.0 }?.toLong() ?: value

@Suppress("UNCHECKED_CAST")
private fun codes(request: Map<String, Any?>, name: String): List<String> =
    (request[name] as? List<Map<String, Any?>>).orEmpty().mapNotNull { it["code"] as String? }

/** Stored codes weigh more than pending ones, and more again while the check-engine light is on. */
internal fun pullEvent(id: Int, request: Map<String, Any?>): Map<String, Any?> {
    val celOn = request["cel_on"] == true
    val stored = codes(request, "stored_dtcs").map { it to "stored" }
    val pending = codes(request, "pending_dtcs").map { it to "pending" }
    val issues = (stored + pending).mapIndexed { index, (code, state) ->
        mapOf(
            "id" to id * 100 + index + 1,
            "issue_type" to "dtc",
            "title" to code,
            "severity" to if (state == "pending") 1 else if (celOn) 3 else 2,
            "state" to "detected",
            "simple_description" to null,
            "advanced_description" to null,
            "primary_video" to null,
            "resource_links" to emptyList<Any>(),
            "causes" to emptyList<Any>(),
            "consequences" to emptyList<Any>(),
            "commonality" to null,
            "module_type" to "engine",
            "dtc_type" to state,
            "code" to code,
        )
    }
    return mapOf(
        "id" to id,
        "pull_time" to request["pull_time"],
        "cel_on" to celOn,
        "sensor_id" to whole(request["sensor_id"]),
        "background" to (request["background"] == true),
        "cleared_codes" to request["cleared_codes"],
        "issues" to issues,
        "battery_voltage" to request["battery_voltage"],
        "secondary_air_status" to request["secondary_air_status"],
        "loop_status" to request["loop_status"],
        "emission_test_results" to request["emission_test_results"],
        "km_since_cleared" to whole(request["km_since_cleared"]),
        "km_with_cel_on" to whole(request["km_with_cel_on"]),
    )
}
