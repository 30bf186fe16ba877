/*
 * Extension functions that report pull and clear-code outcomes to Mixpanel, plus a converter from
 * diagnostic instruction responses to API instruction responses. Both trackPullSuccess overloads
 * emit "completed pull". One builds it from a CreatePullEventRequest and the returned PullEvent
 * and is tagged "legacy"; the other builds it from a ScanEventFragment and is tagged "omni". Each
 * updates the HAS_HAD_DTCS super property before tracking when codes are present. Both failure
 * events add their "reason" through addFailureReasonProp, and totalCodeCount sums stored, pending
 * and permanent codes for the legacy path.
 */
package com.jalrirel.android.mainactivity.mainpull

import com.jalrirel.android.arguments.PrimitiveArgsBuilder
import com.jalrirel.android.arguments.emptyPrimitiveArgs
import com.jalrirel.android.graphqlapi.internal.fragment.ScanEventFragment
import com.jalrirel.android.mainactivity.CodesClearMode
import com.jalrirel.android.mixpanel.Mixpanel
import com.jalrirel.android.mixpanel.SuperProp
import com.jalrirel.android.mixpanel.trackEvent
import com.jalrirel.android.models.SensorType
import com.jalrirel.android.obdii.instructions.DiagnosticInstructionResponse
import com.jalrirel.android.pulleventapi.models.InstructionResponse
import com.jalrirel.android.pulleventapi.PullEventRepository
import com.jalrirel.android.pulleventapi.PullEventRepository.PullEvent.Issue.Certainty.DETECTED
import com.jalrirel.android.pulleventapi.PullEventRepository.PullEvent.Issue.Certainty.POSSIBLE
import com.jalrirel.android.pulleventapi.PullEventRepository.PullEvent.Issue.Certainty.PREDICTED
import com.jalrirel.android.pulleventapi.allCodes
import com.jalrirel.android.pulleventapi.hasCodes
import com.jalrirel.android.pulleventapi.pendingCodes
import com.jalrirel.android.pulleventapi.permanentCodes
import com.jalrirel.android.pulleventapi.storedCodes
import com.jalrirel.android.pulleventapi.internal.CreatePullEventRequest
import com.jalrirel.android.vehicle.InstructionKit
import com.jalrirel.android.vehicle.Vehicle

internal fun Mixpanel.trackStartedAPull() {
    trackEvent("started a pull", emptyPrimitiveArgs())
}

internal fun Mixpanel.trackPullSuccess(
    request: CreatePullEventRequest,
    pullEvent: PullEventRepository.PullEvent,
    vehicle: Vehicle,
    uso: String?,
) {
    // The super property is only ever set to true here, so a pull without codes leaves any earlier
    // value unchanged.
    if (request.hasCodes()) {
        updateSuperProp(SuperProp.HAS_HAD_DTCS, true)
    }

    trackEvent("completed pull") {
        put("codes cleared", request.clearedCodes)
        put("pull event id", pullEvent.id)
        put("cel on", pullEvent.isCelOn)
        // Sums all three request lists: 2 stored, 1 pending and 0 permanent give 3.
        put("number of codes", totalCodeCount(request))
        put("pending code count", request.pendingDtcs.size)
        put("stored code count", request.storedDtcs.size)
        put("permanent code count", request.permanentDtcs.size)
        // These code lists come from the returned issues grouped by certainty, not from the
        // request lists. POSSIBLE and PREDICTED both count as pending, so the lists need not match
        // the counts above.
        put("pending codes", pullEvent.issues.filter { it.certainty == POSSIBLE || it.certainty == PREDICTED }.map { it.code })
        put("stored codes", pullEvent.issues.filter { it.certainty == DETECTED }.map { it.code })
        // A missing make, model or year is sent as the string "null" rather than left out.
        put("make", vehicle.makeName ?: "null")
        put("model", vehicle.modelName ?: "null")
        put("year", vehicle.year?.toString() ?: "null")
        // Counts instructions across every DTC kit: kits with 3 and 4 instructions give 7.
        put("instruction kit ops", vehicle.instructionKit.dtcKits.sumOf { it.instructions.size })
        put("uso", uso ?: "null")
        put("vin", vehicle.vin)
        put("scan version", "legacy")
    }
}

internal fun Mixpanel.trackPullSuccess(
    scanEventFragment: ScanEventFragment,
    vehicle: Vehicle,
    sensorType: SensorType,
    uso: String?,
    onlineScan: Boolean,
) {
    if (scanEventFragment.hasCodes()) {
        updateSuperProp(SuperProp.HAS_HAD_DTCS, true)
    }

    trackEvent("completed pull") {
        // This path always reports codes as not cleared.
        put("codes cleared", false)
        put("pull event id", scanEventFragment.id)
        // "cel on" is derived from whether the scan has any codes, not from a separate lamp field.
        put("cel on", scanEventFragment.hasCodes())
        put("all codes", scanEventFragment.allCodes().map { it.code })
        put("number of codes", scanEventFragment.allCodes().size)
        put("pending code count", scanEventFragment.pendingCodes().size)
        put("stored code count", scanEventFragment.storedCodes().size)
        put("permanent code count", scanEventFragment.permanentCodes().size)
        put("pending codes", scanEventFragment.pendingCodes().map { it.code })
        put("stored codes", scanEventFragment.storedCodes().map { it.code })
        put("permanent codes", scanEventFragment.permanentCodes().map { it.code })
        // -1 is sent when no battery voltage was recorded.
        put("battery voltage", scanEventFragment.batteryVoltage ?: -1)
        put("vin", vehicle.vin)
        put("make", vehicle.makeName ?: "null")
        put("model", vehicle.modelName ?: "null")
        put("year", vehicle.year?.toString() ?: "null")
        put("instruction kit ops", vehicle.instructionKit.dtcKits.sumOf { it.instructions.size })
        put("uso", uso ?: "null")
        put("obd protocol", scanEventFragment.obdProtocol.name)
        put("hardware", sensorType.toGraphQl().name)
        put("depth", scanEventFragment.depth?.name ?: "null")
        put("scan version", "omni")
        put("online scan", onlineScan)
    }
}

internal fun Mixpanel.trackStartedClearCodes(codesClearMode: CodesClearMode) {
    trackEvent("started clear codes") {
        // The enum constant's name is sent in lower case.
        put("mode", codesClearMode.name.lowercase())
    }
}

internal fun Mixpanel.trackFailedClearCodes(
    state: PullState.PullError,
    codesClearMode: CodesClearMode,
) {
    trackEvent("failed clear codes") {
        addFailureReasonProp(state.reason)
        put("mode", codesClearMode.name.lowercase())
    }
}

internal fun Mixpanel.trackFailedPull(state: PullState.PullError) {
    trackEvent("failed pull") {
        addFailureReasonProp(state.reason)
    }
}

private fun CreatePullEventRequest.hasCodes(): Boolean =
    totalCodeCount(this) > 0

private fun DiagnosticInstructionResponse.toInstructionResponse(): InstructionResponse =
    InstructionResponse(
        (this.instruction as InstructionKit.Instruction).id,
        this.frames.map {
            it.value
        }
    )

/**
 * Flattening keeps order, outer list first and then inner lists: [[a, b], [c]] yields responses
 * for a, b and c.
 */
internal fun List<List<DiagnosticInstructionResponse>>.toInstructionResponses(): List<InstructionResponse> =
    this.flatten().map {
        it.toInstructionResponse()
    }

/**
 * The reason is sent as its engagement name, not the enum constant itself.
 */
private fun PrimitiveArgsBuilder.addFailureReasonProp(pullErrorReason: PullErrorReason) =
    this.put("reason", pullErrorReason.toEngagementName())

private fun totalCodeCount(request: CreatePullEventRequest) =
    request.storedDtcs.size + request.pendingDtcs.size + request.permanentDtcs.size
