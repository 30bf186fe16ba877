/*
 * Mirrors the OBD-II parser's secondary-air states as a client enum whose constants Moshi
 * serializes under the snake_case names given. It also turns a parsed response into one of these
 * states. An unusable response, or a valid one with no results, gives null. Otherwise the first
 * result is translated one-to-one.
 */
package com.jalrirel.android.pulleventapi.models

import com.jalrirel.android.obdii.clientsideparsing.ParsedResponse
import com.jalrirel.android.obdii.parsers.SecondaryAirParser
import com.squareup.moshi.Json

enum class SecondaryAirState {
    @Json(name = "upstream")
    UPSTREAM,
    @Json(name = "downstream")
    DOWNSTREAM,
    @Json(name = "outside_or_off")
    OUTSIDE_OR_OFF,
    @Json(name = "pump_commanded_on_for_diagnostics")
    PUMP_COMMAND_ON_FOR_DIAGNOSTICS,
    @Json(name = "unknown")
    UNKNOWN_STATE
    ;

    companion object {
        /**
         * The when is an exhaustive expression over the parser enum, so adding a parser state
         * without adding a branch here fails to compile.
         */
        private fun toClientState(state: SecondaryAirParser.SecondaryAirState): SecondaryAirState {
            return when (state) {
                SecondaryAirParser.SecondaryAirState.UPSTREAM -> UPSTREAM
                SecondaryAirParser.SecondaryAirState.DOWNSTREAM -> DOWNSTREAM
                SecondaryAirParser.SecondaryAirState.OUTSIDE_OR_OFF -> OUTSIDE_OR_OFF
                SecondaryAirParser.SecondaryAirState.PUMP_COMMAND_ON_FOR_DIAGNOSTICS -> PUMP_COMMAND_ON_FOR_DIAGNOSTICS
                SecondaryAirParser.SecondaryAirState.UNKNOWN_STATE -> UNKNOWN_STATE
            }
        }

        fun fromObdiiResponse(response: ParsedResponse<SecondaryAirParser.SecondaryAirState>): SecondaryAirState? {
            return when (response) {
                is ParsedResponse.UnusableResponse -> null
                is ParsedResponse.Valid -> {
                    // Only the first entry in the map's iteration order is used, and an empty
                    // results map yields null.
                    val result = response.results.values.firstOrNull()
                    result?.let { toClientState(it) }
                }
            }
        }
    }
}
