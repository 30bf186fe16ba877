/*
 * Holds one instruction's id and its frames, which are read from JSON hex strings through the
 * HexString qualifier.
 */
package com.jalrirel.android.pulleventapi

import com.jalrirel.android.obdii.HexString
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import okio.ByteString

@JsonClass(generateAdapter = true)
data class InstructionResponse(
    @Json(name = "instruction_id") val instructionId: Int,
    @Json(name = "frames") @HexString val frames: List<ByteString>
)
