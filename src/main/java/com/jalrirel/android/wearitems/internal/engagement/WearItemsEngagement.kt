/*
 * Turns each wear-item page view and user action into a named Mixpanel event, with its details as
 * event properties. Every public method passes through track, which hands the event name and a
 * property map, empty by default, to trackEvent.
 */
package com.jalrirel.android.wearitems.internal.engagement

import com.jalrirel.android.mixpanel.Mixpanel

/** Tracks what the user does on the wear-item pages. */
class WearItemsEngagement(private val mixpanel: Mixpanel) {
    /**
     * Values keep their own types here (Int, Float, Double, Boolean); only the date arguments are
     * turned into strings before they are sent.
     */
    private fun track(event: String, properties: Map<String, Any> = emptyMap()) =
        mixpanel.trackEvent(event, properties)

    fun viewedTiresPage() = track("Viewed Tires Page")
    /**
     * tire_tread_count is whatever count the caller passes; nothing here checks it.
     */
    fun viewedTiresMenu(tireTreadCount: Int) = track("Viewed Tires Menu", mapOf("tire_tread_count" to tireTreadCount))
    fun viewedPennyTestPage() = track("Viewed Penny Test Page")
    fun startedPennyTest(tirePosition: Int) = track("Started Penny Test", mapOf("tire_position" to tirePosition))
    /**
     * The value and is_low flag are sent as given; whether a reading counts as low is decided by
     * the caller.
     */
    fun madeTireMeasurement(tirePosition: Int, value: Float, isLow: Boolean) =
        track("Made Tire Measurement", mapOf("tire_position" to tirePosition, "value" to value, "is_low" to isLow))
    fun viewedOtherTireIssuesPage() = track("Viewed Other Tire Issues Page")
    fun viewedBatteryPage() = track("Viewed Battery Page")
    fun viewedRestingVoltagePage() = track("Viewed Resting Voltage Page")
    fun startedBatteryVoltageTest(vin: String) = track("Started Battery Voltage Test", mapOf("vin" to vin))
    fun completedBatteryVoltageTest(vin: String, voltage: Double) =
        track("Completed Battery Voltage Test", mapOf("vin" to vin, "battery_voltage" to voltage))
    fun failedBatteryVoltageTest(errorType: String) = track("Failed Battery Voltage Test", mapOf("error_type" to errorType))
    /**
     * Any object is accepted and sent as its toString() text, so the property's format follows the
     * class of the object passed in.
     */
    fun reportedBatteryReplacementDate(date: Any) = track("Reported Battery Replacement Date", mapOf("date" to date.toString()))
    fun viewedOilPage() = track("Viewed Oil Page")
    fun viewedMileageInput() = track("Viewed Mileage Input")
    fun passedUpdateMileageCheck(promptRequired: Boolean) = track("Passed Update Mileage Check", mapOf("prompt_required" to promptRequired))
    fun reportedOilChange(vin: String, mileageReplaced: Int) =
        track("Reported Oil Change", mapOf("vin" to vin, "mileage_replaced" to mileageReplaced))
    fun viewedWipersPage() = track("Viewed Wipers Page")
    fun reportedWiperReplacementDate(position: String, date: Any) =
        track("Reported Wiper Replacement Date", mapOf("position" to position, "date" to date.toString()))
}
