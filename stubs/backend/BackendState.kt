// Part of the app's backend stand-in for the tests and the start (see Backend.kt): what it remembers,
// in memory only.
package stubs.backend

import java.security.SecureRandom
import java.util.UUID

/**
 * Users, their one-time codes, sessions, devices and the log lines sent. Nothing is prefilled: every
 * record is made from a request.
 */
class BackendState {

    class User(
        val id: Int,
        var email: String,
        var language: String?,
        var country: String?,
    ) {
        var name: String? = null
        var phoneNumber: String? = null
        val universalUuid: String = UUID.randomUUID().toString()
        val cancelationToken: String = UUID.randomUUID().toString()
        var tier: String = "consumer"
        // A new user has bought nothing, so the subscription offer is open to them.
        var uso: String = "can_purchase"
    }

    class OneTimeCode(val code: String, val issuedAtMillis: Long)

    /** By e-mail address, lower-cased. */
    val users = mutableMapOf<String, User>()

    /** The last code issued to each e-mail address, until it is used. */
    val codes = mutableMapOf<String, OneTimeCode>()

    /** Session token to user id. */
    val sessions = mutableMapOf<String, Int>()

    /** By the device's unique id: the params it last sent, and its user's id under "userId". */
    val devices = mutableMapOf<String, Map<String, Any?>>()

    /** The log lines posted to /logs, as sent. */
    val logs = mutableListOf<String>()

    private val random = SecureRandom()

    fun user(id: Int): User? = users.values.firstOrNull { it.id == id }

    fun userOfToken(token: String?): User? = sessions[token]?.let(::user)

    fun userOrNew(email: String, language: String?, country: String?): User =
        users.getOrPut(email.lowercase()) { User(users.size + 1, email, language, country) }

    fun newCode(email: String): String =
        (0 until 6).joinToString("") { random.nextInt(10).toString() }
            .also { codes[email.lowercase()] = OneTimeCode(it, System.currentTimeMillis()) }

    fun newSession(user: User): String =
        UUID.randomUUID().toString().replace("-", "").also { sessions[it] = user.id }

    /** A user's vehicle: its VIN and what is known of it (decoded, or chosen by the user). */
    class Vehicle(val id: Int, val userId: Int, val vin: String) {
        var year: Int? = null
        var makeId: Int? = null
        var modelId: Int? = null
        var subModelId: Int? = null
        var engineId: Int? = null
        var customName: String? = null
    }

    /** An odometer reading as posted: the timestamp as sent (ISO-8601), the gauges as sent. */
    class Mileage(val id: Int, val value: Int, val timestamp: String, val vin: String, val indicators: List<Map<String, Any?>>)

    val vehicles = mutableListOf<Vehicle>()

    val mileages = mutableListOf<Mileage>()

    private var lastVehicleId = 0

    fun nextVehicleId(): Int = ++lastVehicleId

    /** The latest reading for the VIN: the server's prediction of its current mileage. */
    fun predictedMileage(vin: String): Int? = mileages.filter { it.vin == vin }.maxByOrNull { it.timestamp }?.value
    /** Password-reset token to user id, until it is used. */
    val resetTokens = mutableMapOf<String, Int>()
    /** By user id: the password last set. */
    val passwords = mutableMapOf<Int, String>()
    /** A scan a user uploaded, for the vehicle it named, as the event the stand-in answered with (and the phone's unique id, for an Omni scan). */
    class PullEvent(val userId: Int, val vin: String?, val event: Map<String, Any?>, val deviceId: String? = null)
    val pullEvents = mutableListOf<PullEvent>()

    /** By vehicle id: the server's maintenance schedule for it, timeline items as the API gives them. */
    val timelines = mutableMapOf<Int, List<Map<String, Any?>>>()

    /** A to-do the server raised for a user; the app marks its state. */
    class ActionItem(val id: Int, val userId: Int, val typeOf: String, val vehicleId: Int?, var state: String = "incomplete") {
        var title: String? = null
        var message: String? = null
    }

    val actionItems = mutableListOf<ActionItem>()

    fun raiseActionItem(userId: Int, typeOf: String, vehicleId: Int?): ActionItem =
        ActionItem(actionItems.size + 1, userId, typeOf, vehicleId).also { actionItems += it }

    /** A service log that a user wrote in a vehicle's logbook: its fields as last sent (kind, occurredAt, notes, cost, serviceTypes). */
    class CustomLog(val id: Int, val vehicleId: Int, var fields: Map<String, Any?>)

    val customLogs = mutableListOf<CustomLog>()

    /** Wear-item records (tire treads, oil, battery, resting voltages, wipers) by kind, as the server answered them. */
    val wearItems = mutableMapOf<String, MutableList<Map<String, Any?>>>()

    /** An AI mechanic chat: its messages as the app reads them (id, createdAt, documents, message, role). */
    class Chat(val id: Int, val userId: Int) {
        var vehicleId: Int? = null
        var scanId: Int? = null
        var scanGeneration: String? = null
        var issueId: Int? = null
        var state: String = "open"
        val createdAt: java.time.Instant = java.time.Instant.now()
        var updatedAt: java.time.Instant = createdAt
        val messages = mutableListOf<Map<String, Any?>>()
    }
    val chats = mutableListOf<Chat>()
    /** Freeze frames that scans uploaded, as sent, each with its id and pull event id. */
    val freezeFrames = mutableListOf<Map<String, Any?>>()
    /** A recall campaign the server's recall feed raised for a vehicle: its date (ISO-8601) and data as the feed gives them. */
    class RecallAlert(val id: Int, val vehicleId: Int, val date: String, val data: Map<String, String>, var state: String = "unseen")

    val recallAlerts = mutableListOf<RecallAlert>()

    fun raiseRecall(vehicleId: Int, date: String, data: Map<String, String>): RecallAlert =
        RecallAlert(recallAlerts.size + 1, vehicleId, date, data).also { recallAlerts += it }

    /** By VIN: the pricing service's below-average, average and above-average prices, in dollars. */
    val marketPrices = mutableMapOf<String, Triple<Double, Double, Double>>()
    /** Pushes the server sent, as the API gives them (id, user_id, type_of, state, title, message, …). */
    val pushes = mutableListOf<MutableMap<String, Any?>>()

    /** By VIN: the history provider's records, each its kind (as the report names its list, "thefts") and fields. */
    val historyRecords = mutableMapOf<String, MutableList<Pair<String, Map<String, Any?>>>>()

    /** Repair-cost estimates as RequestCfcV3 answered them (cache id: place + 1), with the user's rating once sent. */
    class CfcCache(val userId: Int, val fixes: List<Map<String, Any?>>, var fixAccuracy: Int? = null, var costAccuracy: Int? = null)
    val cfcCaches = mutableListOf<CfcCache>()
    /**
     * One owner's report of an issue with a model (year, make, model as the catalogue names them),
     * the data the forecast service holds: the mileage it showed at, its repair cost in dollars,
     * severity (1–5), details, the warning signs the owner saw and what would have prevented it.
     */
    class IssueReport(val year: Int, val make: String, val model: String, val title: String, val mileage: Int, val cost: Int,
        val severity: Int, val details: String, val warningSigns: List<String>, val preventionTip: String)
    val issueReports = mutableListOf<IssueReport>()

    /**
     * An Omni scan once its vehicle is known: the sensor's raw answers that the app uploaded, stage by stage,
     * by request; the pull event it made; the freeze frame's values by the code that stored it; the scan event.
     */
    class OmniScan(val uuid: String, val userId: Int, val vehicleId: Int, val protocol: Int, val background: Boolean,
        val deviceId: String, val startTime: String) {
        val answers = mutableMapOf<String, String>()
        var pullEventId: Int? = null
        val frozen = mutableMapOf<String, List<Map<String, Any?>>>()
        var scanEvent: Map<String, Any?> = emptyMap()
    }
    val omniScans = mutableListOf<OmniScan>()

    /** A clearing of a vehicle's trouble codes that the app recorded for its logbook: when, as sent. */
    class CodesCleared(val id: Int, val vehicleId: Int, val occurredAt: String)
    val codesCleared = mutableListOf<CodesCleared>()

    /** While true the server is out of reach (no network): each request's connection drops before an answer. */
    @Volatile var unreachable = false

    /** A sensor the server knows for a user (a sensor account: its id is what pull events name). */
    class Sensor(val id: Int, val userId: Int, val macAddress: String, val code: String, val deviceUniqueId: String,
        val discoveredAt: String, var name: String? = null)
    val sensors = mutableListOf<Sensor>()

    /**
     * The server knows the sensor at this address as the user's, seen from that device (once): a real server knows
     * the sensors sold to an account, and the start tells this one. Its code is empty, as the app's own registration
     * of a sensor sends it.
     */
    fun knowSensor(userId: Int, macAddress: String, deviceUniqueId: String): Sensor = synchronized(this) {
        sensors.firstOrNull { it.userId == userId && it.macAddress == macAddress && it.deviceUniqueId == deviceUniqueId }
            ?: Sensor((sensors.maxOfOrNull { it.id } ?: 0) + 1, userId, macAddress, "", deviceUniqueId, java.time.Instant.now().toString())
                .also { sensors += it; println("[backend] sensor $macAddress is ${user(userId)?.email}'s (device $deviceUniqueId)") }
    }

    /** The sensor a scan was made with: the one it named, else the one its user has on the phone that uploaded it (an Omni scan names none). */
    fun sensorOf(event: PullEvent): Int? = (event.event["sensor_id"] as Number?)?.toInt()
        ?: event.deviceId?.let { device -> sensors.firstOrNull { it.userId == event.userId && it.deviceUniqueId == device }?.id }
    /** Each vehicle's DTC instruction kits by VIN (none unless set). */
    val instructionKits = mutableMapOf<String, List<Map<String, Any?>>>()
    /** The burst scan configuration handed to the app: by default it asks for no burst scans. */
    var scanConfig: Map<String, Any?> = mapOf("probability_of_scan" to 0.0, "groups" to emptyList<Any>())
    /** The burst results the app sent. */
    val burstResults = mutableListOf<Map<String, Any?>>()
    /** The data of the services behind the server (ServiceData.kt), while the start has it loaded. */
    var services: ServiceData? = null
}
