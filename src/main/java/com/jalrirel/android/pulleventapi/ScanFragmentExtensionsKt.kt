/*
 * Turns a scan event fragment from the GraphQL API into the app's own types: parser states, freeze
 * frames, diagnostic code lists, emissions results and, in the end, a legacy PullEvent. The small
 * accessors (basicCodes, enhancedCodes, allCodes and the state filters) feed the larger mappers.
 * toLegacyPullEvent then calls each mapper once to build the result. Null lists from the API
 * become empty code lists, and enum values the client does not know (UNKNOWN__) are dropped or
 * mapped to null rather than raising an error. No state is kept between calls, so every function
 * works again from the fragment each time.
 */
package com.jalrirel.android.pulleventapi

import com.jalrirel.android.freezeframes.FreezeFrame
import com.jalrirel.android.graphqlapi.internal.fragment.DtcFragment
import com.jalrirel.android.graphqlapi.internal.fragment.ScanEventFragment
import com.jalrirel.android.graphqlapi.internal.type.Commonality
import com.jalrirel.android.graphqlapi.internal.type.DtcState
import com.jalrirel.android.graphqlapi.internal.type.Link
import com.jalrirel.android.graphqlapi.internal.type.ScanLoopStatusResult
import com.jalrirel.android.graphqlapi.internal.type.ScanSasResult
import com.jalrirel.android.obdii.parsers.OpenLoopParser
import com.jalrirel.android.obdii.parsers.SecondaryAirParser
import okhttp3.HttpUrl.Companion.toHttpUrl

/**
 * Reads only the first loopStatus entry and ignores any later ones. A null or empty list gives
 * null, and so does a server value outside the known enum (UNKNOWN__). The explicit unknown value
 * instead maps to UNKNOWN_STATE, so callers can tell "no data" apart from "reported as unknown".
 */
fun ScanEventFragment.loopStatus(): OpenLoopParser.OpenLoopState? {
    return when (loopStatus?.firstOrNull()?.result) {
        ScanLoopStatusResult.open_engine_temp -> OpenLoopParser.OpenLoopState.OPEN_ENGINE_TEMP
        ScanLoopStatusResult.open_loop_engine_load_or_fuel -> OpenLoopParser.OpenLoopState.OPEN_LOOP_ENGINE_LOAD_OR_FUEL
        ScanLoopStatusResult.open_loop_sys_fail -> OpenLoopParser.OpenLoopState.OPEN_LOOP_SYS_FAIL
        ScanLoopStatusResult.unknown -> OpenLoopParser.OpenLoopState.UNKNOWN_STATE
        ScanLoopStatusResult.closed_oxy_sensor -> OpenLoopParser.OpenLoopState.CLOSED_OXY_SENSOR
        ScanLoopStatusResult.closed_with_fault -> OpenLoopParser.OpenLoopState.CLOSED_WITH_FAULT
        null -> null
        ScanLoopStatusResult.UNKNOWN__ -> null
    }
}

/**
 * Follows the same pattern as loopStatus: only the first secondaryAirStatus entry counts. A
 * missing entry or UNKNOWN__ gives null, while the reported unknown value becomes UNKNOWN_STATE.
 */
fun ScanEventFragment.secondaryAirStatus(): SecondaryAirParser.SecondaryAirState? {
    return when (secondaryAirStatus?.firstOrNull()?.result) {
        ScanSasResult.unknown -> SecondaryAirParser.SecondaryAirState.UNKNOWN_STATE
        ScanSasResult.upstream -> SecondaryAirParser.SecondaryAirState.UPSTREAM
        ScanSasResult.downstream -> SecondaryAirParser.SecondaryAirState.DOWNSTREAM
        ScanSasResult.outside_or_off -> SecondaryAirParser.SecondaryAirState.OUTSIDE_OR_OFF
        ScanSasResult.pump_commanded_on_for_diagnostics -> SecondaryAirParser.SecondaryAirState.PUMP_COMMAND_ON_FOR_DIAGNOSTICS
        null -> null
        ScanSasResult.UNKNOWN__ -> null
    }
}

/**
 * Builds one FreezeFrame for each freeze-frame entry of each basic code; enhanced codes never add
 * frames. Each FreezeFrame holds exactly one measurement with both metric and imperial formats,
 * takes -1 and the scan id as its first two arguments, and is tagged with its code. Codes whose
 * freezeFrames is null are skipped by the outer mapNotNull. For example, basic codes with 2
 * frames, null and 3 frames give 5 FreezeFrames.
 */
fun ScanEventFragment.freezeFrames(): List<FreezeFrame> {
    val list: List<List<FreezeFrame>> = basicCodes().mapNotNull { code ->
        code.freezeFrames?.mapNotNull { frame ->
            FreezeFrame(
                -1,
                id,
                dtcCode = code.code,
                measurements = listOf(
                    FreezeFrame.Measurement(
                        name = frame.freezeFrameFragment.name,
                        formats = mapOf(
                            FreezeFrame.Format.Type.METRIC to
                                    FreezeFrame.Format(
                                        frame.freezeFrameFragment.formats.metric.value,
                                        frame.freezeFrameFragment.formats.metric.unit
                                    ),
                            FreezeFrame.Format.Type.IMPERIAL to
                                    FreezeFrame.Format(
                                        frame.freezeFrameFragment.formats.imperial.value,
                                        frame.freezeFrameFragment.formats.imperial.unit
                                    )
                        )
                    )
                )
            )
        }
    }


    // Flattening keeps the order of the codes and, within each code, the order of its frames.
    return list.flatten()
}

/**
 * Basic codes come before enhanced ones, and duplicates are not removed. A code present in both
 * lists appears twice here and in every filter and mapper built on allCodes.
 */
fun ScanEventFragment.allCodes(): List<DtcFragment> {
    return basicCodes() + enhancedCodes()
}

fun ScanEventFragment.basicCodes(): List<DtcFragment> {
    // A null list becomes empty, so callers never deal with null here; enhancedCodes does the
    // same.
    return (basicDtcs ?: emptyList()).map { it.dtcFragment }
}

fun ScanEventFragment.enhancedCodes(): List<DtcFragment> {
    return (enhancedDtcs ?: emptyList()).map { it.dtcFragment }
}

/**
 * Matches only the stored state exactly, so permanent codes are not included here, even though
 * legacyCodes reports them as stored.
 */
fun ScanEventFragment.storedCodes(): List<DtcFragment> {
    return allCodes().filter { it.state == DtcState.stored }
}

fun ScanEventFragment.pendingCodes(): List<DtcFragment> {
    return allCodes().filter { it.state == DtcState.pending }
}

fun ScanEventFragment.permanentCodes(): List<DtcFragment> {
    return allCodes().filter { it.state == DtcState.permanent }
}

/**
 * Counts codes in any state, including UNKNOWN__ ones that legacyCodes later drops. So this can be
 * true while the legacy issue list is empty.
 */
fun ScanEventFragment.hasCodes(): Boolean {
    return allCodes().isNotEmpty()
}

/**
 * A monitor status whose result or celOn is null counts as off. A null or empty monitorStatus list
 * gives false.
 */
fun ScanEventFragment.hasAnyCelOn(): Boolean {
    return (monitorStatus ?: emptyList()).any {
        it.monitorStatusResult?.celOn == true
    }
}

/**
 * Returns null only when monitorStatus itself is null; statuses with a null emtResult are just
 * skipped. Each entry needs both a known kind and a known result, or it is dropped. The lists per
 * status are flattened in order. For example, two statuses with 2 and 1 results, one of which has
 * result UNKNOWN__, give 2 entries.
 */
fun ScanEventFragment.emissionsTestResults(): List<PullEventRepository.PullEvent.EmissionsResult>? {
    return monitorStatus
        ?.mapNotNull { result ->
            result.emtResult?.mapNotNull {
                // Each return@mapNotNull below binds to the innermost mapNotNull. An unrecognised
                // kind or outcome therefore drops only this single result, not the whole monitor
                // status.
                PullEventRepository.PullEvent.EmissionsResult(
                    test = when (it.kind) {
                        com.jalrirel.android.graphqlapi.internal.type.EmissionKind.components -> PullEventRepository.PullEvent.EmissionsResult.EmissionsTest.COMPONENTS
                        com.jalrirel.android.graphqlapi.internal.type.EmissionKind.fuel_system -> PullEventRepository.PullEvent.EmissionsResult.EmissionsTest.FUEL_SYSTEM
                        com.jalrirel.android.graphqlapi.internal.type.EmissionKind.misfire -> PullEventRepository.PullEvent.EmissionsResult.EmissionsTest.MISFIRE
                        com.jalrirel.android.graphqlapi.internal.type.EmissionKind.egr_system -> PullEventRepository.PullEvent.EmissionsResult.EmissionsTest.EGR_SYSTEM
                        com.jalrirel.android.graphqlapi.internal.type.EmissionKind.oxygen_sensor_heater -> PullEventRepository.PullEvent.EmissionsResult.EmissionsTest.OXYGEN_SENSOR_HEATER
                        com.jalrirel.android.graphqlapi.internal.type.EmissionKind.oxygen_sensor -> PullEventRepository.PullEvent.EmissionsResult.EmissionsTest.OXYGEN_SENSOR
                        com.jalrirel.android.graphqlapi.internal.type.EmissionKind.ac_refridgerant -> PullEventRepository.PullEvent.EmissionsResult.EmissionsTest.AC_REFRIGERANT
                        com.jalrirel.android.graphqlapi.internal.type.EmissionKind.secondary_air_system -> PullEventRepository.PullEvent.EmissionsResult.EmissionsTest.SECONDARY_AIR_SYSTEM
                        com.jalrirel.android.graphqlapi.internal.type.EmissionKind.evap_system -> PullEventRepository.PullEvent.EmissionsResult.EmissionsTest.EVAP_SYSTEM
                        com.jalrirel.android.graphqlapi.internal.type.EmissionKind.heated_catalyst -> com.jalrirel.android.pulleventapi.PullEventRepository.PullEvent.EmissionsResult.EmissionsTest.HEATED_CATALYST
                        com.jalrirel.android.graphqlapi.internal.type.EmissionKind.catalyst -> PullEventRepository.PullEvent.EmissionsResult.EmissionsTest.CATALYST
                        com.jalrirel.android.graphqlapi.internal.type.EmissionKind.egr_and_vvt -> com.jalrirel.android.pulleventapi.PullEventRepository.PullEvent.EmissionsResult.EmissionsTest.EGR_AND_VTT
                        com.jalrirel.android.graphqlapi.internal.type.EmissionKind.pm_filter_mon -> PullEventRepository.PullEvent.EmissionsResult.EmissionsTest.PM_FILTER_MON
                        com.jalrirel.android.graphqlapi.internal.type.EmissionKind.exhaust_gas_sensor -> PullEventRepository.PullEvent.EmissionsResult.EmissionsTest.EXHAUST_GAS_SENSOR
                        com.jalrirel.android.graphqlapi.internal.type.EmissionKind.boost_pressure -> PullEventRepository.PullEvent.EmissionsResult.EmissionsTest.BOOST_PRESSURE
                        com.jalrirel.android.graphqlapi.internal.type.EmissionKind.nox_scr_mon -> com.jalrirel.android.pulleventapi.PullEventRepository.PullEvent.EmissionsResult.EmissionsTest.NOX_SCR_MON
                        com.jalrirel.android.graphqlapi.internal.type.EmissionKind.nmhc_catalyst -> com.jalrirel.android.pulleventapi.PullEventRepository.PullEvent.EmissionsResult.EmissionsTest.NMHC_CATALYST
                        com.jalrirel.android.graphqlapi.internal.type.EmissionKind.UNKNOWN__ -> null
                    } ?: return@mapNotNull null,
                    outcome = when (it.result) {
                        com.jalrirel.android.graphqlapi.internal.type.EmissionResult.pass -> PullEventRepository.PullEvent.EmissionsResult.EmissionsOutcome.PASS
                        com.jalrirel.android.graphqlapi.internal.type.EmissionResult.fail -> PullEventRepository.PullEvent.EmissionsResult.EmissionsOutcome.FAIL
                        com.jalrirel.android.graphqlapi.internal.type.EmissionResult.unavailable -> PullEventRepository.PullEvent.EmissionsResult.EmissionsOutcome.UNAVAILABLE
                        com.jalrirel.android.graphqlapi.internal.type.EmissionResult.UNKNOWN__ -> null
                    } ?: return@mapNotNull null
                )
            }
        }?.flatten()
}

/**
 * Takes the km value of the first milesSinceMil entry. It gives null when the list is null or
 * empty, or when the distance fragment or km is missing.
 */
fun ScanEventFragment.kmWithCelOn(): Double? {
    return milesSinceMil?.firstOrNull()?.distanceFragment?.km
}

/**
 * Reads the first milesSinceCleared entry the same way, in kilometres.
 */
fun ScanEventFragment.kmSinceCleared(): Double? {
    return milesSinceCleared?.firstOrNull()?.distanceFragment?.km
}

/**
 * Maps every code from allCodes, so basic and enhanced codes alike, to an Issue. Several fields
 * are fixed: issueType "Issue", no simple description, no causes and DETECTED certainty. Only
 * codes whose dtcType resolves to null are left out.
 */
fun ScanEventFragment.legacyCodes(): List<PullEventRepository.PullEvent.Issue> {
    return allCodes().mapNotNull { code ->
        PullEventRepository.PullEvent.Issue(
            id = code.id,
            issueType = "Issue",
            title = code.title,
            simpleDescription = null,
            advancedDescription = code.description,
            primaryVideo = code.resourceLinks?.firstOrNull {
                // The first video link becomes primaryVideo. toHttpUrl throws
                // IllegalArgumentException on a malformed URL, so one bad link makes the whole
                // conversion throw instead of skipping that link.
                it.kind == Link.video
            }?.url?.toHttpUrl(),
            resourceLinks = code.resourceLinks?.filter {
                // Every non-video link becomes a resource link in its original order, with
                // "Resource" used when the title is missing. A null resourceLinks list gives an
                // empty list.
                it.kind != Link.video
            }?.map {
                PullEventRepository.PullEvent.Issue.ResourceLink(
                    title = it.title ?: "Resource",
                    url = it.url.toHttpUrl()
                )
            } ?: emptyList(),
            causes = emptyList(),
            consequences = code.consequences,
            commonality = when (code.commonality) {
                // An unrecognised commonality becomes null but the issue is still kept, unlike an
                // unknown dtcType. In the module mapping below, any module string other than the
                // six listed lowercase values becomes UNKNOWN, and matching is case-sensitive.
                Commonality.very_common -> PullEventRepository.PullEvent.Issue.Commonality.VERY_COMMON
                Commonality.somewhat_common -> PullEventRepository.PullEvent.Issue.Commonality.SOMEWHAT_COMMON
                Commonality.somewhat_rare -> PullEventRepository.PullEvent.Issue.Commonality.SOMEWHAT_RARE
                Commonality.very_rare -> PullEventRepository.PullEvent.Issue.Commonality.VERY_RARE
                Commonality.UNKNOWN__ -> null
            },
            moduleType = when (code.module) {
                "engine" -> PullEventRepository.PullEvent.Issue.ModuleType.ENGINE
                "abs" -> PullEventRepository.PullEvent.Issue.ModuleType.ABS
                "transmission" -> PullEventRepository.PullEvent.Issue.ModuleType.TRANSMISSION
                "tpms" -> PullEventRepository.PullEvent.Issue.ModuleType.TPMS
                "bcm" -> PullEventRepository.PullEvent.Issue.ModuleType.BODY_CONTROL
                "airbag" -> PullEventRepository.PullEvent.Issue.ModuleType.AIRBAG
                else -> PullEventRepository.PullEvent.Issue.ModuleType.UNKNOWN
            },
            // Permanent codes are reported as stored; codes in an unknown state are skipped
            dtcType = when (code.state) {
                DtcState.stored -> PullEventRepository.PullEvent.Issue.DtcType.STORED
                DtcState.pending -> PullEventRepository.PullEvent.Issue.DtcType.PENDING
                DtcState.permanent -> PullEventRepository.PullEvent.Issue.DtcType.STORED
                DtcState.UNKNOWN__ -> null
            } ?: return@mapNotNull null,
            code = code.code,
            certainty = PullEventRepository.PullEvent.Issue.Certainty.DETECTED,
            severity = code.severity
        )
    }
}

/**
 * sensorId is always null, and isBackground and clearedCodes are always false here. The mileage fields
 * take kilometres truncated toward zero, so 16.9 km becomes 16.
 */
fun ScanEventFragment.toLegacyPullEvent(): PullEventRepository.PullEvent {
    // Calls each helper once, so allCodes is rebuilt for issues while the state filters go unused.
    // emissionsTestResults can stay null, while issues and freezeFrames are always lists.
    // batteryVoltage is converted with toFloat and stays null when absent, and generation is
    // always OMNI.
    return PullEventRepository.PullEvent(
        id = id,
        pullTime = startTime,
        isCelOn = hasAnyCelOn(),
        sensorId = null,
        isBackground = false,
        clearedCodes = false,
        issues = legacyCodes(),
        batteryVoltage = batteryVoltage?.toFloat(),
        secondaryAirStatus = secondaryAirStatus(),
        loopStatus = loopStatus(),
        emissionsTestResults = emissionsTestResults(),
        kmSinceCleared = kmSinceCleared()?.toInt(),
        kmWithCelOn = kmWithCelOn()?.toInt(),
        freezeFrames = freezeFrames(),
        generation = PullEventRepository.PullEvent.Generation.OMNI
    )
}
