package com.jalrirel.android.buyparts.internal.api.request

import com.jalrirel.android.serialization.adapters.Wrapped

import ld.g_2
import ld.h_2

/**
 * Only vehicleVin may be null; AddSearchRequestJsonAdapter throws on a null or missing session_id
 * or search_term.
 */
@Wrapped(name = "search")
@h_2(generateAdapter = true)
internal data class AddSearchRequest(
    @g_2(name = "session_id") val sessionId: Int,
    @g_2(name = "search_term") val searchTerm: String,
    @g_2(name = "vehicle_vin") val vehicleVin: String?
)
