/*
 * Either decoded results keyed by address, or unusable raw frames with a reason and a no-data
 * flag.
 */
package com.jalrirel.android.obdii.clientsideparsing

import com.jalrirel.android.obdii.models.Address
import com.jalrirel.android.obdii.models.Frame

sealed class ParsedResponse<T> {
    data class Valid<T>(val results: Map<Address, T>): ParsedResponse<T>()
    data class UnusableResponse<T>(val rawFrames: List<Frame>, val reason: String, val wasNoData: Boolean): ParsedResponse<T>()
}
