/*
 * Models one push notification record as read from JSON, with snake_case keys mapped onto
 * camelCase properties and two keys renamed: message becomes body and type_of becomes type. The
 * nested Type and State enums carry their own wire strings through @Json, so the JSON text is
 * matched to the annotation and not to the constant name. With generateAdapter set, Moshi reads
 * and writes this class through PushNotificationJsonAdapter in the same package, not through
 * reflection.
 */
package com.jalrirel.android.pushnotificationapi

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
    @Json(name = "message") val body: String?,
    @Json(name = "content_url") val contentUrl: String?,
    @Json(name = "pull_event_id") val pullEventId: Int?,
    @Json(name = "service_mileage") val serviceMileage: Int?,
    @Json(name = "tire_position") val tirePosition: Int?,
    @Json(name = "cfc_cache_id") val cfcCacheId: Int?,
    @Json(name = "chat_id") val chatId: String?,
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
        @Json(name = "recall_alert") RECALL_ALERT,
        @Json(name = "vehicle_value") VEHICLE_VALUE,
        @Json(name = "vehicle_history_report") VEHICLE_HISTORY_REPORT,
        @Json(name = "fmh_page") FMH_PAGE,
        @Json(name = "scan_reminder") SCAN_REMINDER,
        @Json(name = "update_mileage") UPDATE_MILEAGE,
        @Json(name = "expiration_recovery") EXPIRATION_RECOVERY,
        @Json(name = "payment_recovery") PAYMENT_RECOVERY,
        @Json(name = "wear_item_setup") WEAR_ITEM_SETUP,
        @Json(name = "ai_mechanic") AI_MECHANIC,
        @Json(name = "emissions_precheck") EMISSIONS_PRECHECK,
        @Json(name = "live_data") LIVE_DATA,
        @Json(name = "dash_light_library") DASH_LIGHT_LIBRARY,
        @Json(name = "premium_home") PREMIUM_HOME,
        @Json(name = "cfc_feedback") CFC_FEEDBACK,
        @Json(name = "issue_forecast_update") ISSUE_FORECAST_UPDATE,
        @Json(name = "review_redirect") REVIEW_REDIRECT,
        @Json(name = "ai_chat_resurrection") AI_CHAT_RESURRECTION,
        @Json(name = "buyers_guide") BUYERS_GUIDE,
        @Json(name = "fixd_inspect") FIXD_INSPECT,
        /**
         * UNKNOWN is an ordinary constant whose wire string is unknown, so the annotation maps
         * only that exact text to it.
         */
        @Json(name = "unknown") UNKNOWN,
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
