/*
 * Lists the dashboard warning lights shown in the indicator library. Each constant carries string
 * resources for its title and description and a drawable for its icon. The companion gives an
 * alphabetical list of all items and a map from some items to a help article address.
 */
package com.jalrirel.android.indicatorlibrary.internal

import android.net.Uri
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.core.net.toUri
import com.jalrirel.android.indicatorlibrary.R

/**
 * The resource IDs are only stored here. Screens resolve them against their own Context, so the
 * text follows the device locale while the list order stays fixed.
 */
enum class IndicatorLibraryItem(@StringRes val titleRes: Int, @DrawableRes val icon: Int, @StringRes val description: Int) {
    BRAKE_SYSTEM(R.string.indicator_library_brake_system_warning, R.drawable.brake_system_warning, R.string.indicator_library_brake_system_warning_description),
    ABS(R.string.indicator_library_anti_locking_brake_system, R.drawable.anti_locking_brake_system, R.string.indicator_library_anti_locking_brake_system_description),
    BRAKE_PAD(R.string.indicator_library_brakepad_warning, R.drawable.brakepad_warning, R.string.indicator_library_brakepad_warning_description),
    ENGINE_COOLANT(R.string.indicator_library_engine_coolant, R.drawable.engine_coolant, R.string.indicator_library_engine_coolant_description),
    OIL_PRESSURE(R.string.indicator_library_engine_oil_pressure, R.drawable.engine_oil_pressure, R.string.indicator_library_engine_oil_pressure_description),
    BATTERY_CHARGING(R.string.indicator_library_battery_charging_warning, R.drawable.battery_charging_warning, R.string.indicator_library_battery_charging_warning_description),
    AIRBAG(R.string.indicator_library_airbag_warning, R.drawable.airbag_warning, R.string.indicator_library_airbag_warning_description),
    STABILITY_CONTROL(R.string.indicator_library_stability_control, R.drawable.stability_control, R.string.indicator_library_stability_control_description),
    TRACTION_CONTROL(R.string.indicator_library_traction_control, R.drawable.traction_control, R.string.indicator_library_traction_control_description),
    ENGINE_OIL(R.string.indicator_library_engine_oil_level, R.drawable.engine_oil_level, R.string.indicator_library_engine_oil_level_description),
    TPMS(R.string.indicator_library_tpms, R.drawable.tpms, R.string.indicator_library_tpms_description),
    MAINTENANCE(R.string.indicator_library_maintenance, R.drawable.maintenance, R.string.indicator_library_maintenance_description),
    TRANSMISSION_TEMP(R.string.indicator_library_transmission_temp, R.drawable.transmission_temp, R.string.indicator_library_transmission_temp_description),
    CHECK_ENGINE_LIGHT(R.string.indicator_library_check_engine_light, R.drawable.check_engine_light, R.string.indicator_library_check_engine_light_description),
    SERVICE_ENGINE_SOON(R.string.indicator_library_service_engine_soon, R.drawable.service_engine_soon, R.string.indicator_library_service_engine_soon_description),
    WIPER_FLUID(R.string.indicator_library_wiper_fluid, R.drawable.wiper_fluid, R.string.indicator_library_wiper_fluid_description),
    /**
     * Shares the traction control drawable, so these two items show the same icon and differ only
     * in their text.
     */
    ESP_FAULT(R.string.indicator_library_esp_fault, R.drawable.traction_control, R.string.indicator_library_esp_fault_description),
    GLOW_PLUG(R.string.indicator_library_glow_plug_warning, R.drawable.glow_plug_warning, R.string.indicator_library_glow_plug_warning_description),
    POWER_STEERING_FLUID(R.string.indicator_library_power_steering_fluid, R.drawable.power_steering_fluid, R.string.indicator_library_power_steering_fluid_description),
    PARKING_BRAKE_ENGAGED(R.string.indicator_library_parking_brake_engaged, R.drawable.parking_brake_engaged, R.string.indicator_library_parking_brake_engaged_description),
    BRAKE_FLUID_LOW(R.string.indicator_library_brake_fluid_low, R.drawable.brake_fluid_low, R.string.indicator_library_brake_fluid_low_description);

    companion object {
        /**
         * Sorts by the constant name, not by the translated title, so the order is the same in
         * every locale. For example, ABS comes before AIRBAG because 'B' is less than 'I',
         * followed by BATTERY_CHARGING and then BRAKE_FLUID_LOW. A new list is built on each read.
         */
        val allSorted get() = values().toList().sortedBy { it.name }

        /**
         * Being a getter, it builds a new map and parses every address on each read. Only 13 of
         * the 21 items have an entry. Lookups for the rest, such as ENGINE_OIL or GLOW_PLUG,
         * return null, so callers must handle a missing article. Several keys share a target: the
         * four brake-related items point to one page, and ENGINE_COOLANT points to the check
         * engine page.
         */
        val availableBlogPostMap: Map<IndicatorLibraryItem, Uri>
            get() = mapOf(
                IndicatorLibraryItem.AIRBAG to "https://www.vehicle-help.example/blog/airbag-light".toUri(),
                IndicatorLibraryItem.ABS to "https://www.vehicle-help.example/blog/abs-light".toUri(),
                IndicatorLibraryItem.BATTERY_CHARGING to "https://www.vehicle-help.example/blog/battery-light".toUri(),
                IndicatorLibraryItem.BRAKE_FLUID_LOW to "https://www.vehicle-help.example/blog/brake-light".toUri(),
                IndicatorLibraryItem.BRAKE_SYSTEM to "https://www.vehicle-help.example/blog/brake-light".toUri(),
                IndicatorLibraryItem.BRAKE_PAD to "https://www.vehicle-help.example/blog/brake-light".toUri(),
                IndicatorLibraryItem.CHECK_ENGINE_LIGHT to "https://www.vehicle-help.example/blog/check-engine-light".toUri(),
                IndicatorLibraryItem.ENGINE_COOLANT to "https://www.vehicle-help.example/blog/check-engine-light".toUri(),
                IndicatorLibraryItem.OIL_PRESSURE to "https://www.vehicle-help.example/blog/low-oil-pressure-light".toUri(),
                IndicatorLibraryItem.PARKING_BRAKE_ENGAGED to "https://www.vehicle-help.example/blog/brake-light".toUri(),
                IndicatorLibraryItem.TPMS to "https://www.vehicle-help.example/blog/tire-pressure-light".toUri(),
                IndicatorLibraryItem.TRACTION_CONTROL to "https://www.vehicle-help.example/blog/traction-control-light".toUri(),
                IndicatorLibraryItem.WIPER_FLUID to "https://www.vehicle-help.example/blog/low-washer-fluid-light".toUri()
            )
    }
}
