/*
 * Holds an instruction's id, request, timeout and delayMs for Moshi serialization.
 */
package com.jalrirel.android.models

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class OmniInstruction(
    val id: Int,
    val request: String,
    val timeout: Int,
    val delayMs: Int,
)
