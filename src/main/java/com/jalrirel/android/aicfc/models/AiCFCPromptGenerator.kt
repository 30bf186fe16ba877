/*
 * Assembles the JSON request body for a chat completion call that asks for repair fixes and cost
 * estimates for one scan. generate combines the model chosen by modelOption, the fixed
 * userMessage, and a system message that promptMessage builds from the scan, vehicle, optional zip
 * code, freeze frames and mileage unit. It then appends a function schema and forces the reply
 * through it. The schema's item fields carry the same eight keys as AiFix, so a reply's function
 * arguments fit the AiFix adapters. Nothing here sends the request or reads the reply.
 */
package com.jalrirel.android.aicfc.models

import com.jalrirel.android.freezeframes.FreezeFrame
import com.jalrirel.android.pulleventapi.PullEventRepository
import com.jalrirel.android.repairtools.aimechanic.models.AiMechanicPromptGenerator
import com.jalrirel.android.repairtools.aimechanic.models.AiMechanicSessionRequest
import com.jalrirel.android.utils.MileageFormatter
import com.jalrirel.android.vehicle.Vehicle
import org.json.JSONObject

/**
 * All behaviour lives in the companion, and callers reach it as AiCFCPromptGenerator.generate and
 * the other companion functions.
 */
abstract class AiCFCPromptGenerator {
    companion object {
        /**
         * Returns text rather than a JSONObject, built from a raw string template. trimIndent
         * strips the shared leading indentation, and temperature 0.1 asks the model for
         * low-variation output.
         */
        fun generate(
            scan: PullEventRepository.PullEvent,
            vehicle: Vehicle,
            zipCode: String? = null,
            freezeFrames: List<FreezeFrame>,
            mileageUnit: MileageFormatter.Unit
        ): String {
            // The model value goes between quotes as it is, without JSONObject.quote, unlike the
            // two messages.
            val modelVal = modelOption().value

            // Everything specific to this scan, vehicle and location goes into the system message,
            // while the user message is the same on every call.
            val sy = promptMessage(scan, vehicle, zipCode, freezeFrames, mileageUnit)
            val un = userMessage()

            // sy and un go in as quoted, escaped JSON strings, so any text keeps the body valid.
            // Forcing function_call to get_fixes makes the reply's arguments follow the schema below. Its
            // "required" list names all eight fields, matching the adapter, which rejects a fix
            // missing any of them. Keep the schema's property names in step with the @Json names
            // in AiCFCCosts.
            return """
            {
                "model": "$modelVal",
                "messages": [
                    { "role": "system", "content": ${JSONObject.quote(sy)} },
                    { "role": "user", "content": ${JSONObject.quote(un)} }
                ],
                "temperature": 0.1,
                "function_call": { "name": "get_fixes" },
                "functions": [
                    {
                        "name": "get_fixes",
                        "description": "Get a list of fixes and their corresponding cost estimates, sorted by the most likely fix first. Factor in all message data for cost estimates.",
                        "parameters": {
                            "type": "object",
                            "properties": {
                                "fixes": {
                                    "type": "array",
                                    "description": "valid JSON response containing the three most likely fixes, sorted by most likely first. Factor in all message data for cost estimates.",
                                    "items": {
                                        "type": "object",
                                        "properties": {
                                            "fix_description": {
                                                "type": "string",
                                                "description": "A single line description of the repair required to resolve all issues."
                                            },
                                            "cost_estimate_low": {
                                                "type": "number",
                                                "description": "A lower bound for the total cost to resolve all issues."
                                            },
                                            "cost_estimate_high": {
                                                "type": "number",
                                                "description": "An upper bound for the total cost to resolve all issues."
                                            },
                                            "probability_percent": {
                                                "type": "number",
                                                "description": "Percentage probability that this fix resolves all issues."
                                            },
                                            "difficulty_rating_1_to_5": {
                                                "type": "number",
                                                "description": "A rating of difficulty for this fix from 1 to 5, with 5 being the hardest."
                                            },
                                            "more_detailed_information": {
                                                "type": "string",
                                                "description": "More detailed information about this fix."
                                            },
                                            "tools_required_for_fix": {
                                                "type": "string",
                                                "description": "A list of tools required to complete this fix."
                                            },
                                            "diy_repair_steps": {
                                                "type": "array",
                                                "description": "Step by step guide to perform this repair yourself.",
                                                "items": {
                                                    "type": "string",
                                                    "description": "An individual step in the repair process."
                                                }
                                            }
                                        },
                                        "required": ["fix_description", "cost_estimate_low", "cost_estimate_high", "probability_percent", "difficulty_rating_1_to_5", "more_detailed_information", "tools_required_for_fix", "diy_repair_steps"]
                                    }
                                }
                            },
                            "required": ["fixes"]
                        }
                    }
                ]
            }
        """.trimIndent()
        }

        /**
         * Joins three parts without adding any separator: the expert-mechanic preamble naming the
         * vehicle, the scan description, and a suffix of estimation rules that starts with its own
         * space.
         */
        private fun promptMessage(
            scan: PullEventRepository.PullEvent,
            vehicle: Vehicle,
            zipCode: String?,
            freezeFrames: List<FreezeFrame>,
            mileageUnit: MileageFormatter.Unit
        ): String {
            // The vehicle name comes from vehicle.aiName(true), and a period closes this first
            // part.
            val prPart = "Act as an expert mechanic. If you are unsure of the exact cost of a fix, " +
                    "please provide a reasonable estimate. You are familiar with a ${vehicle.aiName(true)}."
            // Line breaks in the scan text become spaces. If the constructor returns null, the
            // word "null" is inserted in its place.
            val scanData = AiMechanicPromptGenerator.specificScanConstructor(
                scan = scan,
                vehicle = vehicle,
                zipCode = zipCode,
                includeLabels = true,
                freezeFrames = freezeFrames,
                mileageUnit = mileageUnit
            )?.replace("\n", " ") ?: "null"

            // These rules ask for dollar estimates, a one-line fix_description without the error
            // code, and DIY steps that name part locations and tools. This ties the free-text
            // instructions to fields of the schema in generate.
            val suffix = " Provide estimates in dollars." +
                    " When calculating an estimate make sure to account for all aspects of the vehicle and scan data." +
                    " Please limit fix_description to a single line and do not include the error code." +
                    " Be as detailed as possible when providing DIY repair steps, make sure to mention the location of parts in each step and mention the tool required to perform each step."

            // The preamble and suffix contain no line breaks and the scan text has had its line
            // breaks turned into spaces, so the message is one line unless vehicle.aiName supplies
            // a break.
            return prPart + scanData + suffix
        }

        /**
         * Public so other code can read which model option the request uses. generate takes its
         * value property from this same call.
         */
        fun modelOption() = AiMechanicSessionRequest.Override.ModelOption.FOUR

        /**
         * Asks for three fixes, matching the schema description in generate. Neither the schema
         * nor the adapters limit the array length, so a reply with more or fewer fixes still
         * parses.
         */
        private fun userMessage() = "Please provide the three most probable fixes to address this vehicle's problems. " +
                "Include cost estimate ranges for each. Sort the list so that the most likely fix is first."

        fun version() = 1
    }
}
