/*
 * Writes and reads back the diagnostic report's navigation arguments under private keys. The put
 * functions write into a PrimitiveArgsBuilder and the matching getters read from a plain
 * Map<String, Any>. Because the keys are private, only these pairs can address the entries. Each
 * getter type-checks the stored value and returns null, or false for the clear-codes flag, when
 * the key is missing or holds another type.
 */
package com.jalrirel.android.diagnosticreport.internal

import com.jalrirel.android.arguments.PrimitiveArgsBuilder
import com.jalrirel.android.pulleventapi.PullEventRepository.PullEvent

/**
 * Renaming any key breaks reading back arguments already written under the old name.
 */
private const val DIAGNOSTIC_REPORT_PULL_EVENT_KEY = "DIAGNOSTIC_REPORT_PULL_EVENT_KEY"
private const val DIAGNOSTIC_REPORT_SCAN_GENERATION_KEY = "DIAGNOSTIC_REPORT_SCAN_GENERATION_KEY"
private const val DIAGNOSTIC_REPORT_VEHICLE_ID_KEY = "DIAGNOSTIC_REPORT_VEHICLE_ID_KEY"
private const val DIAGNOSTIC_REPORT_SHOULD_SHOW_CLEAR_CODES_KEY = "DIAGNOSTIC_REPORT_SHOULD_SHOW_CLEAR_CODES_KEY"

internal fun PrimitiveArgsBuilder.putPullEventId(pullEventId: Int): PrimitiveArgsBuilder {
    return put(DIAGNOSTIC_REPORT_PULL_EVENT_KEY, pullEventId)
}

/**
 * Only a boxed Int is accepted, so a Long 5 stored under this key reads back as null.
 */
fun Map<String, Any>.getPullEventId(): Int? {
    val value = get(DIAGNOSTIC_REPORT_PULL_EVENT_KEY)

    return if (value is Int) {
        value
    } else {
        null
    }
}

internal fun PrimitiveArgsBuilder.putScanGeneration(
    scanGeneration: PullEvent.Generation
): PrimitiveArgsBuilder {
    return put(DIAGNOSTIC_REPORT_SCAN_GENERATION_KEY, scanGeneration)
}

/**
 * Returns null unless the stored value is a PullEvent.Generation.
 */
fun Map<String, Any>.getScanGeneration(): PullEvent.Generation? {
    val value = get(DIAGNOSTIC_REPORT_SCAN_GENERATION_KEY)

    return if (value is PullEvent.Generation) {
        value
    } else {
        null
    }
}

internal fun PrimitiveArgsBuilder.putVehicleId(vehicleId: Int): PrimitiveArgsBuilder {
    return put(DIAGNOSTIC_REPORT_VEHICLE_ID_KEY, vehicleId)
}

/**
 * The same Int-only rule applies as for the pull event id, so a missing key or a wrong type gives
 * null.
 */
fun Map<String, Any>.getVehicleId(): Int? {
    val value = get(DIAGNOSTIC_REPORT_VEHICLE_ID_KEY)

    return if (value is Int) {
        value
    } else {
        null
    }
}

/**
 * Writes true under the same key that putShouldNotShowClearCodes sets to false.
 */
internal fun PrimitiveArgsBuilder.putShouldShowClearCodes(): PrimitiveArgsBuilder {
    return put(DIAGNOSTIC_REPORT_SHOULD_SHOW_CLEAR_CODES_KEY, true)
}

internal fun PrimitiveArgsBuilder.putShouldNotShowClearCodes(): PrimitiveArgsBuilder {
    return put(DIAGNOSTIC_REPORT_SHOULD_SHOW_CLEAR_CODES_KEY, false)
}

/**
 * Comparing the nullable result with true maps a missing key or a non-Boolean value to false, so
 * clear codes stay hidden by default.
 */
fun Map<String, Any>.shouldShowClearCodes(): Boolean {
    val value = get(DIAGNOSTIC_REPORT_SHOULD_SHOW_CLEAR_CODES_KEY)

    return if (value is Boolean) {
        value
    } else {
        null
    } == true
}
