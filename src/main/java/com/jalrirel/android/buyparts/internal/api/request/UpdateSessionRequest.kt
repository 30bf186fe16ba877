/*
 * Pairs a session state with a list of product selections; both fields are non-null, and the
 * adapter in this package rejects either one being null or absent.
 */
package com.jalrirel.android.buyparts.internal.api.request

import com.jalrirel.android.buyparts.PartsBuyingSession
import com.jalrirel.android.buyparts.ProductSelection
import com.jalrirel.android.serialization.adapters.Wrapped

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@Wrapped(name = "session")
@JsonClass(generateAdapter = true)
internal data class UpdateSessionRequest(
    @Json(name = "state") val state: PartsBuyingSession.State,
    @Json(name = "product_selections") val productSelections: List<ProductSelection>
)
