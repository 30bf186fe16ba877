/*
 * Defines the client-side secondary air states with their JSON names, and maps parsed OBD-II
 * secondary air results onto them. fromObdiiResponse unwraps a ParsedResponse and passes its first
 * result to toClientState, which translates each parser value to the same-named constant here.
 */
package com.jalrirel.android.pullevent.models

import com.jalrirel.android.obdii.clientsideparsing.ParsedResponse
import com.jalrirel.android.obdii.parsers.SecondaryAirParser
import com.squareup.moshi.Json

enum class SecondaryAirState {
    @Json(name = "upstream") UPSTREAM,
    @Json(name = "downstream") DOWNSTREAM,
    @Json(name = "outside_or_off") OUTSIDE_OR_OFF,
    @Json(name = "pump_commanded_on_for_diagnostics") PUMP_COMMAND_ON_FOR_DIAGNOSTICS,
    @Json(name = "unknown") UNKNOWN_STATE;

    companion object {
        /**
         * An unusable response yields null, and so does a valid one whose results map is empty.
         * When several entries exist, only the first in the map's iteration order is used.
         */
        fun fromObdiiResponse(response: ParsedResponse<SecondaryAirParser.SecondaryAirState>): SecondaryAirState? = when (response) {
            is ParsedResponse.UnusableResponse -> null
            is ParsedResponse.Valid -> response.results.entries.firstOrNull()?.value?.let { result ->
                toClientState(result)
            }
        }

        fun toClientState(result: SecondaryAirParser.SecondaryAirState): SecondaryAirState = when (result) {
            SecondaryAirParser.SecondaryAirState.UPSTREAM -> UPSTREAM
            SecondaryAirParser.SecondaryAirState.DOWNSTREAM -> DOWNSTREAM
            SecondaryAirParser.SecondaryAirState.OUTSIDE_OR_OFF -> OUTSIDE_OR_OFF
            SecondaryAirParser.SecondaryAirState.PUMP_COMMAND_ON_FOR_DIAGNOSTICS -> PUMP_COMMAND_ON_FOR_DIAGNOSTICS
            SecondaryAirParser.SecondaryAirState.UNKNOWN_STATE -> UNKNOWN_STATE
        }
    }
}
