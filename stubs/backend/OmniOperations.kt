// Part of the app's backend stand-in (see Backend.kt): the Omni scan. The server hands the app the
// ELM327 / OBD-II commands for its sensor (boot and before the vehicle is known, after it is known,
// after the scan for the freeze frame) and reads the raw answers that the app uploads: the VIN finds
// or adds the user's vehicle; protocol, voltage, MIL, readiness, trouble codes and distances make the
// scan event, which is a pull event too (the REST pulls' numbering, issues and logbook); the freeze
// frame is read pid by pid and joined to the code that stored it. A car that does not answer the
// protocol search gets one more boot, then the scan fails with the reason. An offline scan's upload
// (the sensor is gone by then) ends the scan with what it carries. A clearing of codes that the scan
// page records goes into the vehicle's logbook.
package stubs.backend

import java.time.Instant
import java.util.Locale
import java.util.UUID

val omniGraphQlOperations: Map<String, GraphQlCall.() -> Map<String, Any?>> = mapOf(
    "OmniGetBootAndBefore" to {
        mapOf("omniGetBootAndBefore" to mapOf("boot" to instructions(BOOT, 1), "beforeVehicle" to instructions(BEFORE_VEHICLE, 11)))
    },
    "OmniUploadBeforeVehicle" to { mapOf("omniUploadBeforeVehicle" to beforeVehicle(variables.obj("input"))) },
    "OmniUploadAfterVehicle" to {
        val input = variables.obj("input")
        val scan = ownScan(input)
        val stored = codes(scan, "03")
        val offline = input["isOfflineScanUpload"] == true
        mapOf("omniUploadAfterVehicle" to stage(scan, if (stored.isEmpty() || offline) null else "generate_freeze" to FREEZE_SEARCH))
    },
    "OmniUploadAfterScan" to {
        val input = variables.obj("input")
        val scan = ownScan(input)
        val next = when {
            input["nextKey"] == "parse_freeze" -> null.also { readFreezeFrame(scan) }
            input["isOfflineScanUpload"] == true -> null
            else -> freezePids(scan)
        }
        mapOf("omniUploadAfterScan" to stage(scan, next))
    },
    "Logbook_ClearCodes" to {
        val input = variables.obj("input")
        val vehicle = state.vehicles.firstOrNull { it.id == (input["vehicleId"] as Number).toInt() && it.userId == user?.id }
            ?: throw BackendError("No vehicle ${input["vehicleId"]}")
        val cleared = BackendState.CodesCleared(state.codesCleared.size + 1, vehicle.id, input["occurredAt"] as String? ?: Instant.now().toString())
        state.codesCleared += cleared
        mapOf("createClearCodes" to codesClearedItem(cleared))
    },
    "OmniGetScanEvent" to {
        val id = (variables["omniGetScanEventId"] as Number).toInt()
        mapOf("omniGetScanEvent" to (state.omniScans.firstOrNull { it.pullEventId == id && it.userId == user?.id }?.scanEvent
            ?: throw BackendError("No scan $id")))
    },
)

/** A clearing of codes as the vehicle's logbook lists it. */
internal fun codesClearedItem(cleared: BackendState.CodesCleared): Map<String, Any?> = mapOf("__typename" to "LogbookItem",
    "id" to CLEARED_ITEM_IDS + cleared.id, "itemType" to "codes_cleared", "startDate" to cleared.occurredAt, "endDate" to null,
    "count" to 0, "customLog" to null, "scan" to null)

private const val CLEARED_ITEM_IDS = 200_000

/** The before-vehicle commands (boot first) that a sign-in hands each sensor kind to keep. */
internal fun omniBeforeVehicleCache(): List<Map<String, Any?>> = listOf("fixd_1", "ap_1", "cell_1").map {
    mapOf("__typename" to "BeforeVehicleCache", "sensorContext" to it,
        "beforeVehicle" to instructions(BOOT, 1) + instructions(BEFORE_VEHICLE, 11))
}

// The adapter's set-up as the app's own scan makes it (echo, line feeds and spaces off, headers on,
// automatic protocol), then the protocol search, the protocol found, the voltage and the VIN.
private val BOOT = listOf("ATZ", "ATD", "ATE0", "ATL0", "ATS0", "ATH1", "ATSP0")
private val BEFORE_VEHICLE = listOf("0100", "ATDPN", "ATRV", "0902")
// Monitor status and MIL, stored and pending codes, distance with the MIL on, warm-ups and distance
// since the codes were cleared, odometer.
private val AFTER_VEHICLE = listOf("0101", "03", "07", "0121", "0130", "0131", "01A6")
// Freeze frame 0: the pids it holds and the code that stored it.
private val FREEZE_SEARCH = listOf("020000", "020200")
private const val BOOT_ATTEMPTS = 2

private fun instructions(requests: List<String>, firstId: Int) = requests.mapIndexed { i, request ->
    mapOf("__typename" to "OmniInstruction", "delayMs" to 0, "id" to firstId + i, "request" to "$request\r",
        "requestType" to if (request.startsWith("AT")) "AT" else "OBDII", "retryCount" to 0, "timeout" to 5)
}

@Suppress("UNCHECKED_CAST")
private fun results(input: Map<String, Any?>) = (input["results"] as List<Map<String, Any?>>?).orEmpty()

/** The uploaded answers by request, as sent without its carriage return and spaces. */
private fun answers(input: Map<String, Any?>): Map<String, String> =
    results(input).associate { (it["request"] as String).replace("\r", "").replace(" ", "").uppercase() to it["response"] as String }

private fun GraphQlCall.beforeVehicle(input: Map<String, Any?>): Map<String, Any?> {
    val user = user ?: throw BackendError("Not authenticated")
    val answers = answers(input)
    val attempt = (input["attemptCount"] as Number?)?.toInt() ?: 1
    fun reply(result: String, vararg more: Pair<String, Any?>) = mapOf("result" to result, "scanUuid" to UUID.randomUUID().toString(),
        "scanEvent" to null, "vehicle" to null, "afterVehicle" to null, "afterScan" to null, "nextKey" to null,
        "localizedFailureReason" to null, "failureReason" to null, "attemptCount" to null) + more
    val protocol = answers["ATDPN"]?.filter { it.isDigit() }?.toIntOrNull()
    if (protocol == null || messages(answers["0100"], protocol).isEmpty()) {
        return if (attempt < BOOT_ATTEMPTS) reply("retry_boot", "attemptCount" to attempt + 1)
        else reply("error", "failureReason" to "vehicle_not_responding",
            "localizedFailureReason" to "The vehicle did not answer. Turn the ignition on and scan again.")
    }
    val vin = messages(answers["0902"], protocol).flatMap { it.drop(3) }.filter { it != 0 }.map { it.toChar() }
        .joinToString("").takeIf { it.length == 17 }
    val forced = (input["forceVehicleId"] as Number?)?.toInt()
    val vehicle = when {
        forced != null -> state.vehicles.firstOrNull { it.id == forced && it.userId == user.id } ?: throw BackendError("No vehicle $forced")
        vin == null -> return reply("needs_vin")
        else -> state.vehicles.firstOrNull { it.userId == user.id && it.vin == vin }
            ?: runCatching { createVehicle(mapOf("vin" to vin)) }.getOrNull() ?: return reply("needs_vin")
    }
    if (forced == null && vehicle.makeId == null) return reply("vehicle_needs_info", "vehicle" to vehicleFragment(vehicle))
    val first = results(input).first()
    val scan = BackendState.OmniScan(UUID.randomUUID().toString(), user.id, vehicle.id, protocol, input["isBackground"] == true,
        first["deviceId"] as String, first["startTime"] as String)
    scan.answers += answers
    state.omniScans += scan
    if (input["isOfflineScanUpload"] == true) {
        scan.scanEvent = scanEvent(scan, vehicle, "partial")
        return reply("scan_complete", "scanUuid" to scan.uuid, "vehicle" to vehicleFragment(vehicle), "scanEvent" to scan.scanEvent)
    }
    return reply("run_after_vehicle", "scanUuid" to scan.uuid, "vehicle" to vehicleFragment(vehicle),
        "afterVehicle" to instructions(AFTER_VEHICLE, 21))
}

private fun GraphQlCall.ownScan(input: Map<String, Any?>): BackendState.OmniScan =
    state.omniScans.firstOrNull { it.uuid == input["scanUuid"] && it.userId == user?.id }?.also { it.answers += answers(input) }
        ?: throw BackendError("No scan ${input["scanUuid"]}")

/** The stage's answer: the scan event as it now stands, and the next stage's commands (none: the scan is complete). */
private fun GraphQlCall.stage(scan: BackendState.OmniScan, next: Pair<String, List<String>>?): Map<String, Any?> {
    val vehicle = state.vehicles.first { it.id == scan.vehicleId }
    scan.scanEvent = scanEvent(scan, vehicle, if (next == null) "full" else "partial")
    return mapOf("scanUuid" to scan.uuid, "scanEvent" to scan.scanEvent, "vehicle" to vehicleFragment(vehicle),
        "afterScan" to next?.let { instructions(it.second, 31) }, "nextKey" to next?.first)
}

/** The pids that freeze frame 0 holds, to be read; none when the car keeps no frame. */
private fun freezePids(scan: BackendState.OmniScan): Pair<String, List<String>>? {
    val bits = data(scan, "020000", 3) ?: return null
    val pids = (1..32).filter { pid -> bits.getOrElse((pid - 1) / 8) { 0 } and (0x80 shr ((pid - 1) % 8)) != 0 } - listOf(0x02, 0x20)
    return if (pids.isEmpty() || frozenCode(scan) == null) null else "parse_freeze" to pids.map { "02%02X00".format(it) }
}

private fun frozenCode(scan: BackendState.OmniScan): String? = data(scan, "020200", 3)?.let { codes(it) }?.firstOrNull()

/** Freeze frame 0's values, kept with the code that stored it and saved with the pull event's freeze frames. */
private fun GraphQlCall.readFreezeFrame(scan: BackendState.OmniScan) {
    val code = frozenCode(scan) ?: return
    val values = scan.answers.keys.filter { it.matches(Regex("02[0-9A-F]{2}00")) && it != "020000" && it != "020200" }
        .mapNotNull { request -> val pid = request.substring(2, 4).toInt(16); data(scan, request, 3)?.let { pid to measurement(pid, it) } }
    scan.frozen[code] = values.map { it.second }
    for ((pid, value) in values) {
        state.freezeFrames += mapOf("id" to state.freezeFrames.size + 1, "pull_event_id" to scan.pullEventId, "pid" to pid, "index" to 0,
            "dtc_code" to code, "measurements" to listOf(mapOf("name" to value["name"], "formats" to value["formats"])))
    }
}

/** A frozen value: its name, and its value and unit in metric and imperial. */
private fun measurement(pid: Int, b: List<Int>): Map<String, Any?> {
    fun value(v: Double, unit: String?) = mapOf("value" to if (v % 1.0 == 0.0) v.toLong().toString() else "%.1f".format(Locale.ROOT, v), "unit" to unit)
    val a = b.getOrElse(0) { 0 }.toDouble()
    val (name, metric, imperial) = when (pid) {
        0x04 -> Triple("Calculated engine load", value(a * 100 / 255, "%"), value(a * 100 / 255, "%"))
        0x05 -> Triple("Engine coolant temperature", value(a - 40, "°C"), value((a - 40) * 9 / 5 + 32, "°F"))
        0x0C -> Triple("Engine speed", value((a * 256 + b.getOrElse(1) { 0 }) / 4, "rpm"), value((a * 256 + b.getOrElse(1) { 0 }) / 4, "rpm"))
        0x0D -> Triple("Vehicle speed", value(a, "km/h"), value(a * 0.621371, "mph"))
        0x11 -> Triple("Throttle position", value(a * 100 / 255, "%"), value(a * 100 / 255, "%"))
        else -> b.joinToString("") { "%02X".format(it) }.let { raw ->
            Triple("PID %02X".format(pid), mapOf("value" to raw, "unit" to null), mapOf("value" to raw, "unit" to null))
        }
    }
    return mapOf("__typename" to "FreezeFrame", "name" to name, "formats" to mapOf("metric" to metric, "imperial" to imperial))
}

/**
 * The scan event from the answers so far. The first time, the scan becomes a pull event, made as a
 * REST pull makes it; its issues give the codes' ids, titles and severities.
 */
private fun GraphQlCall.scanEvent(scan: BackendState.OmniScan, vehicle: BackendState.Vehicle, depth: String): Map<String, Any?> {
    val status = data(scan, "0101", 2)
    val mil = status?.let { it[0] and 0x80 != 0 } ?: false
    val voltage = scan.answers["ATRV"]?.filter { it.isDigit() || it == '.' }?.toDoubleOrNull()
    val monitors = status?.takeIf { it.size >= 4 }?.let(::monitors).orEmpty()
    fun km(pid: String) = data(scan, pid, 2)?.takeIf { it.size >= 2 }?.let { it[0] * 256 + it[1] }
    val pullEventId = scan.pullEventId ?: (state.pullEvents.size + 1).also { id ->
        val request = mapOf("pull_time" to scan.startTime, "cel_on" to mil, "background" to scan.background, "cleared_codes" to false,
            "stored_dtcs" to codes(scan, "03").map { mapOf("code" to it) }, "pending_dtcs" to codes(scan, "07").map { mapOf("code" to it) },
            "battery_voltage" to voltage, "emission_test_results" to monitors.map { (kind, result) -> mapOf("type" to kind, "result" to result) },
            "km_since_cleared" to km("0131"), "km_with_cel_on" to km("0121"))
        state.addPullEvent(BackendState.PullEvent(scan.userId, vehicle.vin, pullEvent(id, request), scan.deviceId))
        scan.pullEventId = id
    }
    @Suppress("UNCHECKED_CAST")
    val issues = state.pullEvents[pullEventId - 1].event["issues"] as List<Map<String, Any?>>
    fun distance(km: Int?) = listOfNotNull(km?.let {
        mapOf("__typename" to "ScanDistance", "address" to null, "error" to null, "km" to it.toDouble(), "miles" to it * 0.621371)
    })
    val odometer = data(scan, "01A6", 2)?.takeIf { it.size >= 4 }?.let { b -> b.take(4).fold(0L) { acc, x -> acc * 256 + x } / 10 }
    return mapOf(
        "__typename" to "ScanEvent", "id" to pullEventId, "startTime" to scan.startTime, "batteryVoltage" to voltage,
        "obdProtocol" to PROTOCOLS.getOrElse(scan.protocol) { "UNKNOWN" }, "depth" to depth, "reportUrl" to null,
        "monitorStatus" to listOfNotNull(status?.let {
            mapOf("address" to null, "error" to null, "emtResult" to monitors.map { (kind, result) -> mapOf("kind" to kind, "result" to result) },
                "monitorStatusResult" to mapOf("celOn" to mil, "dtcCount" to (it[0] and 0x7F)))
        }),
        "deviceId" to scan.deviceId, "enhancedDtcs" to emptyList<Any>(), "loopStatus" to null,
        "milesSinceCleared" to distance(km("0131")), "milesSinceMil" to distance(km("0121")), "odometer" to distance(odometer?.toInt()),
        "secondaryAirStatus" to null, "vehicleId" to vehicle.id,
        "vin" to listOf(mapOf("__typename" to "ScanProperty", "address" to null, "error" to null, "result" to vehicle.vin)),
        "warmupsSinceCleared" to listOfNotNull(data(scan, "0130", 2)?.firstOrNull()?.let {
            mapOf("__typename" to "ScanPropertyInt", "address" to null, "error" to null, "result" to it)
        }),
        "background" to scan.background,
        "basicDtcs" to issues.map { issue ->
            val code = issue["code"] as String
            mapOf("__typename" to "ScanDtc", "id" to issue["id"], "title" to issue["title"], "state" to issue["dtc_type"],
                "severity" to issue["severity"], "code" to code, "commonality" to commonality(code), "consequences" to emptyList<String>(),
                "description" to issue["advanced_description"], "module" to issue["module_type"], "resourceLinks" to emptyList<Any>(),
                "freezeFrames" to scan.frozen[code].takeIf { issue["dtc_type"] == "stored" })
        },
        "afterscanPids" to emptyList<Any>(),
    )
}

/** How often the code shows among the scans the server holds. */
private fun GraphQlCall.commonality(code: String): String {
    @Suppress("UNCHECKED_CAST")
    val share = state.pullEvents.count { e -> (e.event["issues"] as List<Map<String, Any?>>?).orEmpty().any { it["code"] == code } } /
        state.pullEvents.size.coerceAtLeast(1).toDouble()
    return when {
        share >= 0.5 -> "very_common"
        share >= 0.25 -> "somewhat_common"
        share >= 0.1 -> "somewhat_rare"
        else -> "very_rare"
    }
}

/** By ELM protocol number. */
private val PROTOCOLS = listOf("UNKNOWN", "J1850_PWM", "J1850_VPW", "ISO_9141", "ISO_KWP_5", "ISO_KWP_FAST",
    "CAN_11_FAST", "CAN_29_FAST", "CAN_11_SLOW", "CAN_29_SLOW")

private val SPARK_MONITORS = listOf("catalyst", "heated_catalyst", "evap_system", "secondary_air_system", "ac_refridgerant",
    "oxygen_sensor", "oxygen_sensor_heater", "egr_system")
private val COMPRESSION_MONITORS = listOf("nmhc_catalyst", "nox_scr_mon", null, "boost_pressure", null, "exhaust_gas_sensor",
    "pm_filter_mon", "egr_and_vvt")

/** Mode 01 pid 01's bytes B, C, D: each monitor unavailable (not supported), failed (incomplete) or passed. */
private fun monitors(status: List<Int>): List<Pair<String, String>> {
    val (b, c, d) = Triple(status[1], status[2], status[3])
    fun result(supported: Int, incomplete: Int) = if (supported == 0) "unavailable" else if (incomplete != 0) "fail" else "pass"
    val common = listOf("misfire", "fuel_system", "components").mapIndexed { i, kind -> kind to result(b shr i and 1, b shr (i + 4) and 1) }
    val others = (if (b and 0x08 == 0) SPARK_MONITORS else COMPRESSION_MONITORS)
        .mapIndexedNotNull { i, kind -> kind?.let { it to result(c shr i and 1, d shr i and 1) } }
    return common + others
}

/** The codes that a mode 03 / 07 answer lists. */
private fun codes(scan: BackendState.OmniScan, request: String): List<String> =
    codes(messages(scan.answers[request], scan.protocol).flatMap { it.drop(if (scan.protocol >= 6) 2 else 1) })

/** "P0420" from 04 20: two bits of system letter, then four hex digits; 00 00 pads. */
private fun codes(bytes: List<Int>): List<String> = bytes.chunked(2).filter { it.size == 2 && (it[0] or it[1]) != 0 }
    .map { (a, b) -> "PCBU"[a shr 6] + "%04X".format(((a and 0x3F) shl 8) or b) }

/** The first message's bytes after its reply mode and [skip] - 1 more (pid, frame). */
private fun data(scan: BackendState.OmniScan, request: String, skip: Int): List<Int>? =
    messages(scan.answers[request], scan.protocol).firstOrNull()?.drop(skip)?.takeIf { it.isNotEmpty() }

/**
 * The ECU's messages in an answer printed with headers on and spaces off, each from its reply mode
 * on: CAN frames (11-bit or 29-bit headers) joined as ISO 15765-4 sends them; other protocols'
 * three header bytes and checksum dropped.
 */
private fun messages(answer: String?, protocol: Int): List<List<Int>> {
    val header = when (protocol) { 7, 9 -> 8; 6, 8 -> 3; else -> 6 }
    val frames = answer.orEmpty().split('\r').map { it.trim() }.filter { it.length > header && it.matches(Regex("[0-9A-F]+")) }
        .map { line -> line.drop(header).chunked(2).filter { it.length == 2 }.map { it.toInt(16) } }
    if (protocol !in 6..9) return frames.map { it.dropLast(1) }
    val messages = mutableListOf<List<Int>>()
    var long = mutableListOf<Int>()
    var length = 0
    for (frame in frames) when (frame[0] shr 4) {
        0 -> messages += frame.drop(1).take(frame[0] and 0x0F)
        1 -> { length = ((frame[0] and 0x0F) shl 8) + frame[1]; long = frame.drop(2).toMutableList() }
        2 -> { long += frame.drop(1); if (long.size >= length) messages += long.take(length) }
    }
    return messages
}
