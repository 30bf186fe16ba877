// Part of the app's backend stand-in for the tests and the start (see Backend.kt): the vehicle
// services. Recall alerts are the campaigns that the server's recall feed raised for a vehicle
// (BackendState.recallAlerts, set the way that feed would); the app lists them and marks them seen.
// A vehicle's value comes from the market prices known for its VIN (BackendState.marketPrices, the
// pricing service's data) and needs a known mileage, as the server's valuation does. A history
// report lists the records that the history provider holds for the VIN (BackendState.historyRecords);
// an odometer that reads less than the highest mileage on record (readings and history) is a fraud.
// With the services' data loaded (ServiceData.kt), its campaigns raise recall alerts, and a VIN that
// has no market prices is valued from its model's prices for its year and mileage.
package stubs.backend

val servicesGraphQlOperations: Map<String, GraphQlCall.() -> Map<String, Any?>> = mapOf(
    "GetFraudDetection" to {
        val caller = user ?: throw BackendError("Not authenticated")
        val vehicleId = (variables["vehicleId"] as? Number)?.toInt()
        val odometer = (variables["odometer"] as? Number)?.toInt() ?: throw BackendError("odometer is missing")
        val vehicle = state.vehicles.firstOrNull { it.id == vehicleId && it.userId == caller.id }
            ?: throw BackendError("No vehicle $vehicleId")
        // the highest mileage on record: the readings sent for the VIN and those in its history records
        val onRecord = state.mileages.filter { it.vin == vehicle.vin }.map { it.value } +
            state.historyRecords[vehicle.vin].orEmpty().mapNotNull { (_, fields) ->
                listOf("odometerReading", "milage", "vehicleMileage").firstNotNullOfOrNull { (fields[it] as? String)?.toIntOrNull() }
            }
        val highest = onRecord.maxOrNull()
        val fraud = highest != null && odometer < highest
        mapOf("getFraudDetection" to mapOf(
            "fraud" to fraud, "mileage" to highest,
            "reason" to if (fraud) "The odometer reads $odometer, less than the $highest on record" else null,
        ))
    },
    "VehicleHistoryReport" to {
        val caller = user ?: throw BackendError("Not authenticated")
        val vehicleId = (variables["vehicleId"] as? Number)?.toInt()
        val vehicle = state.vehicles.firstOrNull { it.id == vehicleId && it.userId == caller.id }
            ?: throw BackendError("No vehicle $vehicleId")
        val records = state.historyRecords[vehicle.vin].orEmpty()
        mapOf("vehicleHistoryReport" to mapOf(
            "year" to vehicle.year?.toString(), "vin" to vehicle.vin, "make" to null, "model" to null, "madeIn" to null,
            "engine" to null, "date" to java.time.LocalDate.now().toString(),
        ) + HISTORY_KINDS.associateWith { kind -> records.filter { it.first == kind }.map { it.second } })
    },
    "VehicleValue_Get" to {
        val caller = user ?: throw BackendError("Not authenticated")
        val vehicleId = (variables.obj("input")["vehicleId"] as? Number)?.toInt()
        val vehicle = state.vehicles.firstOrNull { it.id == vehicleId && it.userId == caller.id }
            ?: throw BackendError("No vehicle $vehicleId")
        val mileage = state.predictedMileage(vehicle.vin)
        val prices = state.marketPrices[vehicle.vin] ?: mileage?.let { state.services?.value(vehicle, it) }
        val value = if (prices == null || mileage == null) null else mapOf(
            "aboveAveragePrice" to money(prices.third), "averagePrice" to money(prices.second),
            "belowAveragePrice" to money(prices.first),
        )
        mapOf("getAiVehicleValue" to mapOf("vehicleValue" to value))
    },
)

val servicesRestRoutes: Map<String, RestCall.() -> Reply> = mapOf(
    "GET /api/v2/vehicles/{vehicle_id}/recall_alerts" to {
        val user = servicesUser()
        val vehicleId = params.getValue("vehicle_id").toIntOrNull()
        if (state.vehicles.none { it.id == vehicleId && it.userId == user.id }) throw BackendError("No vehicle $vehicleId", 404, "not_found")
        val alerts = state.recallAlerts.filter { it.vehicleId == vehicleId }
        Reply(200, mapOf("status" to if (alerts.isEmpty()) "NONE_FOUND" else "FOUND", "data" to alerts.map { recallJson(it) }))
    },
    "PUT /api/v2/recall_alerts/{id}" to {
        val user = servicesUser()
        val id = params.getValue("id").toIntOrNull()
        val alert = state.recallAlerts.firstOrNull { a -> a.id == id && state.vehicles.any { it.id == a.vehicleId && it.userId == user.id } }
            ?: throw BackendError("No recall alert $id", 404, "not_found")
        @Suppress("UNCHECKED_CAST")
        val sent = runCatching { com.squareup.moshi.Moshi.Builder().build().adapter(Any::class.java).fromJson(body) as Map<String, Any?> }
            .getOrNull()?.get("recall_alert") as? Map<String, Any?> ?: throw BackendError("recall_alert is missing")
        val newState = sent["state"] as? String
        if (newState != "seen" && newState != "unseen") throw BackendError("Unknown state $newState", 422, "invalid")
        alert.state = newState
        Reply(200, mapOf("status" to "UPDATED", "data" to recallJson(alert)))
    },
)

/** The kinds of record a history report lists, as the report names its lists. */
private val HISTORY_KINDS = listOf("thefts", "salvage", "sales", "accidents", "titles", "jsi", "checks")

private fun money(amount: Double) = mapOf("__typename" to "Money", "amount" to amount, "currency" to "USD")

private fun recallJson(alert: BackendState.RecallAlert) = mapOf(
    "id" to alert.id, "state" to alert.state,
    "recall" to mapOf("date" to alert.date, "data" to alert.data),
)

private fun RestCall.servicesUser(): BackendState.User =
    state.userOfToken(token) ?: throw BackendError("Not authenticated", 401, "not_authenticated")
