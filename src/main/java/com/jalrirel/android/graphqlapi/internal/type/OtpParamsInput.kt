package com.jalrirel.android.graphqlapi.internal.type

import x4.OptionalInput

/**
 * country and language have no defaults, so callers must pass each one, even as absent.
 */
data class OtpParamsInput(
    val email: String,
    val platform: String,
    val country: OptionalInput<String?>,
    val language: OptionalInput<String?>,
)
