/*
 * Wraps the freeze frames to be created as a request body, serialized under the JSON key
 * freeze_frames.
 */
package com.jalrirel.android.freezeframes.api

import com.jalrirel.android.freezeframes.models.FreezeFrame
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class FreezeFramesCreateRequest(
        @Json(name = "freeze_frames") val freezeFrames: List<FreezeFrame>
)
