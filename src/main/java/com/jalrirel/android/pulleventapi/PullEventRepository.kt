/*
 * Declares suspend calls to fetch a pull event by id, fetch one through getOmniPullEvent, or
 * create one from a CreatePullEventRequest, each wrapped in PullEventRepoResponse. The nested
 * PullEvent model and its nested types are Moshi codegen classes that map snake_case JSON keys
 * through @Json names, with enums read from lowercase strings. PullEvent also derives an overall
 * severity from its issues, carries a Generation tag that converts to the GraphQL generation
 * types, and offers a sample factory for building instances.
 */
package com.jalrirel.android.pulleventapi

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

import com.jalrirel.android.api.models.ApiPagable
import com.jalrirel.android.freezeframes.FreezeFrame
import com.jalrirel.android.graphqlapi.internal.type.ScanGeneration
import com.jalrirel.android.obdii.parsers.OpenLoopParser
import com.jalrirel.android.obdii.parsers.SecondaryAirParser
import com.jalrirel.android.pulleventapi.internal.CreatePullEventRequest
import com.jalrirel.android.pulleventapi.internal.FallbackEnumValue
import com.jalrirel.android.pulleventapi.internal.PullEventRepoResponse

import java.time.Instant

import okhttp3.HttpUrl

interface PullEventRepository {

    suspend fun getPullEvent(pullEventId: Int): PullEventRepoResponse<PullEvent>

    suspend fun getOmniPullEvent(pullEventId: Int): PullEventRepoResponse<PullEvent>

    suspend fun createPullEvent(request: CreatePullEventRequest): PullEventRepoResponse<PullEvent>

    @JsonClass(generateAdapter = true)
    data class PullEvent(
        @Json(name = "id") override val id: Int,
        @Json(name = "pull_time") val pullTime: Instant,
        @Json(name = "cel_on") val isCelOn: Boolean,
        @Json(name = "sensor_id") val sensorId: Int?,
        @Json(name = "background") val isBackground: Boolean,
        @Json(name = "cleared_codes") val clearedCodes: Boolean?,
        @Json(name = "issues") val issues: List<Issue>,
        @Json(name = "battery_voltage") val batteryVoltage: Float?,
        @Json(name = "secondary_air_status") val secondaryAirStatus: SecondaryAirParser.SecondaryAirState?,
        @Json(name = "loop_status") val loopStatus: OpenLoopParser.OpenLoopState?,
        @Json(name = "emission_test_results") val emissionsTestResults: List<EmissionsResult>?,
        @Json(name = "km_since_cleared") val kmSinceCleared: Int?,
        @Json(name = "km_with_cel_on") val kmWithCelOn: Int?,
        val freezeFrames: List<FreezeFrame>?,
        val generation: Generation = Generation.LEGACY
    ) : ApiPagable<Int> {

        // Several properties are renamed from their keys: the JSON key "state" fills certainty.
        // resourceLinks, causes, consequences, moduleType, dtcType and code are non-null, so a
        // payload missing any of them fails to parse.
        @JsonClass(generateAdapter = true)
        data class Issue(
            @Json(name = "id") val id: Int,
            @Json(name = "issue_type") val issueType: String,
            @Json(name = "title") val title: String,
            @Json(name = "severity") val severity: Int,
            @Json(name = "state") val certainty: Certainty,
            @Json(name = "simple_description") val simpleDescription: String?,
            @Json(name = "advanced_description") val advancedDescription: String?,
            @Json(name = "primary_video") val primaryVideo: HttpUrl?,
            @Json(name = "resource_links") val resourceLinks: List<ResourceLink>,
            @Json(name = "causes") val causes: List<Cause>,
            @Json(name = "consequences") val consequences: List<String>,
            @Json(name = "commonality") val commonality: Commonality?,
            @Json(name = "module_type") val moduleType: ModuleType,
            @Json(name = "dtc_type") val dtcType: DtcType,
            @Json(name = "code") val code: String
        ) {
            /**
             * Parsed from the lowercase strings in the "state" field.
             */
            enum class Certainty {
                @Json(name = "detected") DETECTED,
                @Json(name = "predicted") PREDICTED,
                @Json(name = "possible") POSSIBLE
            }

            enum class DtcType {
                @Json(name = "stored") STORED,

                @Json(name = "pending") PENDING
            }

            /**
             * orderingValue does not follow declaration order: BODY_CONTROL is declared sixth but
             * has the highest value (6), ENGINE has 5, and UNKNOWN has 0. Sorting by ordinal and
             * sorting by orderingValue therefore give different results.
             */
            enum class ModuleType(val orderingValue: Int) {
                @Json(name = "engine") ENGINE(5),
                @Json(name = "transmission") TRANSMISSION(4),
                @Json(name = "abs") ABS(3),
                @Json(name = "airbag") AIRBAG(2),
                @Json(name = "tpms") TPMS(1),
                @Json(name = "bcm") BODY_CONTROL(6),
                @FallbackEnumValue @Json(name = "unknown") UNKNOWN(0);
            }

            /**
             * Declared from most to least common, so ordinal order runs from common to rare.
             */
            enum class Commonality {
                @Json(name = "very_common") VERY_COMMON,
                @Json(name = "somewhat_common") SOMEWHAT_COMMON,
                @Json(name = "somewhat_rare") SOMEWHAT_RARE,
                @Json(name = "very_rare") VERY_RARE
            }

            @JsonClass(generateAdapter = true)
            data class Cause(
                @Json(name = "id") val id: Int,
                @Json(name = "name") val name: String
            )

            /**
             * url is a non-null HttpUrl, so the string must parse as an HttpUrl for the link to be
             * read.
             */
            @JsonClass(generateAdapter = true)
            data class ResourceLink(
                @Json(name = "title") val title: String,
                @Json(name = "url") val url: HttpUrl
            )

            /**
             * The empty companion lets other code declare extension functions that are called as
             * Issue.name.
             */
            companion object
        }

        // The JSON keys "type" and "result" fill test and outcome.
        @JsonClass(generateAdapter = true)
        data class EmissionsResult(
            @Json(name = "type") val test: EmissionsTest,
            @Json(name = "result") val outcome: EmissionsOutcome
        ) {
            enum class EmissionsTest {
                @Json(name = "dtc_count") DTC_COUNT,
                @Json(name = "miles_since_cleared") MILES_SINCE_CLEARED,
                @Json(name = "cel_on") CEL_ON,
                @Json(name = "components") COMPONENTS,
                @Json(name = "fuel_system") FUEL_SYSTEM,
                @Json(name = "misfire") MISFIRE,
                @Json(name = "egr_system") EGR_SYSTEM,
                @Json(name = "oxygen_sensor_heater") OXYGEN_SENSOR_HEATER,
                @Json(name = "oxygen_sensor") OXYGEN_SENSOR,
                @Json(name = "ac_refridgerant") AC_REFRIGERANT,
                @Json(name = "secondary_air_system") SECONDARY_AIR_SYSTEM,
                @Json(name = "evap_system") EVAP_SYSTEM,
                @Json(name = "heated_catalyst") HEATED_CATALYST,
                @Json(name = "catalyst") CATALYST,
                @Json(name = "egr_and_vvt") EGR_AND_VTT,
                @Json(name = "pm_filter_mon") PM_FILTER_MON,
                @Json(name = "exhaust_gas_sensor") EXHAUST_GAS_SENSOR,
                @Json(name = "boost_pressure") BOOST_PRESSURE,
                @Json(name = "nox_scr_mon") NOX_SCR_MON,
                @Json(name = "nmhc_catalyst") NMHC_CATALYST,
            }

            enum class EmissionsOutcome {
                @Json(name = "unavailable") UNAVAILABLE,
                @Json(name = "pass") PASS,
                @Json(name = "fail") FAIL
            }
        }

        // These constants carry no @Json names, so any JSON form of them uses the uppercase
        // constant names.
        enum class Generation {
            LEGACY,
            OMNI;

            /**
             * Each exhaustive when maps a constant to the lowercase GraphQL constant of the same
             * name. A new Generation constant will not compile until both this function and
             * toGraphQlScanGeneration map it.
             */
            fun toGraphQlGeneration(): com.jalrirel.android.graphqlapi.internal.type.Generation = when (this) {
                LEGACY -> com.jalrirel.android.graphqlapi.internal.type.Generation.legacy
                OMNI -> com.jalrirel.android.graphqlapi.internal.type.Generation.omni
            }

            fun toGraphQlScanGeneration(): ScanGeneration = when (this) {
                LEGACY -> ScanGeneration.legacy
                OMNI -> ScanGeneration.omni
            }
        }

        // Highest severity among the issues, or 0 when there are none
        val severity: Int
            get() = issues.map { it.severity }.maxOrNull() ?: 0

        companion object {
            /**
             * Passes arguments by position, so they must follow constructor order. The result has
             * id 0, the current time, no sensor, foreground, cleared codes false, 12 volts, 100 km
             * since cleared, 50 km with the CEL on, and no freeze frames. A new constructor
             * parameter without a default breaks this call. generation is left at LEGACY. With
             * issues of severity 2 and 5, severity reads 5.
             */
            fun sample(
                issues: List<Issue>,
                isCelOn: Boolean = true
            ): PullEvent {
                return PullEvent(
                    0,
                    Instant.now(),
                    isCelOn,
                    null,
                    false,
                    false,
                    issues,
                    12f,
                    null,
                    null,
                    null,
                    100,
                    50,
                    null
                )
            }
        }
    }
}
