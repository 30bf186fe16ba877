/*
 * Turns an EmissionsResult into a row model for the emissions precheck list. Each row pairs the
 * result's outcome with fixed string, drawable and color resource IDs chosen by the kind of test.
 * Callers pass a result to fromEmissionsResult, which picks one TestListBinding subclass by
 * result.test and gives it result.outcome. That subclass then supplies its title, icon, icon
 * background and dialog message IDs as constants. Only the outcome varies between instances, so a
 * view layer reads the resource IDs to draw a row and open its detail dialog, and reads outcome
 * for the result state. No state is shared and no call order is required.
 */
package com.jalrirel.android.emissions

import com.jalrirel.android.pulleventapi.models.EmissionsResult
import com.jalrirel.two.R

/**
 * Sealed, so code that switches over a binding with when can be exhaustive across the twenty
 * subclasses declared here without an else branch. Each subclass fixes its resource IDs in the
 * class body, so only outcome takes part in the data-class equals, hashCode and copy.
 */
sealed class TestListBinding {

    /**
     * The only per-instance value. fromEmissionsResult copies it straight from
     * EmissionsResult.outcome and nothing here changes it.
     */
    abstract val outcome: EmissionsResult.EmissionsOutcome
    /**
     * Android string resource ID shown as the row title. Like the other ID fields it is an int
     * from the generated R class, not text, so it must be resolved through a Context or Resources.
     */
    abstract val titleId: Int
    abstract val iconId: Int
    /**
     * Holds a drawable resource ID in most subclasses. PmFilterMonitoring, ExhaustGasSensor,
     * NMHCCatalyst, EGTAndVTT, NoxMonitor and BoostPressure hold a color resource ID instead, so
     * whatever applies this value must accept either kind of resource.
     */
    abstract val iconBackground: Int
    /**
     * String resource ID for the explanation dialog opened from the row.
     */
    abstract val dialogMessageId: Int

    /**
     * Reached from EmissionsTest.MISFIRE. For example, a MISFIRE result with outcome o yields
     * Misfire(o), whose titleId is emissions_precheck_list_title_misfire and whose iconBackground
     * is a drawable.
     */
    data class Misfire(
        override val outcome: EmissionsResult.EmissionsOutcome,
    ) : TestListBinding() {
        override val titleId: Int = R.string.emissions_precheck_list_title_misfire
        override val iconId: Int = R.drawable.emissions_icon_misfire
        override val iconBackground: Int = R.drawable.emissions_background_misfire
        override val dialogMessageId: Int = R.string.emissions_precheck_list_message_misfire

    }

    data class Catalyst(
        override val outcome: EmissionsResult.EmissionsOutcome,
    ) : TestListBinding() {
        override val titleId: Int = R.string.emissions_precheck_list_title_catalyst
        override val iconId: Int = R.drawable.emssions_icon_catalyst
        override val iconBackground: Int = R.drawable.emissions_background_catalyst
        override val dialogMessageId: Int = R.string.emissions_precheck_list_message_catalyst

    }

    data class HeatedCatalyst(
        override val outcome: EmissionsResult.EmissionsOutcome,
    ) : TestListBinding() {
        override val titleId: Int = R.string.emissions_precheck_list_title_heated_catalyst
        override val iconId: Int = R.drawable.emissions_icon_headed_catalyst
        override val iconBackground: Int = R.drawable.emissions_background_heated_catalyst
        override val dialogMessageId: Int = R.string.emissions_precheck_list_message_heated_catalyst

    }

    /**
     * Shares emissions_icon_egr with ExhaustGasSensor and EGTAndVTT, so swapping that drawable
     * changes all three rows.
     */
    data class EGR(
        override val outcome: EmissionsResult.EmissionsOutcome,
    ) : TestListBinding() {
        override val titleId: Int = R.string.emissions_precheck_list_title_egr
        override val iconId: Int = R.drawable.emissions_icon_egr
        override val iconBackground: Int = R.drawable.emissions_background_egr
        override val dialogMessageId: Int = R.string.emissions_precheck_list_message_egr

    }

    data class OxygenSensor(
        override val outcome: EmissionsResult.EmissionsOutcome,
    ) : TestListBinding() {
        override val titleId: Int = R.string.emissions_precheck_list_title_oxygen_sensor
        override val iconId: Int = R.drawable.emissions_icon_oxygen
        override val iconBackground: Int = R.drawable.emissions_background_oxygen_sensor
        override val dialogMessageId: Int = R.string.emissions_precheck_list_message_oxygen_sensor

    }

    data class EvapSystem(
        override val outcome: EmissionsResult.EmissionsOutcome,
    ) : TestListBinding() {
        override val titleId: Int = R.string.emissions_precheck_list_title_evap_system
        override val iconId: Int = R.drawable.emissions_icon_evap
        override val iconBackground: Int = R.drawable.emissions_background_evap
        override val dialogMessageId: Int = R.string.emissions_precheck_list_message_evap_system

    }

    /**
     * Uses the component icon with a plain color background instead of a background drawable.
     * NoxMonitor and BoostPressure use the same icon and color pairing.
     */
    data class PmFilterMonitoring(
        override val outcome: EmissionsResult.EmissionsOutcome,
    ) : TestListBinding() {
        override val titleId: Int = R.string.emissions_precheck_list_title_pm_filter
        override val iconId: Int = R.drawable.emissions_icon_component
        override val iconBackground: Int = R.color.emissions_color_comprehensive_component
        override val dialogMessageId: Int = R.string.emissions_precheck_list_message_pm_filter

    }

    data class FuelSystem(
        override val outcome: EmissionsResult.EmissionsOutcome,
    ) : TestListBinding() {
        override val titleId: Int = R.string.emissions_precheck_list_title_fuel_system
        override val iconId: Int = R.drawable.emissions_icon_fuel_system
        /**
         * The type is inferred as Int from the R field, so it still satisfies the abstract Int
         * property.
         */
        override val iconBackground = R.drawable.emissions_background_fuel_system
        override val dialogMessageId: Int = R.string.emissions_precheck_list_message_fuel_system

    }

    /**
     * Uses emissions_icon_component, as PmFilterMonitoring, NoxMonitor and BoostPressure do, but
     * takes a background drawable rather than a color.
     */
    data class Components(
        override val outcome: EmissionsResult.EmissionsOutcome,
    ) : TestListBinding() {
        override val titleId: Int = R.string.emissions_precheck_list_title_components
        override val iconId: Int = R.drawable.emissions_icon_component
        override val iconBackground: Int = R.drawable.emissions_background_comprehensive_component
        override val dialogMessageId: Int = R.string.emissions_precheck_list_message_components

    }

    data class ExhaustGasSensor(
        override val outcome: EmissionsResult.EmissionsOutcome,
    ) : TestListBinding() {
        override val titleId: Int = R.string.emissions_precheck_list_title_exhaust_gas_sensor
        override val iconId: Int = R.drawable.emissions_icon_egr
        override val iconBackground: Int = R.color.emissions_color_egr
        override val dialogMessageId: Int = R.string.emissions_precheck_list_message_exhaust_gas_sensor

    }

    data class NMHCCatalyst(
        override val outcome: EmissionsResult.EmissionsOutcome,
    ) : TestListBinding() {
        override val titleId: Int = R.string.emissions_precheck_list_title_nmhc
        override val iconId: Int = R.drawable.emssions_icon_catalyst
        override val iconBackground: Int = R.color.emissions_color_catalyst
        override val dialogMessageId: Int = R.string.emissions_precheck_list_message_nmhc

    }

    /**
     * Built for EmissionsTest.EGR_AND_VTT. Its title and message are the egr_vtt string resources.
     */
    data class EGTAndVTT(
        override val outcome: EmissionsResult.EmissionsOutcome,
    ) : TestListBinding() {
        override val titleId: Int = R.string.emissions_precheck_list_title_egr_vtt
        override val iconId: Int = R.drawable.emissions_icon_egr
        override val iconBackground: Int = R.color.emissions_color_egr
        override val dialogMessageId: Int = R.string.emissions_precheck_list_message_egr_vtt

    }

    data class NoxMonitor(
        override val outcome: EmissionsResult.EmissionsOutcome,
    ) : TestListBinding() {
        override val titleId: Int = R.string.emissions_precheck_list_title_nox
        override val iconId: Int = R.drawable.emissions_icon_component
        override val iconBackground: Int = R.color.emissions_color_comprehensive_component
        override val dialogMessageId: Int = R.string.emissions_precheck_list_message_nox

    }

    data class OxygenHeatSensor(
        override val outcome: EmissionsResult.EmissionsOutcome,
    ) : TestListBinding() {
        override val titleId: Int = R.string.emissions_precheck_list_title_oxygen_sensor_heater
        override val iconId: Int = R.drawable.emissions_icon_oxygen_heated
        override val iconBackground: Int = R.drawable.emissions_background_oxygen_sensor_heater
        override val dialogMessageId: Int = R.string.emissions_precheck_list_message_oxygen_sensor_heater

    }

    data class BoostPressure(
        override val outcome: EmissionsResult.EmissionsOutcome,
    ) : TestListBinding() {
        override val titleId: Int = R.string.emissions_precheck_list_title_boost_temp
        override val iconId: Int = R.drawable.emissions_icon_component
        override val iconBackground: Int = R.color.emissions_color_comprehensive_component
        override val dialogMessageId: Int = R.string.emissions_precheck_list_message_boost

    }

    /**
     * One of four subclasses drawn with emissions_icon_dtc, along with SecondaryAirSystem,
     * TroubleCodes and CheckEngineLight. Each of these reuses a background drawable named for
     * another test.
     */
    data class ACRefrigerant(
        override val outcome: EmissionsResult.EmissionsOutcome,
    ) : TestListBinding() {
        override val titleId: Int = R.string.emissions_precheck_list_title_ac_refrigerant
        override val iconId: Int = R.drawable.emissions_icon_dtc
        override val iconBackground: Int = R.drawable.emissions_background_heated_catalyst
        override val dialogMessageId: Int = R.string.emissions_precheck_list_message_ac_refrigerant

    }

    data class SecondaryAirSystem(
        override val outcome: EmissionsResult.EmissionsOutcome,
    ) : TestListBinding() {
        override val titleId: Int = R.string.emissions_precheck_list_title_secondary_air_system
        override val iconId: Int = R.drawable.emissions_icon_dtc
        override val iconBackground: Int = R.drawable.emissions_background_comprehensive_component
        override val dialogMessageId: Int = R.string.emissions_precheck_list_message_secondary_air_system

    }

    data class TroubleCodes(
        override val outcome: EmissionsResult.EmissionsOutcome,
    ) : TestListBinding() {
        override val titleId: Int = R.string.emissions_precheck_list_title_trouble_codes
        override val iconId: Int = R.drawable.emissions_icon_dtc
        override val iconBackground: Int = R.drawable.emissions_background_misfire
        override val dialogMessageId: Int = R.string.emissions_precheck_list_message_trouble_codes

    }

    data class CheckEngineLight(
        override val outcome: EmissionsResult.EmissionsOutcome,
    ) : TestListBinding() {
        override val titleId: Int = R.string.emissions_precheck_list_title_check_engine_light
        override val iconId: Int = R.drawable.emissions_icon_dtc
        override val iconBackground: Int = R.drawable.emissions_background_oxygen_sensor
        override val dialogMessageId: Int = R.string.emissions_precheck_list_message_check_engine_light

    }

    /**
     * Built for EmissionsTest.MILES_SINCE_CLEARED rather than for a test value with a matching
     * name.
     */
    data class SufficientMileage(
        override val outcome: EmissionsResult.EmissionsOutcome,
    ) : TestListBinding() {
        override val titleId: Int = R.string.emissions_precheck_list_title_sufficient_mileage
        override val iconId: Int = R.drawable.emissions_icon_mileage
        override val iconBackground: Int = R.drawable.emissions_background_egr
        override val dialogMessageId: Int = R.string.emissions_precheck_list_message_sufficient_mileage

    }

    companion object {

        /**
         * Maps one result to one binding by result.test and copies result.outcome into it, reading
         * only those two properties. The body has twenty branches, each naming a different test
         * value and building a different subclass.
         */
        fun fromEmissionsResult(result: EmissionsResult): TestListBinding {
            // The when is an expression with no else branch, so the compiler requires every
            // EmissionsTest value to be handled. Adding a new test value will fail to compile here
            // until a branch and a matching subclass are added.
            return when (result.test) {
                // DTC_COUNT and CEL_ON map to TroubleCodes and CheckEngineLight. Branch order has
                // no effect, because each test value matches exactly one branch.
                EmissionsResult.EmissionsTest.DTC_COUNT -> TroubleCodes(result.outcome)
                EmissionsResult.EmissionsTest.CEL_ON -> CheckEngineLight(result.outcome)
                EmissionsResult.EmissionsTest.COMPONENTS -> Components(result.outcome)
                EmissionsResult.EmissionsTest.FUEL_SYSTEM -> FuelSystem(result.outcome)
                EmissionsResult.EmissionsTest.MISFIRE -> Misfire(result.outcome)
                EmissionsResult.EmissionsTest.EGR_SYSTEM -> EGR(result.outcome)
                // The two oxygen tests are separate values. OXYGEN_SENSOR_HEATER gets
                // OxygenHeatSensor with its heated icon, while OXYGEN_SENSOR gets OxygenSensor.
                EmissionsResult.EmissionsTest.OXYGEN_SENSOR_HEATER -> OxygenHeatSensor(result.outcome)
                EmissionsResult.EmissionsTest.OXYGEN_SENSOR -> OxygenSensor(result.outcome)
                EmissionsResult.EmissionsTest.AC_REFRIGERANT -> ACRefrigerant(result.outcome)
                EmissionsResult.EmissionsTest.SECONDARY_AIR_SYSTEM -> SecondaryAirSystem(result.outcome)
                EmissionsResult.EmissionsTest.EVAP_SYSTEM -> EvapSystem(result.outcome)
                EmissionsResult.EmissionsTest.HEATED_CATALYST -> HeatedCatalyst(result.outcome)
                EmissionsResult.EmissionsTest.CATALYST -> Catalyst(result.outcome)
                EmissionsResult.EmissionsTest.EGR_AND_VTT -> EGTAndVTT(result.outcome)
                EmissionsResult.EmissionsTest.PM_FILTER_MON -> PmFilterMonitoring(result.outcome)
                EmissionsResult.EmissionsTest.EXHAUST_GAS_SENSOR -> ExhaustGasSensor(result.outcome)
                EmissionsResult.EmissionsTest.BOOST_PRESSURE -> BoostPressure(result.outcome)
                // NOX_SCR_MON yields NoxMonitor, which shows a color background. For example, a
                // NOX_SCR_MON result with outcome o yields NoxMonitor(o), whose iconBackground is
                // emissions_color_comprehensive_component.
                EmissionsResult.EmissionsTest.NOX_SCR_MON -> NoxMonitor(result.outcome)
                EmissionsResult.EmissionsTest.NMHC_CATALYST -> NMHCCatalyst(result.outcome)
                EmissionsResult.EmissionsTest.MILES_SINCE_CLEARED -> SufficientMileage(result.outcome)
            }
        }
    }
}
