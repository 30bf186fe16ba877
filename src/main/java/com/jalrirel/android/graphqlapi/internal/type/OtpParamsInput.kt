/*
 * Groups OTP parameters, and country and language lack defaults, so callers must pass an Optional.
 */
package com.jalrirel.android.graphqlapi.internal.type

import com.apollographql.apollo.api.Optional

data class OtpParamsInput(
    val email: String,
    val platform: String,
    val country: Optional<String?>,
    val language: Optional<String?>,
)
