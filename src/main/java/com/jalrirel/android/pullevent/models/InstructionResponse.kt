/*
 * Pairs an instruction id with a list of byte frames. The HexString qualifier selects the adapter
 * that maps frames to and from JSON.
 */
package com.jalrirel.android.pullevent.models

import com.jalrirel.android.serialization.adapters.HexString
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import okio.ByteString

@JsonClass(generateAdapter = true)
data class InstructionResponse(@Json(name = "instruction_id") val instructionId: Int,
                               @HexString
                               @Json(name = "frames") val frames: List<ByteString>)
