/*
 * Lists the entry points for adding a sensor, each with a name for engagement tracking.
 */
package com.jalrirel.android.sensor.ui.addsensor

enum class SensorAddFlow(val engagementName: String) {
    REGISTRATION("registration"),
    SCAN("scan"),
    SIDE_MENU("side_menu"),
    SENSOR_MANAGER("sensor_manager"),
    ACCOUNT_PROGRESS("account_progress")
}
