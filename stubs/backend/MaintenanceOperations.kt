// Part of the app's backend stand-in (see Backend.kt): the maintenance endpoints. A vehicle's logbook
// lists the scans its owner uploaded and the service logs the owner wrote; wear items (tire treads,
// oil changes, battery replacements and resting voltages, wipers) are kept as sent, with the health
// the server works out from them: tread depth against a new tire's, miles left to the next oil change
// at the vehicle's latest mileage, battery age, resting voltage and wiper age.
package stubs.backend

import java.time.Instant
import java.time.LocalDate
import java.time.ZoneOffset
import java.time.temporal.ChronoUnit

val maintenanceGraphQlOperations: Map<String, GraphQlCall.() -> Map<String, Any?>> = mapOf(
    "Logbook_Get" to {
        val vehicle = ownVehicle((variables["vehicleId"] as Number).toInt())
        val scans = state.pullEvents.withIndex().filter { (_, it) -> it.userId == vehicle.userId && it.vin == vehicle.vin }
            .map { (index, it) ->
                val occurredAt = it.event["pull_time"]
                @Suppress("UNCHECKED_CAST")
                val codes = (it.event["issues"] as List<Map<String, Any?>>).map { issue -> issue["code"] }
                logbookItem(index + 1, "scan", occurredAt, count = 1) +
                    ("scan" to mapOf("codes" to codes, "occurredAt" to occurredAt, "scanGeneration" to "legacy", "scanId" to index + 1))
            }
        val logs = state.customLogs.filter { it.vehicleId == vehicle.id }.map {
            logbookItem(LOG_ITEM_IDS + it.id, "custom_log", it.fields["occurredAt"]) + ("customLog" to customLog(it))
        }
        mapOf("getLogbooks" to scans + logs + state.codesCleared.filter { it.vehicleId == vehicle.id }.map(::codesClearedItem))
    },
    "Logbook_CreateCustom" to {
        val input = variables.obj("input")
        val vehicle = ownVehicle((input["vehicleId"] as Number).toInt())
        val log = BackendState.CustomLog((state.customLogs.maxOfOrNull { it.id } ?: 0) + 1, vehicle.id, logFields(input.obj("log")))
        state.customLogs += log
        mapOf("createCustomLog" to customLog(log))
    },
    "Logbook_UpdateCustom" to {
        val input = variables.obj("input")
        val sent = input.obj("log")
        val log = ownLog((sent["id"] as Number).toInt())
        log.fields = logFields(sent)
        mapOf("updateCustomLog" to customLog(log))
    },
    "Logbook_DeleteCustom" to {
        val log = ownLog((variables.obj("input")["logId"] as Number).toInt())
        state.customLogs.remove(log)
        mapOf("deleteLog" to mapOf("logId" to log.id))
    },
)

val maintenanceRestRoutes: Map<String, RestCall.() -> Reply> = mapOf(
    "GET /api/v2/tire_tread_wears" to { listed("tire_tread_wears") },
    "POST /api/v2/tire_tread_wears" to {
        val sent = wearRequest("tire_tread_wear")
        val value = (sent["value"] as Number).toDouble()
        val percent = ((value - MIN_TREAD_INCHES) / (NEW_TREAD_INCHES - MIN_TREAD_INCHES) * 100).toInt().coerceIn(0, 100)
        created("tire_tread_wears", mapOf(
            "vehicle_vin" to sent["vehicle_vin"], "value" to value, "measured_at" to sent["measured_at"],
            "tire_position" to (sent["tire_position"] as Number).toInt(), "health" to mapOf("color" to null, "percent" to percent),
        ))
    },
    "GET /api/v2/oil_replacements" to { listed("oil_replacements") },
    "POST /api/v2/oil_replacements" to {
        val sent = wearRequest("oil_replacement")
        val vin = sent["vehicle_vin"] as String
        val interval = (sent["mileage_interval"] as Number).toInt()
        val next = (sent["mileage_replaced"] as Number).toInt() + interval
        val left = next - (state.predictedMileage(vin) ?: (sent["mileage_replaced"] as Number).toInt())
        created("oil_replacements", mapOf(
            "id" to state.wearItems["oil_replacements"].orEmpty().size + 1, "vehicle_vin" to vin,
            "reported_at" to sent["reported_at"], "mileage_interval" to interval,
            "health_color" to if (left <= 0) "red" else if (left < interval / 5) "yellow" else "green",
            "next_replacement_expected_miles" to next,
        ))
    },
    "GET /api/v2/vehicles/{vin}/battery_health" to {
        val vin = ownVin(params.getValue("vin"))
        fun latest(kind: String, time: String) =
            state.wearItems[kind].orEmpty().filter { it["vehicle_vin"] == vin }.maxByOrNull { it[time] as String }
        Reply(200, mapOf("status" to "FOUND", "data" to mapOf(
            "replacement" to latest("battery_replacements", "reported_at"),
            "resting_voltage" to latest("battery_resting_voltages", "measured_at"),
        )))
    },
    "POST /api/v2/battery_replacements" to {
        val sent = wearRequest("battery_replacement")
        val replacedAt = LocalDate.parse(sent["replaced_at"] as String)
        val years = ChronoUnit.YEARS.between(replacedAt, LocalDate.now(ZoneOffset.UTC))
        created("battery_replacements", mapOf(
            "vehicle_vin" to sent["vehicle_vin"], "reported_at" to sent["reported_at"], "replaced_at" to replacedAt.toString(),
            "health_color" to if (years < 3) "green" else if (years < BATTERY_LIFE_YEARS) "yellow" else "red",
            "next_replacement_expected_at" to replacedAt.plusYears(BATTERY_LIFE_YEARS).toString(),
        ))
    },
    "POST /api/v2/battery_resting_voltages" to {
        val sent = wearRequest("battery_resting_voltage")
        val voltage = (sent["voltage"] as Number).toDouble()
        created("battery_resting_voltages", mapOf(
            "vehicle_vin" to sent["vehicle_vin"], "measured_at" to sent["measured_at"], "voltage" to voltage,
            "health_color" to if (voltage >= 12.4) "green" else if (voltage >= 12.2) "yellow" else "red",
        ))
    },
    "GET /api/v2/wiper_replacements" to { listed("wiper_replacements") },
    "POST /api/v2/wiper_replacements" to {
        val sent = wearRequest("wiper_replacement")
        val replacedAt = Instant.parse(sent["replaced_at"] as String).atZone(ZoneOffset.UTC).toLocalDate()
        val next = replacedAt.plusMonths(WIPER_LIFE_MONTHS)
        val today = LocalDate.now(ZoneOffset.UTC)
        val wipers = state.wearItems.getOrPut("wiper_replacements") { mutableListOf() }
        // A new wiper at a position replaces the one recorded there.
        wipers.removeAll { it["vehicle_vin"] == sent["vehicle_vin"] && it["position"] == sent["position"] }
        created("wiper_replacements", mapOf(
            "id" to "wiper-${(wipers.size + 1)}-${sent["position"]}", "vehicle_vin" to sent["vehicle_vin"],
            "reported_at" to sent["reported_at"], "replaced_at" to replacedAt.toString(), "position" to sent["position"],
            "health_color" to if (today < next.minusDays(30)) "green" else if (today < next) "yellow" else "red",
            "next_replacement_expected_at" to next.toString(),
        ))
    },
    "DELETE /api/v2/wiper_replacements/{id}" to {
        val vin = ownVin(params["vehicle_vin"].orEmpty())
        val wipers = state.wearItems["wiper_replacements"].orEmpty()
        val wiper = wipers.firstOrNull { it["id"] == params["id"] && it["vehicle_vin"] == vin }
            ?: throw BackendError("No wiper ${params["id"]}", 404, "not_found")
        state.wearItems.getValue("wiper_replacements").remove(wiper)
        Reply(200, mapOf("status" to "DELETED", "data" to wiper))
    },
)

private const val LOG_ITEM_IDS = 100_000
private const val NEW_TREAD_INCHES = 10.0 / 32
private const val MIN_TREAD_INCHES = 2.0 / 32
private const val BATTERY_LIFE_YEARS = 4L
private const val WIPER_LIFE_MONTHS = 6L

private fun logbookItem(id: Int, type: String, startDate: Any?, count: Int = 0): Map<String, Any?> = mapOf(
    "__typename" to "LogbookItem", "id" to id, "itemType" to type, "startDate" to startDate, "endDate" to null,
    "count" to count, "customLog" to null, "scan" to null,
)

private fun customLog(log: BackendState.CustomLog): Map<String, Any?> = mapOf(
    "__typename" to "CustomLog", "id" to log.id, "kind" to log.fields["kind"], "notes" to log.fields["notes"],
    "occurredAt" to log.fields["occurredAt"], "serviceTypes" to log.fields["serviceTypes"], "url" to null, "mimeType" to null,
    "cost" to (log.fields["cost"] as Map<*, *>?)?.let { mapOf("__typename" to "Money", "amount" to it["amount"], "currency" to it["currency"]) },
)

private fun logFields(sent: Map<String, Any?>): Map<String, Any?> {
    if ((sent["kind"] as String?).isNullOrBlank()) throw BackendError("kind is missing")
    return sent.filterKeys { it in setOf("kind", "occurredAt", "notes", "cost", "serviceTypes", "image", "mimeType") }
}

private fun GraphQlCall.ownVehicle(id: Int): BackendState.Vehicle {
    val user = user ?: throw BackendError("Not authenticated")
    return state.vehicles.firstOrNull { it.id == id && it.userId == user.id } ?: throw BackendError("No vehicle $id")
}

private fun GraphQlCall.ownLog(id: Int): BackendState.CustomLog =
    state.customLogs.firstOrNull { it.id == id }?.also { ownVehicle(it.vehicleId) } ?: throw BackendError("No log $id")

private fun RestCall.ownVin(vin: String): String {
    val user = state.userOfToken(token) ?: throw BackendError("Not authenticated", 401, "not_authenticated")
    if (state.vehicles.none { it.userId == user.id && it.vin == vin }) throw BackendError("No vehicle $vin", 404, "not_found")
    return vin
}

/** The wear-item record sent under [name], for one of the user's own vehicles. */
@Suppress("UNCHECKED_CAST")
private fun RestCall.wearRequest(name: String): Map<String, Any?> {
    val body = runCatching { com.squareup.moshi.Moshi.Builder().build().adapter(Any::class.java).fromJson(body) as Map<String, Any?> }
        .getOrNull() ?: throw BackendError("The body is no JSON object")
    val sent = body[name] as? Map<String, Any?> ?: throw BackendError("$name is missing")
    ownVin(sent["vehicle_vin"] as? String ?: throw BackendError("vehicle_vin is missing"))
    return sent
}

private fun RestCall.created(kind: String, record: Map<String, Any?>): Reply {
    state.wearItems.getOrPut(kind) { mutableListOf() } += record
    return Reply(201, mapOf("status" to "CREATED", "data" to record))
}

private fun RestCall.listed(kind: String): Reply {
    val vin = ownVin(params["vehicle_vin"].orEmpty())
    val records = state.wearItems[kind].orEmpty().filter { it["vehicle_vin"] == vin }.reversed()
    return Reply(200, mapOf("status" to if (records.isEmpty()) "NONE_FOUND" else "FOUND", "data" to records))
}
