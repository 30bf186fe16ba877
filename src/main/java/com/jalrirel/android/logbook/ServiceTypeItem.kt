/*
 * Builds the fixed catalogue of service types used by the logbook, pairing each stable English key
 * with its display text read from the app's string resources. getAll resolves every label through
 * the supplied Context on each call, so the map follows the current locale and a fresh map is
 * built every time. Callers look entries up by the English name, which stays the same whatever
 * language the labels are shown in.
 */
package com.jalrirel.android.logbook

import android.content.Context

/**
 * One service type: englishName is the language-independent key, and localizedName is the text
 * looked up for the current locale.
 */
data class ServiceTypeItem(val englishName: String, val localizedName: String) {

    /**
     * Factory only; the class keeps no cached state between calls.
     */
    companion object {
        /**
         * Returns a map keyed by englishName. associateBy keeps the list order, so iteration runs
         * from "Air Conditioning" to "Other". If two entries shared an English name, the later one
         * would silently replace the earlier. Each key here is distinct, so the map holds every
         * listed entry. New types should get a distinct English key and a matching string
         * resource.
         */
        fun getAll(context: Context): Map<String, ServiceTypeItem> =
            listOf(
                ServiceTypeItem("Air Conditioning", context.getString(R.string.service_type_air_conditioning)),
                ServiceTypeItem("Air Filter", context.getString(R.string.service_type_air_filter)),
                ServiceTypeItem("Battery", context.getString(R.string.service_type_battery)),
                ServiceTypeItem("Belts", context.getString(R.string.service_type_belts)),
                ServiceTypeItem("Body", context.getString(R.string.service_type_body)),
                ServiceTypeItem("Brake Fluid", context.getString(R.string.service_type_brake_fluid)),
                ServiceTypeItem("Brake Pad", context.getString(R.string.service_type_brake_pad)),
                ServiceTypeItem("Brake Replacement", context.getString(R.string.service_type_brake_replacement)),
                ServiceTypeItem("Cabin Air Filter", context.getString(R.string.service_type_cabin_air_filter)),
                ServiceTypeItem("Clutch", context.getString(R.string.service_type_clutch)),
                ServiceTypeItem("Cooling System", context.getString(R.string.service_type_cooling_system)),
                ServiceTypeItem("Engine Repair", context.getString(R.string.service_type_engine_repair)),
                ServiceTypeItem("Exhaust", context.getString(R.string.service_type_exhaust)),
                ServiceTypeItem("Fuel Pump", context.getString(R.string.service_type_fuel_pump)),
                ServiceTypeItem("Glass", context.getString(R.string.service_type_glass)),
                ServiceTypeItem("Mirrors", context.getString(R.string.service_type_mirrors)),
                ServiceTypeItem("Heating System", context.getString(R.string.service_type_heating_system)),
                ServiceTypeItem("Horn", context.getString(R.string.service_type_horn)),
                ServiceTypeItem("Inspection", context.getString(R.string.service_type_inspection)),
                ServiceTypeItem("Labor Cost", context.getString(R.string.service_type_labor_cost)),
                ServiceTypeItem("Lights", context.getString(R.string.service_type_lights)),
                ServiceTypeItem("New Tires", context.getString(R.string.service_type_new_tires)),
                ServiceTypeItem("Oil Change", context.getString(R.string.service_type_oil_change)),
                ServiceTypeItem("Oil Filter", context.getString(R.string.service_type_oil_filter)),
                ServiceTypeItem("Radiator", context.getString(R.string.service_type_radiator)),
                ServiceTypeItem("Rotate Tires", context.getString(R.string.service_type_rotate_tires)),
                ServiceTypeItem("Seat Belts", context.getString(R.string.service_type_seat_belts)),
                ServiceTypeItem("Spark Plugs", context.getString(R.string.service_type_spark_plugs)),
                ServiceTypeItem("Steering", context.getString(R.string.service_type_steering)),
                ServiceTypeItem("Suspension", context.getString(R.string.service_type_suspension)),
                ServiceTypeItem("Technical Control", context.getString(R.string.service_type_technical_control)),
                ServiceTypeItem("Tire Pressure", context.getString(R.string.service_type_tire_pressure)),
                ServiceTypeItem("Transmission", context.getString(R.string.service_type_transmission)),
                ServiceTypeItem("Wheel Alignment", context.getString(R.string.service_type_wheel_alignment)),
                ServiceTypeItem("Wipers", context.getString(R.string.service_type_wipers)),
                ServiceTypeItem("Other", context.getString(R.string.service_type_other))
            ).associateBy {it.englishName}
    }

}
