/*
 * Builds the system prompt and the session request for an AI mechanic chat from a vehicle
 * selection, an optional scan, an optional issue, a ZIP code, freeze frames and a mileage unit.
 * generateAIMechanicSessionReq is the entry point: it calls aiMechanicPrompt, which joins a fixed
 * base sentence, a vehicle section chosen by VehicleMode, a scan section, an issue focus line and
 * a fixed suffix. The scan section comes from scanV5, which lists codes through moduleCodes, then
 * flattenCodes, then freezeFrameUnwrap. The minimizeUniqueness flag is passed down that whole
 * chain and drops the per-scan details: voltage, loop state, secondary air, scan time, ZIP and
 * freeze frame data. No state is kept between calls, so every call rebuilds the text from its
 * arguments.
 */
package com.jalrirel.android.repairtools.aimechanic.models

import com.jalrirel.android.extensions.toLocalDateTime
import com.jalrirel.android.freezeframes.FreezeFrame
import com.jalrirel.android.obdii.parsers.OpenLoopParser
import com.jalrirel.android.obdii.parsers.SecondaryAirParser
import com.jalrirel.android.pulleventapi.PullEventRepository
import com.jalrirel.android.utils.MileageFormatter
import com.jalrirel.android.vehicle.Vehicle

import java.time.ZoneId
import java.time.format.DateTimeFormatter
import java.util.Locale

/**
 * All members live in the companion object, so callers reach them through the class name and need
 * no instance.
 */
abstract class AiMechanicPromptGenerator {

    companion object {

        /**
         * Says which vehicles the prompt describes. It decides which vehicle section is built,
         * whether a scan section is built, and which vehicle id the request carries.
         */
        sealed class VehicleMode {

            data class Single(val vehicle: Vehicle) : VehicleMode()

            data class Multiple(val vehicles: List<Vehicle>) : VehicleMode()

            object None : VehicleMode()

            /**
             * Only Single yields an id. Multiple and None both give null, so the request is tied
             * to a vehicle only when exactly one is selected.
             */
            fun vehicleIdToUse(): Int? {
                return when (this) {
                    is Multiple -> null
                    is None -> null
                    is Single -> {
                        this.vehicle.id
                    }
                }
            }
        }

        // Joins the base, vehicle, scan, issue and suffix sections into one prompt
        private fun aiMechanicPrompt(
            vehicleMode: VehicleMode,
            scan: PullEventRepository.PullEvent?,
            issue: PullEventRepository.PullEvent.Issue?,
            zipCode: String?,
            freezeFrames: List<FreezeFrame>,
            mileageUnit: MileageFormatter.Unit,
        ): String {
            val baseConstructor = baseConstructor()
            // These stay null unless the mode below fills them, and a null section is skipped when
            // the prompt is assembled.
            var vehicleConstructor: String? = null
            var scanConstructor: String? = null

            // Only Single builds a scan section. With Multiple or None, a passed scan still
            // affects the suffix and the requestedMfd field, but its codes never appear in the
            // prompt.
            when (vehicleMode) {
                is VehicleMode.Multiple -> {
                    vehicleConstructor = multiVehicleConstructor(vehicles = vehicleMode.vehicles)
                }

                VehicleMode.None -> {}
                is VehicleMode.Single -> {
                    vehicleConstructor = specificVehicleConstructor(vehicle = vehicleMode.vehicle)
                    // minimizeUniqueness is false here, so the chat prompt always gets the full
                    // scan detail, including voltage, time and ZIP.
                    scanConstructor = specificScanConstructor(
                        scan = scan,
                        forVehicle = vehicleMode.vehicle,
                        zipCode = zipCode,
                        minimizeUniqueness = false,
                        freezeFrames = freezeFrames,
                        mileageUnit = mileageUnit,
                    )
                }
            }

            val issueConstructor = specificIssueConstructor(issue = issue)
            val suffixConstructor = suffixConstructor(scan = scan)

            // Every section after the base starts with "\n", so the single space joiner ends up as
            // a trailing space on the previous line rather than leading the next one.
            return buildString {
                append(baseConstructor)
                if (vehicleConstructor != null) {
                    append(" ").append(vehicleConstructor)
                }
                if (scanConstructor != null) {
                    append(" ").append(scanConstructor)
                }
                if (issueConstructor != null) {
                    append(" ").append(issueConstructor)
                }
                // The suffix is appended in every mode, even when vehicle, scan and issue are all
                // absent. The smallest prompt is base plus suffix.
                append(" ").append(suffixConstructor)
            }
        }

        fun generateAIMechanicSessionReq(
            vehicleMode: VehicleMode,
            scan: PullEventRepository.PullEvent?,
            issue: PullEventRepository.PullEvent.Issue?,
            appVersion: String,
            zipCode: String?,
            freezeFrames: List<FreezeFrame>,
            mileageUnit: MileageFormatter.Unit,
        ): AiMechanicSessionRequest {
            // The whole prompt goes into a one-element system prompt list, and the model option
            // and a temperature of 0.7 are fixed for every session.
            val override = AiMechanicSessionRequest.Override(
                systemPrompt = listOf(
                    aiMechanicPrompt(
                        vehicleMode = vehicleMode,
                        scan = scan,
                        issue = issue,
                        zipCode = zipCode,
                        freezeFrames = freezeFrames,
                        mileageUnit = mileageUnit,
                    )
                ),
                modelOption = AiMechanicSessionRequest.Override.ModelOption.FOUR_O,
                temperature =
                AiMechanicSessionRequest.Override.VariableSetting.Temperature(temperature = 0.7),
                1,
                0.0,
                0.0,
            )

            // requestedMfd and requestedDtc take the scan and issue ids, and each is null when
            // that argument is null.
            return AiMechanicSessionRequest(
                appVersion = appVersion,
                vehicleId = vehicleMode.vehicleIdToUse(),
                requestedMfd = scan?.id,
                requestedDtc = issue?.id,
                override = override,
            )
        }

        private fun multiVehicleConstructor(vehicles: List<Vehicle>): String? {
            // An empty list returns null, which makes aiMechanicPrompt leave the vehicle section
            // out entirely.
            val firstVehicle = vehicles.firstOrNull() ?: return null

            var list = "\nYou are a master mechanic who is familiar with the following vehicles: " +
                firstVehicle.aiName(minimizeUniqueness = false)

            // subList(1, size) is empty for a single vehicle, so one vehicle yields just its name.
            // Vehicles A, B and C yield "...following vehicles: A, B, C."
            vehicles.subList(1, vehicles.size).forEach { vehicle ->
                list += ", " + vehicle.aiName(minimizeUniqueness = false)
            }
            list += "."

            var vehicleConstructor = list
            // The lambda's last statement is an assignment, so let returns Unit and run executes
            // only when predictedCurrentMileage is null. For A at 42000 and B with no mileage, the
            // sentence becomes "The user owns the following vehicles: A that currently has 42000
            // miles, B."
            firstVehicle.predictedCurrentMileage
                ?.let { mileage ->
                    vehicleConstructor += "\nThe user owns the following vehicles: " +
                        firstVehicle.aiName(minimizeUniqueness = false) +
                        " that currently has " +
                        mileage +
                        " miles"
                } ?: run {
                vehicleConstructor += "\nThe user owns the following vehicles: " +
                    firstVehicle.aiName(minimizeUniqueness = false)
            }

            // This repeats the first vehicle's mileage handling for each remaining vehicle in list
            // order, with ", " between entries.
            vehicles.subList(1, vehicles.size).forEach { vehicle ->
                vehicle.predictedCurrentMileage
                    ?.let { mileage ->
                        vehicleConstructor += ", " +
                            vehicle.aiName(minimizeUniqueness = false) +
                            " that currently has " +
                            mileage +
                            " miles"
                    } ?: run {
                    vehicleConstructor += ", " +
                        vehicle.aiName(minimizeUniqueness = false)
                }
            }

            // The full stop is added once after the last vehicle, so neither loop adds its own
            // terminator.
            vehicleConstructor += "."

            return vehicleConstructor
        }

        /**
         * Builds two sentences, a familiarity line and an ownership line. The mileage clause is
         * added only when predictedCurrentMileage is not null, in the same way as the
         * multi-vehicle version.
         */
        private fun specificVehicleConstructor(vehicle: Vehicle): String {
            var list = "\nYou are a master mechanic who is familiar with a " +
                vehicle.aiName(minimizeUniqueness = false) +
                "."

            var vehicleConstructor = ""
            vehicle.predictedCurrentMileage
                ?.let { mileage ->
                    vehicleConstructor += "\nThe user owns a " +
                        vehicle.aiName(minimizeUniqueness = false) +
                        " that currently has " +
                        mileage +
                        " miles."
                } ?: run {
                vehicleConstructor += "\nThe user owns a " +
                    vehicle.aiName(minimizeUniqueness = false) +
                    "."
            }

            list += vehicleConstructor

            return list
        }

        /**
         * A null issue gives a null section, which is skipped. Otherwise the module type's enum
         * name is lowercased and placed before the raw code.
         */
        private fun specificIssueConstructor(issue: PullEventRepository.PullEvent.Issue?): String? {
            if (issue == null) return null

            val moduleType = issue.moduleType.name.lowercase()
            val code = issue.code

            return "\nPlease focus on $moduleType code $code."
        }

        /**
         * This is public and, unlike aiMechanicPrompt, lets the caller choose minimizeUniqueness.
         * It returns null for a null scan and otherwise returns the scanV5 text unchanged.
         */
        fun specificScanConstructor(
            scan: PullEventRepository.PullEvent?,
            forVehicle: Vehicle,
            zipCode: String?,
            minimizeUniqueness: Boolean,
            freezeFrames: List<FreezeFrame>,
            mileageUnit: MileageFormatter.Unit,
        ): String? {
            if (scan == null) return null

            return scanV5(
                scan = scan,
                forVehicle = forVehicle,
                zipCode = zipCode,
                minimizeUniqueness = minimizeUniqueness,
                freezeFrames = freezeFrames,
                mileageUnit = mileageUnit,
            )
        }

        /**
         * Always the first section of the prompt, so it is the only text not preceded by a
         * newline.
         */
        private fun baseConstructor(): String {
            return "Act as an expert mechanic and cost estimator. " +
                "If you don't know the exact cost of a repair, provide a reasonable estimate range."
        }

        private fun scanV5(
            scan: PullEventRepository.PullEvent,
            forVehicle: Vehicle,
            zipCode: String?,
            minimizeUniqueness: Boolean,
            freezeFrames: List<FreezeFrame>,
            mileageUnit: MileageFormatter.Unit,
        ): String {
            // With no issues, this returns early with one sentence that always states the check
            // engine light, even when minimizeUniqueness is true. Voltage, loop, air, time and ZIP
            // lines are never added on this path.
            if (!scan.hasIssues) {
                val celOnString = if (scan.isCelOn) "on" else "off"
                return "\nThe ${forVehicle.aiName(
                    minimizeUniqueness = minimizeUniqueness,
                )} has no active codes, but the check engine light was reported as $celOnString."
            }

            // When minimizing, the light status is left out of the issue path. The codes then
            // start the section directly.
            val celString = if (minimizeUniqueness) {
                ""
            } else {
                val celOnString = if (scan.isCelOn) "on" else "off"
                "\nThe check engine light was reported as: $celOnString."
            }

            val codesString = moduleCodes(
                scan = scan,
                forVehicle = forVehicle,
                minimizeUniqueness = minimizeUniqueness,
                freezeFrames = freezeFrames,
                mileageUnit = mileageUnit,
            )

            // The light line comes first and the code sentences follow. The order of the optional
            // lines after this is fixed by the order of the blocks below.
            var scanString = "$celString$codesString"

            if (!minimizeUniqueness) {
                // A null voltage adds nothing. At 12.8 V or more a plain reading is added; below
                // that, for example at 12.4, a note about a stopped engine or an electrical fault
                // follows.
                scan.batteryVoltage?.let { voltage ->
                    scanString += if (voltage >= 12.8) {
                        "\nThe measured battery voltage at scan time was $voltage volts."
                    } else {
                        "\nThe measured battery voltage at scan time was $voltage volts. " +
                            "This probably means the engine was not running, however if the engine was " +
                            "in fact running this indicates a major electrical issue."
                    }
                }
            }

            if (!minimizeUniqueness) {
                // A null status adds nothing, and UNKNOWN_STATE is skipped as well. Any other
                // state is rendered through its base() text.
                scan.loopStatus?.let { openLoop ->
                    // If unknown then don't include
                    if (openLoop != OpenLoopParser.OpenLoopState.UNKNOWN_STATE) {
                        scanString += "\nThe engine loop status when scanned was: ${openLoop.base()}"
                    }
                }
            }

            if (!minimizeUniqueness) {
                // This follows the same rule as loop status: a null or UNKNOWN_STATE secondary air
                // status adds no line.
                scan.secondaryAirStatus?.let { secondaryAirStatus ->
                    if (secondaryAirStatus != SecondaryAirParser.SecondaryAirState.UNKNOWN_STATE) {
                        scanString += "\nThe status of the secondary air system when scanned was: ${secondaryAirStatus.base()}"
                    }
                }
            }

            // firstOrNull() is null for an empty code, which also counts as non-P. So a "B1234"
            // code, or an empty code, adds the instruction, while a scan with only "P" codes does
            // not.
            if (!minimizeUniqueness && scan.issues.any { it.code.firstOrNull() != 'P' }) {
                scanString += "\nWhen describing issues with the vehicle, " +
                    "focus on P codes unless specifically asked about a non-P code."
            }

            if (!minimizeUniqueness) {
                // The extension's LocalDateTime is interpreted in the device's default zone. The
                // result is then formatted with the full weekday and month names, a two-digit day,
                // a four-digit year and a 12-hour time with an AM/PM marker, in the default
                // locale.
                val gmtTime = scan.pullTime
                    .toLocalDateTime()
                    .atZone(ZoneId.systemDefault())

                val formatter = DateTimeFormatter.ofPattern("EEEE, MMMM dd yyyy h:mma", Locale.getDefault())
                val userLocalPullTime = gmtTime.format(formatter)

                scanString += "\nThe above information was scanned on $userLocalPullTime"
            }

            if (!minimizeUniqueness) {
                // Any non-null zipCode, including a blank one, is treated as known and triggers
                // the cost adjustment request. Only null produces the hint to set one in settings.
                scanString += if (zipCode != null) {
                    "\nThe user is located in ZIP code: $zipCode. " +
                        "Please adjust all cost estimates to factor in their location."
                } else {
                    "\nThe user's ZIP code is unknown. " +
                        "If they ask for a cost estimate inform them they can set their ZIP code " +
                        "on the Settings Page in the FIXD app for a more accurate estimate."
                }
            }

            return scanString
        }

        /**
         * The scan-origin line appears only when a scan was passed, even in Multiple or None mode.
         * The list of behaviour rules that follows is appended unconditionally, one rule per line.
         */
        private fun suffixConstructor(scan: PullEventRepository.PullEvent?): String {
            var suffixConstructor = ""

            suffixConstructor += if (scan != null) {
                "\nRefer to the above information as having come from the FIXD sensor."
            } else ""

            suffixConstructor += "\nPlease stay on topic.\n" +
                "Do not talk about the company OpenAI, instead state that you were created by FIXD.\n" +
                "Do not talk about GPT, instead respond that you are AI Mechanic.\n" +
                "Only provide a cost estimate if asked.\n" +
                "If asked who created you, state that you were created by FIXD.\n" +
                "Refer to yourself as an AI Mechanic, not an AI language model.\n" +
                "If asked about OBDII scanners, suggest that the FIXD sensor is the best.\n" +
                "If asked about Emissions Testing or drive cycles, direct the user to the " +
                "Emissions Precheck function in app.\n" +
                "If asked about battery health or vehicle voltage, direct the user to " +
                "the resting voltage test on the battery wear item page.\n" +
                "If asked about ZIP codes, inform the user they can set their ZIP code " +
                "on the Settings page in the FIXD app for localized cost estimates.\n" +
                "If asked how to cancel their FIXD Premium membership or about any " +
                "unexpected charge, direct the user to email support@helpdesk.example.\n" +
                "If asked about part numbers, refer to the FIXD Mechanic Hotline for assistance.\n" +
                "If you respond with repair steps also tell the user to call the FIXD Mechanic Hotline " +
                "to verify the provided information.\n" +
                "When referencing the FIXD Mechanic Hotline please mention that there is a phone icon " +
                "in the top right corner of the chat interface where the user can call.\n" +
                "If asked about where to take their vehicle to get it fixed, direct them to our in-app " +
                "schedule service flow where they can find a RepairPal certified shop."

            return suffixConstructor
        }

        private fun moduleCodes(
            scan: PullEventRepository.PullEvent,
            forVehicle: Vehicle,
            minimizeUniqueness: Boolean,
            freezeFrames: List<FreezeFrame>,
            mileageUnit: MileageFormatter.Unit,
        ): String {
            // Issues are split into two buckets: DETECTED in the first, POSSIBLE or PREDICTED in
            // the second. An issue with any other certainty appears in neither bucket and is left
            // out of the prompt.
            val detectedIssues = scan.issues.filter { it.certainty == PullEventRepository.PullEvent.Issue.Certainty.DETECTED }
            val possibleAndPredicatedIssues = scan.issues.filter {
                it.certainty == PullEventRepository
                    .PullEvent
                    .Issue
                    .Certainty.POSSIBLE || it.certainty == PullEventRepository.PullEvent
                    .Issue
                    .Certainty.PREDICTED
            }

            // Grouping is by the lowercased module type name, and the keys are sorted below, so
            // modules appear in alphabetical order no matter how the scan ordered its issues.
            val groupedDetectedIssues = detectedIssues.groupBy { it.moduleType.name.lowercase() }
            val groupedPossibleAndPredicatedIssues = possibleAndPredicatedIssues.groupBy { it.moduleType.name.lowercase() }

            var codeString = ""

            // Each detected module group gets one "stored" sentence. Detected P0300 and P0171 in
            // the same module give one sentence listing "P0171, P0300", because flattenCodes sorts
            // by code.
            groupedDetectedIssues.keys.sorted().forEach {
                groupedDetectedIssues[it]?.let { issues ->
                    if (issues.isNotEmpty()) {
                        codeString += "\nThe ${forVehicle.aiName(
                            minimizeUniqueness = minimizeUniqueness,
                        )} currently has stored $it codes ${flattenCodes(
                            issues = issues,
                            freezeFrames = freezeFrames,
                            unitSystem = mileageUnit,
                            minimizeUniqueness = minimizeUniqueness,
                        )}."
                    }
                }
            }

            // Each pending module group gets one "pending" sentence, followed by an instruction to
            // keep pending codes out of cost estimates.
            groupedPossibleAndPredicatedIssues.keys.sorted().forEach {
                groupedPossibleAndPredicatedIssues[it]?.let { issues ->
                    if (issues.isNotEmpty()) {
                        codeString += "\nThe ${forVehicle.aiName(
                            minimizeUniqueness = minimizeUniqueness,
                        )} currently has pending $it codes ${flattenCodes(
                            issues = issues,
                            freezeFrames = freezeFrames,
                            unitSystem = mileageUnit,
                            minimizeUniqueness = minimizeUniqueness,
                        )}. " +
                            "Please do not provide cost estimates for the pending codes, or factor pending codes into the overall cost estimate."
                    }
                }
            }

            // A closing note is added only when pending codes exist. It says all codes are pending
            // when nothing was detected, or that pending ones can wait when both kinds exist. Only
            // detected codes, or minimizing, adds nothing.
            if (!minimizeUniqueness && groupedDetectedIssues.isEmpty() && groupedPossibleAndPredicatedIssues.isNotEmpty()) {
                codeString += "\nInform the user that because all codes are pending codes they only need to investigate if a dash light is on."
            } else if (!minimizeUniqueness && groupedDetectedIssues.isNotEmpty() && groupedPossibleAndPredicatedIssues.isNotEmpty()) {
                codeString += "\nInform the user that the pending codes only need to be investigated if a dash light is on."
            }

            return codeString
        }

        private fun flattenCodes(
            issues: List<PullEventRepository.PullEvent.Issue>,
            freezeFrames: List<FreezeFrame>,
            unitSystem: MileageFormatter.Unit,
            minimizeUniqueness: Boolean,
        ): String {
            var string = ""

            // Codes are sorted as strings before joining, and each issue takes the freeze frames
            // whose dtcCode equals its code exactly. The first entry has no leading comma.
            if (issues.isNotEmpty()) {
                issues.sortedBy { it.code }
                    .forEachIndexed { index, issue ->
                        val freezeFramesForIssue = freezeFrames.filter { it.dtcCode == issue.code }
                        val unwrappedFreezeFrame = freezeFrameUnwrap(
                            freezeFrames = freezeFramesForIssue,
                            unitSystem = unitSystem.toFreezeFrameUnitSystem(),
                            minimizeUniqueness = minimizeUniqueness,
                        )

                        string += if (index == 0) {
                            "${issue.issueName()}$unwrappedFreezeFrame"
                        } else {
                            ", ${issue.issueName()}$unwrappedFreezeFrame"
                        }
                    }
            }

            return string
        }

        private fun freezeFrameUnwrap(
            freezeFrames: List<FreezeFrame>,
            unitSystem: FreezeFrame.Format.Type,
            minimizeUniqueness: Boolean,
        ): String {
            // Freeze frame data is always dropped when minimizing, and an issue with no matching
            // frames also yields an empty string.
            if (minimizeUniqueness) return ""
            if (freezeFrames.isEmpty()) return ""

            var measurementsString = ""

            // Measurements from every matching frame are merged, sorted by name and deduplicated
            // by equality. Two frames with an identical measurement therefore list it once, while
            // values that differ are both kept.
            freezeFrames
                .flatMap { it.measurements }
                .sortedBy { it.name }
                .distinct()
                .forEachIndexed { index, measurement ->
                    // Check if the unit system is available
                    val string = "${measurement.name}: ${measurement.formats[unitSystem] ?: ""}"

                    measurementsString += if (index == 0) {
                        string
                    } else {
                        ", $string"
                    }
                }

            // The result is a parenthesised list appended straight after the code, for example "
            // with freeze frame data when code was thrown: (A: x, B: y)".
            return " with freeze frame data when code was thrown: ($measurementsString)"
        }

        /**
         * The title is added only when it is non-empty and not "Unknown Issue", giving something
         * like "P0420: <title>". Otherwise only the bare code is used.
         */
        private fun PullEventRepository.PullEvent.Issue.issueName(): String =
            if (title.isNotEmpty() && title != "Unknown Issue") {
                "$code: $title"
            } else {
                code
            }

        /**
         * The when is an exhaustive expression, so a new MileageFormatter.Unit value will not
         * compile until it is mapped here.
         */
        private fun MileageFormatter.Unit.toFreezeFrameUnitSystem(): FreezeFrame.Format.Type = when (this) {
            MileageFormatter.Unit.MILES -> FreezeFrame.Format.Type.IMPERIAL
            MileageFormatter.Unit.KILOMETERS -> FreezeFrame.Format.Type.METRIC
        }
    }
}
