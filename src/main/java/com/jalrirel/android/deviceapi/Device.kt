/*
 * Describes the device record exchanged with the device network under snake_case JSON keys;
 * platform defaults to android, and the notification token and model may be null.
 */
package com.jalrirel.android.deviceapi

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Device(
        @Json(name = "unique_id") val uniqueId: String,
        @Json(name = "os_version") val osVersion: String,
        @Json(name = "app_version") val appVersion: String,
        @Json(name = "platform") internal val platform: String = "android",
        @Json(name = "notification_id") val notificationToken: String?,
        @Json(name = "model") val model: String?)
