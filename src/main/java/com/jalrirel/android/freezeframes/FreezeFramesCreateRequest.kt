/*
 * The request body that sends a list of freeze frames under the "freeze_frames" key.
 */
package com.jalrirel.android.freezeframes

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class FreezeFramesCreateRequest(
    @Json(name = "freeze_frames")
    val freezeFrames: List<FreezeFrame>,
)
