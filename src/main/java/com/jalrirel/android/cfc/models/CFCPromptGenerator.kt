/*
 * Builds the JSON request body that asks a chat model, through a forced get_fixes function call,
 * for the three most probable fixes for a vehicle scan. generate takes the model name from
 * modelOption, the system text from promptMessage and the user text from userMessage, then drops
 * them into a fixed template whose schema defines each fix's fields. promptMessage wraps the scan
 * description from AiMechanicPromptGenerator.specificScanConstructor with a role sentence before
 * it and repair instructions after it. Every member lives in the companion object, so nothing
 * keeps state between calls.
 */
package com.jalrirel.android.cfc.models

import com.jalrirel.android.freezeframes.FreezeFrame
import com.jalrirel.android.pulleventapi.PullEventRepository
import com.jalrirel.android.repairtools.aimechanic.models.AiMechanicPromptGenerator
import com.jalrirel.android.repairtools.aimechanic.models.AiMechanicSessionRequest
import com.jalrirel.android.utils.MileageFormatter
import com.jalrirel.android.vehicle.Vehicle
import org.json.JSONObject

/**
 * Abstract and without instance members, so it is used only through its companion, as
 * CFCPromptGenerator.generate(...).
 */
abstract class CFCPromptGenerator {


    companion object {


        /**
         * generate writes this option's value into the request's model field, so changing the
         * returned option changes the model for every request.
         */
        fun modelOption(): AiMechanicSessionRequest.Override.ModelOption {
            return AiMechanicSessionRequest.Override.ModelOption.FOUR
        }

        /**
         * Returns the constant 1; generate does not write it into the request body.
         */
        fun version(): Int {
            return 1
        }


        /**
         * Joins the system text in a fixed order: the expert role and vehicle name, then the
         * flattened scan description, then the sentences about currency, detail, fix_description
         * and DIY steps. zipCode, freezeFrames and mileageUnit are only passed through to the scan
         * description.
         */
        private fun promptMessage(
            scan: PullEventRepository.PullEvent,
            vehicle: Vehicle, zipCode: String?,
            freezeFrames: List<FreezeFrame>,
            mileageUnit: MileageFormatter.Unit
        ): String {

            var prompt =
                "Act as an expert mechanic. If you are unsure of the exact cost of a fix, please provide a reasonable estimate. You are familiar with a ${
                    vehicle.aiName(
                        true
                    )
                }."

            // Returns a nullable string; hasText = true is passed on together with the zip code,
            // freeze frames and mileage unit.
            var scanMessage = AiMechanicPromptGenerator.specificScanConstructor(
                scan, vehicle, zipCode, hasText = true,
                freezeFrames = freezeFrames, mileageUnit = mileageUnit
            )

            // A missing scan description becomes the literal text null, so the prompt is still
            // built and the request still goes out.
            scanMessage = scanMessage ?: "null"

            // Newlines are flattened to spaces, so the system text reads as one line.
            prompt += scanMessage.replace("\n", " ")

            // Each appended instruction begins with a space, so the sentences run together as one
            // paragraph.
            prompt += " Provide estimates in dollars."
            prompt += " When calculating an estimate make sure to account for all aspects of the vehicle and scan data."
            // fix_description here names the schema field of that name in generate, so renaming
            // either side breaks the link the model is told about.
            prompt += " Please limit fix_description to a single line and do not include the error code."

            // This instruction feeds the diy_repair_steps array in the schema, where each step is
            // a separate string.
            prompt += " Be as detailed as possible when providing DIY repair steps, make sure to mention the location of parts in each step and mention the tool required to perform each step."

            return prompt
        }

        /**
         * The count of three comes only from this text and the schema descriptions. The fixes
         * array has no size limit, so the reply may hold more or fewer items.
         */
        private fun userMessage(): String {
            return "Please provide the three most probable fixes to address this vehicle's problems. Include cost estimate ranges for each. Sort the list so that the most likely fix is first."
        }

        /**
         * Returns the finished body as a string; zipCode defaults to null and is passed only to
         * promptMessage.
         */
        fun generate(
            scan: PullEventRepository.PullEvent,
            vehicle: Vehicle,
            zipCode: String? = null,
            freezeFrames: List<FreezeFrame>,
            mileageUnit: MileageFormatter.Unit
        ):
                String {

            // modelOption().value is placed inside the quoted model field as is.
            val model = modelOption().value
            val system = promptMessage(
                scan = scan, vehicle = vehicle,
                zipCode = zipCode, freezeFrames = freezeFrames,
                mileageUnit = mileageUnit
            )
            val user = userMessage()

            // function_call names get_fixes, so the reply comes back as arguments matching this
            // schema instead of free text. Every field in each fix item is listed as required. A
            // temperature of 0.1 keeps answers close to deterministic across repeated scans.
            // trimIndent strips the shared leading indentation; the system and user text go in as
            // quoted, escaped JSON strings.
            return """
{
    "model": "$model",
    "messages": [
        { "role": "system", "content": ${JSONObject.quote(system)} },
        { "role": "user", "content": ${JSONObject.quote(user)} }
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
    }
}
