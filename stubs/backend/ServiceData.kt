// Part of the app's backend stand-in (see Backend.kt): the data of the services behind the server, as
// services.json holds it for the start (tests set the state they need instead): the pricing service's
// prices, the recall feed's campaigns, the repair-shop directory and the makers' maintenance schedules,
// keyed by the makes, models and years of the catalogue (VehicleOperations.kt). While it is loaded the
// stand-in works answers out of it as the server would: a vehicle's value, the recalls raised once its
// model is known, its timeline and the action items whose cause the stand-in holds (a recall raised, a
// service due at a new reading, new codes in a scan).
package stubs.backend

import com.squareup.moshi.Moshi
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory
import java.io.File
import java.time.LocalDate
import java.util.Locale
import kotlin.math.abs
import kotlin.math.roundToLong

class ServiceData(val pricing: Pricing, val recalls: List<Campaign>, val repairShops: List<RepairShop>, val maintenance: List<Schedule>) {
    /** Each model's average price by model year at the typical mileage for its age ([milesPerYear] a year), in dollars. */
    class Pricing(val milesPerYear: Int, val dollarsPerMile: Double, val spread: Double, val models: List<ModelPrices>)
    class ModelPrices(val make: String, val model: String, val prices: Map<String, Double>)

    /** A recall campaign: the models and years (first, last) it covers, its date and its data as the feed gives them. */
    class Campaign(val date: String, val vehicles: List<Covered>, val data: Map<String, String>)
    class Covered(val make: String, val model: String, val years: List<Int>)

    /** A maker's schedule: each service every [Service.miles], its parts (low, high) in dollars and labour in hours at [laborRate]. */
    class Schedule(val make: String, val laborRate: Double, val services: List<Service>)
    class Service(val name: String, val action: String, val item: String, val miles: Int, val parts: List<Double>, val hours: List<Double>)

    companion object {
        fun read(file: File): ServiceData =
            Moshi.Builder().add(KotlinJsonAdapterFactory()).build().adapter(ServiceData::class.java).fromJson(file.readText())!!
    }
}

/** Loads the services' data into this state: the repair shops join the directory. */
fun BackendState.loadServices(file: File) {
    services = ServiceData.read(file).also { repairShops += it.repairShops }
    println("[backend] the services' data from $file: prices, recall campaigns, repair shops, maintenance schedules")
}

/**
 * The below-average, average and above-average value: the model's price for the year (on the line between the two
 * nearest listed years), less dollarsPerMile for each mile above the typical mileage (more below), at least a fifth of it.
 */
internal fun ServiceData.value(vehicle: BackendState.Vehicle, mileage: Int): Triple<Double, Double, Double>? {
    val year = vehicle.year ?: return null
    val prices = pricing.models.firstOrNull { it.make == vehicle.makeName() && it.model == vehicle.modelName() }
        ?.prices?.entries?.map { it.key.toInt() to it.value }?.sortedBy { it.first } ?: return null
    val (fromYear, fromPrice) = prices.lastOrNull { it.first <= year } ?: return null
    val (toYear, toPrice) = prices.firstOrNull { it.first >= year } ?: return null
    val price = if (toYear == fromYear) fromPrice else fromPrice + (toPrice - fromPrice) * (year - fromYear) / (toYear - fromYear)
    val typical = (LocalDate.now().year - year).coerceAtLeast(0) * pricing.milesPerYear
    val average = (price - (mileage - typical) * pricing.dollarsPerMile).coerceAtLeast(price / 5)
    fun rounded(amount: Double) = (amount / 50).roundToLong() * 50.0
    return Triple(rounded(average * (1 - pricing.spread)), rounded(average), rounded(average * (1 + pricing.spread)))
}

/**
 * The vehicle's timeline: each mileage at which its maker's services fall due, up to 30,000 miles past its own (at
 * least to 150,000: the app keeps the first timeline it gets for a vehicle).
 */
internal fun ServiceData.timeline(vehicle: BackendState.Vehicle, mileage: Int?): List<Map<String, Any?>> {
    val schedule = maintenance.firstOrNull { it.make == vehicle.makeName() } ?: return emptyList()
    val last = maxOf(mileage ?: 0, 120_000) + 30_000
    val due = schedule.services.flatMap { (it.miles..last step it.miles).toList() }.toSortedSet()
    return due.map { miles -> schedule.item(miles, schedule.services.filter { miles % it.miles == 0 }) }
}

/** A timeline item as the API gives it: the services due at [miles], each a basic task, and their costs summed. */
private fun ServiceData.Schedule.item(miles: Int, services: List<ServiceData.Service>): Map<String, Any?> {
    fun money(amount: Double) = mapOf("amount" to amount, "currency" to "USD")
    val costs = services.map { mapOf("parts_cost_low" to it.parts[0], "labor_cost_low" to it.hours[0] * laborRate,
        "parts_cost_high" to it.parts[1], "labor_cost_high" to it.hours[1] * laborRate) }
    val tasks = services.zip(costs) { service, cost ->
        mapOf("action" to service.action, "item" to service.item, "description" to null, "name" to service.name,
            "labor_units" to service.hours[1], "part_units" to 1.0) + cost.mapValues { money(it.value) }
    }
    return mapOf("interval" to miles, "interval_unit" to "mi", "labor_rate" to money(laborRate), "basic_tasks" to tasks,
        "perform_task" to null, "timeline_contents" to null) + costs.first().keys.associateWith { key -> money(costs.sumOf { it.getValue(key) }) }
}

/** Once the vehicle's model is known: an alert for each campaign that covers its make, model and year, and its action item. */
internal fun BackendState.raiseRecalls(vehicle: BackendState.Vehicle) {
    val data = services ?: return
    for (campaign in data.recalls) {
        if (campaign.vehicles.none { it.make == vehicle.makeName() && it.model == vehicle.modelName() && vehicle.year in it.years[0]..it.years[1] }) continue
        if (recallAlerts.any { it.vehicleId == vehicle.id && it.data["campaign"] == campaign.data["campaign"] }) continue
        raiseRecall(vehicle.id, campaign.date, campaign.data)
        raiseActionItem(vehicle.userId, "recall_alert", vehicle.id).apply {
            title = "Recall ${campaign.data["campaign"]}: ${campaign.data["source"]}"
            message = campaign.data["remedy"]
        }
    }
}

/** On a new reading: the services due within 1,000 miles of it, either side, raise an action item once. */
internal fun BackendState.serviceDue(vehicle: BackendState.Vehicle, mileage: Int) {
    val item = services?.timeline(vehicle, mileage)?.firstOrNull { abs(it["interval"] as Int - mileage) <= 1_000 } ?: return
    val title = "Service due at %,d miles".format(Locale.US, item["interval"])
    if (actionItems.any { it.vehicleId == vehicle.id && it.title == title }) return
    raiseActionItem(vehicle.userId, "scheduled_maintenance", vehicle.id).apply {
        this.title = title
        message = (item["basic_tasks"] as List<*>).joinToString { (it as Map<*, *>)["name"] as String }
    }
}

/**
 * A scan lands: a background one (no one watches it) prints a line; with codes that its vehicle's previous scan did
 * not have, it raises a new-issue action item.
 */
internal fun BackendState.addPullEvent(event: BackendState.PullEvent) {
    fun codes(event: BackendState.PullEvent?) = (event?.event?.get("issues") as List<*>?).orEmpty().map { (it as Map<*, *>)["code"] }
    val new = codes(event) - codes(pullEvents.lastOrNull { it.userId == event.userId && it.vin == event.vin }).toSet()
    pullEvents += event
    if (event.event["background"] == true) println("[backend] background scan of ${event.vin} from ${user(event.userId)?.email}: " +
        codes(event).ifEmpty { listOf("no trouble codes") }.joinToString())
    if (services == null || new.isEmpty()) return
    raiseActionItem(event.userId, "new_issue", vehicles.firstOrNull { it.userId == event.userId && it.vin == event.vin }?.id).apply {
        title = "New trouble codes"
        message = "${new.joinToString()} found by the scan"
    }
}
