package com.jalrirel.android.pushnotifications

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import java.time.Instant

/**
 * JSON keys are snake_case and mapped by name. id, type and state are non-null, so a payload that
 * omits them or sends null fails to parse. Every other field may be absent or null.
 */
@JsonClass(generateAdapter = true)
data class PushNotification(
    @Json(name = "id") val id: Int,
    @Json(name = "user_id") val userId: Int?,
    @Json(name = "type_of") val type: Type,
    @Json(name = "vehicle_vin") val vin: String?,
    @Json(name = "device_unique_id") val deviceId: String?,
    @Json(name = "send_time") val sendTime: Instant?,
    @Json(name = "deliver_time") val deliverTime: Instant?,
    @Json(name = "interaction_time") val interactionTime: Instant?,
    @Json(name = "state") val state: State,
    @Json(name = "title") val title: String?,
    @Json(name = "message") val message: String?,
    @Json(name = "content_url") val contentUrl: String?,
    @Json(name = "pull_event_id") val pullEventId: Int?,
    @Json(name = "service_mileage") val serviceMileage: Int?,
    @Json(name = "tire_position") val tirePosition: Int?,
) {
    enum class Type {
        @Json(name = "problem_detected") PROBLEM_DETECTED,
        @Json(name = "service_reminder") SERVICE_REMINDER,
        @Json(name = "low_tire_tread") LOW_TIRE_TREAD,
        @Json(name = "battery_health") BATTERY_HEALTH,
        @Json(name = "wiper_health") WIPER_HEALTH,
        @Json(name = "oil_health") OIL_HEALTH,
        @Json(name = "service_center_message") SERVICE_CENTER_MESSAGE,
        @Json(name = "subscription_linked") SUBSCRIPTION_LINKED,
        @Json(name = "subscription_win_back_offer") SUBSCRIPTION_WIN_BACK_OFFER,
    }

    enum class State {
        @Json(name = "unsent") UNSENT,
        @Json(name = "sent") SENT,
        @Json(name = "delivered") DELIVERED,
        @Json(name = "cleared") CLEARED,
        @Json(name = "opened") OPENED,
        @Json(name = "error") ERROR
    }
}
