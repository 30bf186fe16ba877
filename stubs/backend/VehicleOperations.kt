// Part of the app's backend stand-in for the tests and the start (see Backend.kt): the vehicle and
// mileage endpoints. A VIN is checked (length, letters, check digit) and decoded: the model year
// from its tenth character, the make from its maker code (WMI) in a small year/make/model/
// sub-model/engine catalogue, the reference data a decoding service holds. Model, sub-model and
// engine stay open for the user to choose. Vehicles and mileage readings are kept per user.
package stubs.backend

val vehicleGraphQlOperations: Map<String, GraphQlCall.() -> Map<String, Any?>> = mapOf(
    "CreateVehicle" to { mapOf("createVehicle" to mapOf("vehicle" to vehicleFragment(createVehicle(input("input"))))) },
    "GetVehicles" to {
        val id = variables["getVehiclesId"] as Number?
        mapOf("getVehicles" to ownVehicles().filter { id == null || it.id == id.toInt() }.map { vehicleFragment(it) })
    },
    "UpdateVehicle" to { mapOf("updateVehicle" to mapOf("vehicle" to vehicleFragment(updateVehicle(input("input").field("vehicle"))))) },
    "DeleteVehicle" to {
        val vehicle = ownVehicle(input("input").int("id"))
        state.vehicles.remove(vehicle)
        mapOf("deleteVehicle" to mapOf("vehicleIds" to listOf(vehicle.id)))
    },
    "GetMmyses" to { mapOf("getMmyses" to mmyses(variables)) },
)

val vehicleRestRoutes: Map<String, RestCall.() -> Reply> = mapOf(
    "POST /api/v2/mileages" to {
        val user = signedInUser()
        val mileage = jsonBody().field("mileage")
        val vin = mileage.text("vehicle_vin")
        if (state.vehicles.none { it.userId == user.id && it.vin == vin }) throw BackendError("No vehicle $vin", 404, "not_found")
        val value = mileage.int("value")
        if (value < 0) throw BackendError("The mileage must not be negative", 422, "invalid")
        val reading = BackendState.Mileage(
            state.mileages.size + 1, value, mileage.text("timestamp"), vin,
            (mileage["indicators"] as List<*>?).orEmpty().filterIsInstance<Map<String, Any?>>(),
        )
        state.mileages += reading
        state.serviceDue(state.vehicles.first { it.userId == user.id && it.vin == vin }, value)
        Reply(201, mapOf("status" to "CREATED", "data" to mileageJson(reading)))
    },
    "GET /api/v2/mileages" to {
        val user = signedInUser()
        val vin = params["vehicle_vin"]
        val readings = state.mileages
            .filter { reading -> reading.vin == vin && state.vehicles.any { it.userId == user.id && it.vin == reading.vin } }
            .sortedByDescending { it.timestamp }
        val perPage = params["per_page"]?.toInt() ?: readings.size.coerceAtLeast(1)
        val page = params["page"]?.toInt() ?: 1
        val shown = readings.drop((page - 1) * perPage).take(perPage)
        val pages = (readings.size + perPage - 1) / perPage
        Reply(200, mapOf(
            "status" to if (shown.isEmpty()) "NONE_FOUND" else "FOUND",
            "data" to shown.map { mileageJson(it) },
            "pagination" to mapOf("current_page" to page, "per_page" to perPage, "total_pages" to pages,
                "total_entries" to readings.size, "next_page" to null),
        ))
    },
    "GET /api/v2/vehicles/{id}" to {
        val user = signedInUser()
        val vehicle = state.vehicles.firstOrNull { it.userId == user.id && it.id == params["id"]?.toIntOrNull() }
            ?: throw BackendError("No such vehicle", 404, "not_found")
        Reply(200, mapOf("status" to "FOUND", "data" to mapOf("id" to vehicle.id, "vin" to vehicle.vin,
            "predicted_current_mileage" to state.predictedMileage(vehicle.vin))))
    },
)

/** One catalogue line: the years it covers and the make/model/sub-model/engine it names. */
private class CatalogueEntry(val years: IntRange, val wmis: List<String>, val makeId: Int, val make: String,
    val modelId: Int, val model: String, val subModelId: Int, val subModel: String, val engineId: Int, val engine: String)

private val catalogue = listOf(
    CatalogueEntry(1995..2005, listOf("1G1"), 1, "Chevrolet", 11, "Cavalier", 111, "LS", 1111, "2.2L L4"),
    CatalogueEntry(1995..2005, listOf("1G1"), 1, "Chevrolet", 11, "Cavalier", 112, "Z24", 1121, "2.4L L4"),
    CatalogueEntry(1997..2030, listOf("1G1"), 1, "Chevrolet", 12, "Malibu", 121, "LT", 1211, "1.5L L4 Turbo"),
    CatalogueEntry(1990..2030, listOf("1HG", "2HG", "JHM"), 2, "Honda", 21, "Civic", 211, "EX", 2111, "2.0L L4"),
    CatalogueEntry(1990..2030, listOf("1HG", "2HG", "JHM"), 2, "Honda", 22, "Accord", 221, "LX", 2211, "2.4L L4"),
    CatalogueEntry(1990..2030, listOf("1FA", "1FT"), 3, "Ford", 31, "F-150", 311, "XLT", 3111, "5.0L V8"),
    CatalogueEntry(2000..2011, listOf("1FA"), 3, "Ford", 32, "Focus", 321, "SE", 3211, "2.0L L4"),
)

private const val YEAR_CODES = "ABCDEFGHJKLMNPRSTVWXY123456789"
private const val VIN_LETTERS = "ABCDEFGHJKLMNPRSTUVWXYZ"
private val VIN_LETTER_VALUES = listOf(1, 2, 3, 4, 5, 6, 7, 8, 1, 2, 3, 4, 5, 7, 9, 2, 3, 4, 5, 6, 7, 8, 9)
private val VIN_WEIGHTS = listOf(8, 7, 6, 5, 4, 3, 2, 10, 0, 9, 8, 7, 6, 5, 4, 3, 2)

/** Refuses what is no VIN: not 17 characters, a letter that VINs never use (I, O, Q), a wrong check digit. */
private fun checkVin(vin: String) {
    if (vin.length != 17 || vin.any { !it.isDigit() && it !in VIN_LETTERS }) throw BackendError("Invalid VIN")
    val sum = vin.mapIndexed { i, c -> (if (c.isDigit()) c.digitToInt() else VIN_LETTER_VALUES[VIN_LETTERS.indexOf(c)]) * VIN_WEIGHTS[i] }.sum()
    val check = (sum % 11).let { if (it == 10) 'X' else it.digitToChar() }
    // A VIN is refused whenever its ninth character differs from the check digit computed from the
    // weighted sum, which is the North American rule; the VIN standard does not require a check
    // digit elsewhere, so a well-formed VIN from outside North America can be refused here.
    if (vin[8] != check) throw BackendError("Invalid VIN")
}

/** The model year: the tenth character's code, in the 2010 cycle when the seventh is a letter. */
private fun modelYear(vin: String): Int? {
    val code = YEAR_CODES.indexOf(vin[9]).takeIf { it >= 0 } ?: return null
    // Every VIN is read by the North American year rule here: a letter in the seventh place puts
    // the year in the 2010 cycle, a digit puts it in the 1980 cycle. Outside North America the
    // tenth character need not encode a year, yet one is still read from it. A tenth character
    // missing from YEAR_CODES gives null.
    return code + if (vin[6].isDigit()) 1980 else 2010
}

internal fun GraphQlCall.createVehicle(input: Map<String, Any?>): BackendState.Vehicle {
    val user = user ?: throw BackendError("Not authenticated")
    val vin = input.text("vin").trim().uppercase()
    checkVin(vin)
    state.vehicles.firstOrNull { it.userId == user.id && it.vin == vin }?.let { return it }
    val year = modelYear(vin)
    val make = catalogue.firstOrNull { vin.take(3) in it.wmis && (year == null || year in it.years) }
    return BackendState.Vehicle(state.nextVehicleId(), user.id, vin).apply {
        this.year = year
        makeId = make?.makeId
    }.also { state.vehicles += it }
}

private fun GraphQlCall.updateVehicle(input: Map<String, Any?>): BackendState.Vehicle {
    val vehicle = ownVehicle(input.int("id"))
    val year = input.int("year")
    val entries = catalogue.filter { year in it.years && it.makeId == input.int("makeId") && it.modelId == input.int("modelId") }
    if (entries.isEmpty()) throw BackendError("No such year, make and model")
    val subModelId = (input["aaiaSubModelId"] as Number?)?.toInt()
    val engineId = (input["aaiaEngineId"] as Number?)?.toInt()
    if (subModelId != null && entries.none { it.subModelId == subModelId }) throw BackendError("No such sub-model")
    if (engineId != null && entries.none { it.engineId == engineId && (subModelId == null || it.subModelId == subModelId) }) {
        throw BackendError("No such engine")
    }
    vehicle.year = year
    vehicle.makeId = entries.first().makeId
    vehicle.modelId = entries.first().modelId
    vehicle.subModelId = subModelId
    vehicle.engineId = engineId
    state.raiseRecalls(vehicle)
    return vehicle
}

/** The catalogue by year, then make, model, sub-model and engine, narrowed by what was asked. */
private fun mmyses(filter: Map<String, Any?>): List<Map<String, Any?>> {
    fun wanted(name: String, value: Int) = (filter[name] as Number?)?.toInt().let { it == null || it == value }
    val entries = catalogue.flatMap { entry -> entry.years.map { it to entry } }
        .filter { (year, entry) ->
            wanted("year", year) && wanted("makeId", entry.makeId) && wanted("modelId", entry.modelId) && wanted("subModelId", entry.subModelId)
        }
    return entries.groupBy({ it.first }, { it.second }).toSortedMap(reverseOrder()).map { (year, byYear) ->
        mapOf("year" to year, "make" to byYear.groupBy { it.makeId }.values.map { byMake ->
            mapOf("id" to byMake[0].makeId, "name" to byMake[0].make, "model" to byMake.groupBy { it.modelId }.values.map { byModel ->
                mapOf("id" to byModel[0].modelId, "name" to byModel[0].model, "subModel" to byModel.groupBy { it.subModelId }.values.map { bySub ->
                    mapOf("id" to bySub[0].subModelId, "name" to bySub[0].subModel,
                        "engine" to bySub.map { mapOf("id" to it.engineId, "name" to it.engine) })
                })
            })
        })
    }
}

private fun GraphQlCall.ownVehicles(): List<BackendState.Vehicle> {
    val user = user ?: throw BackendError("Not authenticated")
    return state.vehicles.filter { it.userId == user.id }
}

private fun GraphQlCall.ownVehicle(id: Int): BackendState.Vehicle =
    ownVehicles().firstOrNull { it.id == id } ?: throw BackendError("No vehicle $id")

/** The make's and the model's names in the catalogue; null while unknown. */
internal fun BackendState.Vehicle.makeName(): String? = catalogue.firstOrNull { it.makeId == makeId }?.make
internal fun BackendState.Vehicle.modelName(): String? = catalogue.firstOrNull { it.modelId == modelId }?.model

internal fun GraphQlCall.vehicleFragment(vehicle: BackendState.Vehicle): Map<String, Any?> {
    val subModel = catalogue.firstOrNull { it.subModelId == vehicle.subModelId }
    val name = listOfNotNull(vehicle.year, vehicle.makeName(), vehicle.modelName()).joinToString(" ").ifEmpty { vehicle.vin }
    return mapOf(
        "__typename" to "Vehicle",
        "aaiaEngineId" to vehicle.engineId, "aaiaSubModelId" to vehicle.subModelId, "aaiaSubModelName" to subModel?.subModel,
        "bodyType" to "unknown", "country" to user?.country, "name" to name, "customName" to vehicle.customName,
        "id" to vehicle.id, "instructionKit" to emptyList<Any>(),
        "makeId" to vehicle.makeId, "makeName" to vehicle.makeName(), "modelId" to vehicle.modelId, "modelName" to vehicle.modelName(),
        "predictedCurrentMileage" to state.predictedMileage(vehicle.vin), "recommendedOilChangeMiles" to 5000,
        "system" to "aaia", "vin" to vehicle.vin, "vinVerified" to (vehicle.makeId != null),
        "wiperSize" to mapOf("driverWiper" to null, "passengerWiper" to null, "rearWiper" to null),
        "year" to vehicle.year,
    )
}

private fun mileageJson(reading: BackendState.Mileage) = mapOf(
    "id" to reading.id, "value" to reading.value, "timestamp" to reading.timestamp,
    "vehicle_vin" to reading.vin, "indicators" to reading.indicators,
)

private fun RestCall.signedInUser(): BackendState.User =
    state.userOfToken(token) ?: throw BackendError("Not authenticated", 401, "not_authenticated")

@Suppress("UNCHECKED_CAST")
private fun RestCall.jsonBody(): Map<String, Any?> =
    runCatching { com.squareup.moshi.Moshi.Builder().build().adapter(Any::class.java).fromJson(body) as Map<String, Any?> }
        .getOrNull() ?: throw BackendError("The body is no JSON object")

private fun GraphQlCall.input(name: String): Map<String, Any?> = variables.field(name)

@Suppress("UNCHECKED_CAST")
private fun Map<String, Any?>.field(name: String): Map<String, Any?> =
    this[name] as? Map<String, Any?> ?: throw BackendError("$name is missing")

private fun Map<String, Any?>.text(name: String): String = this[name] as? String ?: throw BackendError("$name is missing")

private fun Map<String, Any?>.int(name: String): Int = (this[name] as? Number)?.toInt() ?: throw BackendError("$name is missing")
