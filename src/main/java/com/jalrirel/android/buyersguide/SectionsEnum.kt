/*
 * Groups the inspection checklist into eight sections and ties each section to a fixed, ordered
 * list of QuestionsEnum entries through the questions getter. The getter's when covers every entry
 * with no else branch, so adding a section without a question list fails to compile. Other code
 * counts sections with SectionsEnum.entries.size, so adding or removing an entry changes that
 * total.
 */
package com.jalrirel.android.buyersguide

enum class SectionsEnum {
    EXTERIOR,
    TIRES,
    BRAKES,

    INTERIOR,

    TRANSMISSION,
    ENGINE,

    STEERING,

    OTHER,
    /**
     * The semicolon ends the entry list; it is required because members follow the entries.
     */
    ;

    /**
     * Calls listOf on every access, so each read returns a fresh list in the order written below.
     * Across all branches there are 44 questions, and no question appears in two sections.
     */
    val questions: List<QuestionsEnum>
        get() = when(this) {
            EXTERIOR -> listOf(
                QuestionsEnum.WINDSHIELD_FREE_OF_CRACKS,
                QuestionsEnum.BODY_PANEL_COLORS_MATCH,
                QuestionsEnum.FREE_OF_BODY_SCRATCHES,
                QuestionsEnum.WIPERS_FUNCTIONAL,
                QuestionsEnum.HEADLIGHTS_DIRECTIONALS_FUNCTIONAL,
            )

            TIRES -> listOf(
                QuestionsEnum.TIRES_FREE_OF_CUTS_BUBBLES_CRACKS,
                QuestionsEnum.TREAD_WORN_EVENLY,
                QuestionsEnum.SPARE_TIRE_JACK_LUG_WRENCH,
                QuestionsEnum.SPARE_TIRE_INFLATED,
            )

            BRAKES -> listOf(
                QuestionsEnum.VEHICLE_STEERS_STRAIGHT_WHEN_BRAKING,
                QuestionsEnum.PARKING_BRAKE_FUNCTIONAL,
                QuestionsEnum.NO_GRINDING_NOISES,
                QuestionsEnum.WHEELS_DO_NOT_LOCK_WITH_ANTILOCK,
            )

            // INTERIOR is the largest section, with 16 questions, while TRANSMISSION has only 2,
            // so sections differ widely in size.
            INTERIOR -> listOf(
                QuestionsEnum.SEATS_UNWORN_FREE_OF_CRACKS,
                QuestionsEnum.DOORS_OPEN_CLOSE_FREELY,
                QuestionsEnum.TRUNK_OPENS_CLOSES_FREELY,
                QuestionsEnum.NO_HEAVY_AIR_FRESHENER_SCENT,
                QuestionsEnum.ALL_GAUGES_WORK,
                QuestionsEnum.NO_DASHBOARD_WARNING_LIGHTS,
                QuestionsEnum.STEREO_WORKS,
                QuestionsEnum.AC_WORKS,
                QuestionsEnum.HEAT_WORKS,
                QuestionsEnum.WIPER_FLUID_DISPENSES,
                QuestionsEnum.FUNCTIONAL_SEAT_BELTS,
                QuestionsEnum.SEATS_ADJUST_PROPERLY,
                QuestionsEnum.POWER_WINDOWS_FUNCTIONAL,
                QuestionsEnum.CAR_ALARM_WORKS,
                QuestionsEnum.LOCKS_FUNCTIONAL,
                QuestionsEnum.HAZARD_LIGHTS_WORK,
            )

            TRANSMISSION -> listOf(
                QuestionsEnum.TRANSMISSION_FLUID_CLEAN,
                QuestionsEnum.TRANSMISSION_NO_SLIP_DELAY,
            )

            ENGINE -> listOf(
                QuestionsEnum.NO_FLUID_OR_OIL_LEAKS,
                QuestionsEnum.OIL_FILLER_NECK_CLEAN,
                QuestionsEnum.BATTERY_TERMINALS_CLEAN,
                QuestionsEnum.OIL_DIP_STICK_CLEAN,
                QuestionsEnum.NO_ODORS_WHILE_RUNNING,
            )

            STEERING -> listOf(
                QuestionsEnum.VEHICLE_DOES_NOT_DRIFT,
                QuestionsEnum.VEHICLE_STABLE_NO_SHAKING,
                QuestionsEnum.NO_RESISTANCE_IN_STEERING,
                QuestionsEnum.NO_CLICKING_OR_CLUNKING,
            )

            OTHER -> listOf(
                QuestionsEnum.CAR_MANUAL_PRESENT,
                QuestionsEnum.ACCESSORY_INSTRUCTIONS_INCLUDED,
                QuestionsEnum.SERVICE_REPAIR_RECORDS_AVAILABLE,
                QuestionsEnum.OWNER_HAS_TITLE,
            )
        }
}
