// Part of the app's backend stand-in for the tests and the start (see Backend.kt): RepairPal
// scheduling. The shops are the partner's directory (BackendState.repairShops, set the way that
// feed would); a search gives those within the radius of the point asked, nearest first, with their
// distance in miles from it. A shop's open slots are its opening hours' half-hours of the next days
// that no appointment holds; booking one records the appointment and takes the slot. The loaded
// services' data (ServiceData.kt) puts its shops in the directory.
package stubs.backend

import java.time.ZoneOffset
import java.time.ZonedDateTime
import java.time.temporal.ChronoUnit
import kotlin.math.asin
import kotlin.math.cos
import kotlin.math.pow
import kotlin.math.roundToInt
import kotlin.math.sin
import kotlin.math.sqrt

/** A shop of the partner's directory: where it is and the hours (UTC) when it takes cars. */
class RepairShop(val id: Int, val name: String, val lat: Double, val lng: Double, val opensAt: Int = 8, val closesAt: Int = 17)

/** A booked appointment, as the app sent it. */
class RepairAppointment(val id: Int, val userId: Int, val fields: Map<String, Any?>)

private val shopsByState = java.util.WeakHashMap<BackendState, MutableList<RepairShop>>()
private val appointmentsByState = java.util.WeakHashMap<BackendState, MutableList<RepairAppointment>>()

val BackendState.repairShops: MutableList<RepairShop> get() = shopsByState.getOrPut(this) { mutableListOf() }
val BackendState.repairAppointments: MutableList<RepairAppointment> get() = appointmentsByState.getOrPut(this) { mutableListOf() }

val findMechanicRestRoutes: Map<String, RestCall.() -> Reply> = mapOf(
    "GET /api/v2/scheduling/repair_pal/repair_shops" to {
        ownVehicle(params["vehicle_id"])
        val lat = params["lat"]?.toDoubleOrNull() ?: throw BackendError("lat is missing")
        val lng = params["lng"]?.toDoubleOrNull() ?: throw BackendError("lng is missing")
        val radius = params["radius_miles"]?.toIntOrNull() ?: 25
        val found = state.repairShops.map { it to milesBetween(lat, lng, it.lat, it.lng) }
            .filter { it.second <= radius }.sortedBy { it.second }
        Reply(200, mapOf(
            "status" to if (found.isEmpty()) "NONE_FOUND" else "FOUND",
            "data" to found.map { (shop, miles) -> shopJson(shop, miles.roundToInt()) },
            "pagination" to mapOf("current_page" to 1, "per_page" to found.size, "total_pages" to 1, "total_entries" to found.size, "next_page" to null),
        ))
    },
    "GET /api/v2/scheduling/repair_pal/repair_shops/{id}" to {
        requireShopUser()
        Reply(200, mapOf("status" to "FOUND", "data" to shopJson(shop(params["id"]), 0)))
    },
    "GET /api/v2/scheduling/repair_pal/repair_shops/{id}/appointment_slots" to {
        ownVehicle(params["vehicle_id"])
        val shop = shop(params["id"])
        Reply(200, mapOf("status" to "FOUND", "data" to openSlots(shop).map { it.toString() }))
    },
    "POST /api/v2/scheduling/repair_pal/appointments" to {
        val user = requireShopUser()
        val request = runCatching { com.squareup.moshi.Moshi.Builder().build().adapter(Any::class.java).fromJson(body) as Map<*, *> }
            .getOrNull() ?: throw BackendError("The body is no JSON object")
        val vehicleId = (request["vehicle_id"] as? Number)?.toInt()
        ownVehicle(vehicleId?.toString())
        val shop = shop((request["repair_shop_id"] as? Number)?.toInt()?.toString())
        val time = runCatching { ZonedDateTime.parse(request["scheduled_time"] as String).withZoneSameInstant(ZoneOffset.UTC) }
            .getOrNull() ?: throw BackendError("scheduled_time is not a time")
        if (time !in openSlots(shop)) throw BackendError("The shop has no open slot at $time", 422, "unprocessable_entity")
        val appointment = RepairAppointment(state.repairAppointments.size + 1, user.id,
            request.entries.associate { (k, v) -> k.toString() to v } + ("scheduled_time" to time.toString()))
        state.repairAppointments += appointment
        Reply(201, mapOf("status" to "CREATED", "data" to mapOf(
            "id" to appointment.id, "vehicle_id" to vehicleId, "repair_shop_id" to shop.id,
            "scheduled_time" to time.toString(), "notes" to (request["notes"] ?: ""),
        )))
    },
)

private fun RestCall.requireShopUser(): BackendState.User =
    state.userOfToken(token) ?: throw BackendError("Not authenticated", 401, "not_authenticated")

private fun RestCall.ownVehicle(id: String?): BackendState.Vehicle {
    val user = requireShopUser()
    return state.vehicles.firstOrNull { it.id == id?.toIntOrNull() && it.userId == user.id }
        ?: throw BackendError("No vehicle $id", 404, "not_found")
}

private fun RestCall.shop(id: String?): RepairShop =
    state.repairShops.firstOrNull { it.id == id?.toIntOrNull() } ?: throw BackendError("No shop $id", 404, "not_found")

/** The half-hours within the shop's hours over the next three days that no appointment holds. */
private fun RestCall.openSlots(shop: RepairShop): List<ZonedDateTime> {
    val now = ZonedDateTime.now(ZoneOffset.UTC)
    val taken = state.repairAppointments.filter { (it.fields["repair_shop_id"] as? Number)?.toInt() == shop.id }
        .map { it.fields["scheduled_time"] }
    return (1..3).flatMap { day ->
        val date = now.truncatedTo(ChronoUnit.DAYS).plusDays(day.toLong())
        (shop.opensAt * 2 until shop.closesAt * 2).map { date.plusMinutes(it * 30L) }
    }.filter { it.toString() !in taken }
}

private fun shopJson(shop: RepairShop, miles: Int): Map<String, Any?> = mapOf(
    "id" to shop.id, "name" to shop.name, "image_url" to null,
    "address" to mapOf(
        "address1" to "${shop.id} Main St", "address2" to null, "city" to "Springfield", "province_code" to "IL",
        "zip" to "62701", "country_code" to "US", "display_address" to "${shop.id} Main St, Springfield, IL 62701",
    ),
    "phone_number" to "555010${shop.id % 10}", "distance" to miles, "appointment_url" to null,
    "rating" to null, "review_count" to null,
    "hours" to mapOf("formatted" to "%02d:00-%02d:00".format(shop.opensAt, shop.closesAt)),
    "location" to mapOf("lat" to shop.lat.toString(), "lng" to shop.lng.toString()),
)

/** Great-circle distance in miles. */
private fun milesBetween(lat1: Double, lng1: Double, lat2: Double, lng2: Double): Double {
    val dLat = Math.toRadians(lat2 - lat1)
    val dLng = Math.toRadians(lng2 - lng1)
    val a = sin(dLat / 2).pow(2) + cos(Math.toRadians(lat1)) * cos(Math.toRadians(lat2)) * sin(dLng / 2).pow(2)
    return 2 * 3958.8 * asin(sqrt(a))
}
