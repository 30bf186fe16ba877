/*
 * Entry points for the add-sensor flow, each tagged with an engagement name string.
 */
package com.jalrirel.android.addsensor

enum class SensorAddFlow(val engagementName: String) {
    REGISTRATION("registration"),
    SCAN("scan"),
    SIDE_MENU("side_menu"),
    SENSOR_MANAGER("sensor_manager"),
    ACCOUNT_PROGRESS("account_progress"),
    ADD_VEHICLE("add_vehicle")
}
