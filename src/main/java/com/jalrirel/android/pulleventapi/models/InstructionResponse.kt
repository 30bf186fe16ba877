/*
 * Pairs an instruction id with its response frames, each frame a ByteString decoded from the JSON
 * "frames" list through the HexString-qualified adapter.
 */
package com.jalrirel.android.pulleventapi.models

import com.jalrirel.android.obdii.HexString
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import okio.ByteString

@JsonClass(generateAdapter = true)
data class InstructionResponse(

    @Json(name = "instruction_id")
    val instructionId: Int,

    @HexString
    @Json(name = "frames")
    val frames: List<ByteString>

)
