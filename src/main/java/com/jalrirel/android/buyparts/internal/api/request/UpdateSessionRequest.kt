package com.jalrirel.android.buyparts.internal.api.request

import com.jalrirel.android.buyparts.PartsBuyingSession
import com.jalrirel.android.buyparts.ProductSelection
import com.jalrirel.android.serialization.adapters.Wrapped

import ld.g_2
import ld.h_2

/**
 * Both fields are required. An empty product_selections list is still accepted; only a null or
 * absent list throws.
 */
@Wrapped(name = "session")
@h_2(generateAdapter = true)
internal data class UpdateSessionRequest(
    @g_2(name = "state") val state: PartsBuyingSession.State,
    @g_2(name = "product_selections") val productSelections: List<ProductSelection>
)
