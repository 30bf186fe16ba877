/*
 * Turns each emissions test result from the pull event repository into a list binding that pairs
 * the result's outcome with an icon, a title string and a dialog message string. The sealed base
 * class declares those three resource ids plus the outcome. Each subclass fixes its own resource
 * ids and carries only the outcome it is given. The companion's fromEmissionsResult is the single
 * mapping point: it switches on the result's test and wraps the result's outcome in the matching
 * subclass. Several subclasses share an icon, so the icon alone does not tell tests apart, while
 * each subclass names its own title and message resources.
 */
package com.jalrirel.android.emissionsprecheck.internal

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import com.jalrirel.android.emissionsprecheck.R
import com.jalrirel.android.pulleventapi.PullEventRepository.PullEvent.EmissionsResult
import com.jalrirel.android.pulleventapi.PullEventRepository.PullEvent.EmissionsResult.EmissionsTest

/**
 * Being sealed, all subtypes are the ones declared here, so code that matches on a binding can
 * list them exhaustively without an else branch.
 */
sealed class EmissionsTestListBinding {

    /**
     * The annotation targets the generated getter, so Android lint checks the resource type where
     * iconId is read and passed on; a string id used here would be flagged.
     */
    @get:DrawableRes
    abstract val iconId: Int

    /**
     * Title and dialog message are separate string resources, so a list row and its dialog can
     * show different text for the same test.
     */
    @get:StringRes
    abstract val titleId: Int

    @get:StringRes
    abstract val dialogMessageId: Int

    /**
     * The outcome is the only per-instance value. In each data subclass, equals and hashCode use
     * only the constructor parameter, because the resource ids are body properties. For example,
     * two TroubleCodes built with the same outcome are equal, but a TroubleCodes and a Components
     * with that outcome are not, since their classes differ.
     */
    abstract val outcome: EmissionsResult.EmissionsOutcome

    /**
     * Created for DTC_COUNT results.
     */
    data class TroubleCodes(override val outcome: EmissionsResult.EmissionsOutcome) :
        EmissionsTestListBinding() {
        override val iconId = R.drawable.trouble_codes
        override val titleId = R.string.emissions_precheck_list_title_trouble_codes
        override val dialogMessageId = R.string.emissions_precheck_list_message_trouble_codes
    }

    /**
     * Created for CEL_ON results; its icon is also used by Misfire.
     */
    data class CheckEngineLight(override val outcome: EmissionsResult.EmissionsOutcome) :
        EmissionsTestListBinding() {
        override val iconId = R.drawable.check_engine_light
        override val titleId = R.string.emissions_precheck_list_title_check_engine_light
        override val dialogMessageId = R.string.emissions_precheck_list_message_check_engine_light
    }

    /**
     * Created for COMPONENTS results. Its component icon is shared with ACRefrigerant,
     * SecondaryAirSystem, PmFilterMonitoring, BoostPressure and NoxMonitor.
     */
    data class Components(override val outcome: EmissionsResult.EmissionsOutcome) :
        EmissionsTestListBinding() {
        override val iconId = R.drawable.component
        override val titleId = R.string.emissions_precheck_list_title_components
        override val dialogMessageId = R.string.emissions_precheck_list_message_components
    }

    data class FuelSystem(override val outcome: EmissionsResult.EmissionsOutcome) :
        EmissionsTestListBinding() {
        override val iconId = R.drawable.fuel_system
        override val titleId = R.string.emissions_precheck_list_title_fuel_system
        override val dialogMessageId = R.string.emissions_precheck_list_message_fuel_system
    }

    /**
     * Created for MISFIRE results; it reuses the check engine light icon but has its own title and
     * message.
     */
    data class Misfire(override val outcome: EmissionsResult.EmissionsOutcome) :
        EmissionsTestListBinding() {
        override val iconId = R.drawable.check_engine_light
        override val titleId = R.string.emissions_precheck_list_title_misfire
        override val dialogMessageId = R.string.emissions_precheck_list_message_misfire
    }

    /**
     * Created for EGR_SYSTEM results. Its egr icon is shared with EGTAndVTT and ExhaustGasSensor.
     */
    data class EGR(override val outcome: EmissionsResult.EmissionsOutcome) :
        EmissionsTestListBinding() {
        override val iconId = R.drawable.egr
        override val titleId = R.string.emissions_precheck_list_title_egr
        override val dialogMessageId = R.string.emissions_precheck_list_message_egr
    }

    /**
     * Created for OXYGEN_SENSOR_HEATER results, and kept distinct from OxygenSensor by both icon
     * and strings.
     */
    data class OxygenHeatSensor(override val outcome: EmissionsResult.EmissionsOutcome) :
        EmissionsTestListBinding() {
        override val iconId = R.drawable.oxygen_sensor_heater
        override val titleId = R.string.emissions_precheck_list_title_oxygen_sensor_heater
        override val dialogMessageId = R.string.emissions_precheck_list_message_oxygen_sensor_heater
    }

    data class OxygenSensor(override val outcome: EmissionsResult.EmissionsOutcome) :
        EmissionsTestListBinding() {
        override val iconId = R.drawable.oxygen_sensor
        override val titleId = R.string.emissions_precheck_list_title_oxygen_sensor
        override val dialogMessageId = R.string.emissions_precheck_list_message_oxygen_sensor
    }

    data class ACRefrigerant(override val outcome: EmissionsResult.EmissionsOutcome) :
        EmissionsTestListBinding() {
        override val iconId = R.drawable.component
        override val titleId = R.string.emissions_precheck_list_title_ac_refrigerant
        override val dialogMessageId = R.string.emissions_precheck_list_message_ac_refrigerant
    }

    data class SecondaryAirSystem(override val outcome: EmissionsResult.EmissionsOutcome) :
        EmissionsTestListBinding() {
        override val iconId = R.drawable.component
        override val titleId = R.string.emissions_precheck_list_title_secondary_air_system
        override val dialogMessageId =
            R.string.emissions_precheck_list_message_secondary_air_system
    }

    data class EvapSystem(override val outcome: EmissionsResult.EmissionsOutcome) :
        EmissionsTestListBinding() {
        override val iconId = R.drawable.evap
        override val titleId = R.string.emissions_precheck_list_title_evap_system
        override val dialogMessageId = R.string.emissions_precheck_list_message_evap_system
    }

    /**
     * Created for HEATED_CATALYST results. It shares the catalyst icon with Catalyst and
     * NMHCCatalyst.
     */
    data class HeatedCatalyst(override val outcome: EmissionsResult.EmissionsOutcome) :
        EmissionsTestListBinding() {
        override val iconId = R.drawable.catalyst
        override val titleId = R.string.emissions_precheck_list_title_heated_catalyst
        override val dialogMessageId = R.string.emissions_precheck_list_message_heated_catalyst
    }

    data class Catalyst(override val outcome: EmissionsResult.EmissionsOutcome) :
        EmissionsTestListBinding() {
        override val iconId = R.drawable.catalyst
        override val titleId = R.string.emissions_precheck_list_title_catalyst
        override val dialogMessageId = R.string.emissions_precheck_list_message_catalyst
    }

    /**
     * Created for EGR_AND_VTT results, using the egr icon and the egr_vtt title and message
     * resources.
     */
    data class EGTAndVTT(override val outcome: EmissionsResult.EmissionsOutcome) :
        EmissionsTestListBinding() {
        override val iconId = R.drawable.egr
        override val titleId = R.string.emissions_precheck_list_title_egr_vtt
        override val dialogMessageId = R.string.emissions_precheck_list_message_egr_vtt
    }

    data class PmFilterMonitoring(override val outcome: EmissionsResult.EmissionsOutcome) :
        EmissionsTestListBinding() {
        override val iconId = R.drawable.component
        override val titleId = R.string.emissions_precheck_list_title_pm_filter
        override val dialogMessageId = R.string.emissions_precheck_list_message_pm_filter
    }

    data class ExhaustGasSensor(override val outcome: EmissionsResult.EmissionsOutcome) :
        EmissionsTestListBinding() {
        override val iconId = R.drawable.egr
        override val titleId = R.string.emissions_precheck_list_title_exhaust_gas_sensor
        override val dialogMessageId = R.string.emissions_precheck_list_message_exhaust_gas_sensor
    }

    /**
     * Created for BOOST_PRESSURE results. Its title resource is the boost_temp string, while its
     * message is the boost string.
     */
    data class BoostPressure(override val outcome: EmissionsResult.EmissionsOutcome) :
        EmissionsTestListBinding() {
        override val iconId = R.drawable.component
        override val titleId = R.string.emissions_precheck_list_title_boost_temp
        override val dialogMessageId = R.string.emissions_precheck_list_message_boost
    }

    data class NoxMonitor(override val outcome: EmissionsResult.EmissionsOutcome) :
        EmissionsTestListBinding() {
        override val iconId = R.drawable.component
        override val titleId = R.string.emissions_precheck_list_title_nox
        override val dialogMessageId = R.string.emissions_precheck_list_message_nox
    }

    data class NMHCCatalyst(override val outcome: EmissionsResult.EmissionsOutcome) :
        EmissionsTestListBinding() {
        override val iconId = R.drawable.catalyst
        override val titleId = R.string.emissions_precheck_list_title_nmhc
        override val dialogMessageId = R.string.emissions_precheck_list_message_nmhc
    }

    /**
     * Created for MILES_SINCE_CLEARED results, and the only subclass using the mileage icon.
     */
    data class SufficientMileage(override val outcome: EmissionsResult.EmissionsOutcome) :
        EmissionsTestListBinding() {
        override val iconId = R.drawable.mileage
        override val titleId = R.string.emissions_precheck_list_title_sufficient_mileage
        override val dialogMessageId = R.string.emissions_precheck_list_message_sufficient_mileage
    }

    companion object {
        /**
         * Builds a new binding on every call, with no caching. The with block puts result's
         * outcome in scope for each branch. For example, a result whose test is CATALYST and whose
         * outcome is X yields Catalyst(X), whose iconId is R.drawable.catalyst and whose titleId
         * is the catalyst title string.
         */
        fun fromEmissionsResult(result: EmissionsResult) = with(result) {
            // The when is the function's expression body, so Kotlin requires it to cover every
            // EmissionsTest value. If a new test value is added, this stops compiling until it
            // gets a branch and a matching subclass, and the return type is inferred as the common
            // supertype EmissionsTestListBinding.
            when (result.test) {
                EmissionsTest.DTC_COUNT -> TroubleCodes(outcome)
                EmissionsTest.CEL_ON -> CheckEngineLight(outcome)
                EmissionsTest.COMPONENTS -> Components(outcome)
                EmissionsTest.FUEL_SYSTEM -> FuelSystem(outcome)
                EmissionsTest.MISFIRE -> Misfire(outcome)
                EmissionsTest.EGR_SYSTEM -> EGR(outcome)
                EmissionsTest.OXYGEN_SENSOR_HEATER -> OxygenHeatSensor(outcome)
                EmissionsTest.OXYGEN_SENSOR -> OxygenSensor(outcome)
                EmissionsTest.AC_REFRIGERANT -> ACRefrigerant(outcome)
                EmissionsTest.SECONDARY_AIR_SYSTEM -> SecondaryAirSystem(outcome)
                EmissionsTest.EVAP_SYSTEM -> EvapSystem(outcome)
                EmissionsTest.HEATED_CATALYST -> HeatedCatalyst(outcome)
                EmissionsTest.CATALYST -> Catalyst(outcome)
                EmissionsTest.EGR_AND_VTT -> EGTAndVTT(outcome)
                EmissionsTest.PM_FILTER_MON -> PmFilterMonitoring(outcome)
                EmissionsTest.EXHAUST_GAS_SENSOR -> ExhaustGasSensor(outcome)
                EmissionsTest.BOOST_PRESSURE -> BoostPressure(outcome)
                EmissionsTest.NOX_SCR_MON -> NoxMonitor(outcome)
                EmissionsTest.NMHC_CATALYST -> NMHCCatalyst(outcome)
                EmissionsTest.MILES_SINCE_CLEARED -> SufficientMileage(outcome)
            }
        }
    }
}
