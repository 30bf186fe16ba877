/*
 * Client-side enum that mirrors the OBD-II parser's loop states, with a Moshi JSON name on each
 * constant. fromObdiiResponse gives null for an unusable response, and for a valid one converts
 * only the first result entry through the toClientOpenLoopState extension.
 */
package com.jalrirel.android.pullevent.models

import com.jalrirel.android.obdii.clientsideparsing.ParsedResponse
import com.jalrirel.android.obdii.parsers.OpenLoopParser
import com.squareup.moshi.Json

enum class OpenLoopState {
    @Json(name = "open_engine_temp") OPEN_ENGINE_TEMP,
    @Json(name = "closed_oxy_sensor") CLOSED_OXY_SENSOR,
    @Json(name = "open_loop_engine_load_or_fuel") OPEN_LOOP_ENGINE_LOAD_OR_FUEL,
    @Json(name = "open_loop_sys_fail") OPEN_LOOP_SYS_FAIL,
    @Json(name = "closed_with_fault") CLOSED_WITH_FAULT,
    @Json(name = "unknown") UNKNOWN_STATE;

    companion object {
        /**
         * Returns null when the response is unusable or when a valid response has no entries; if
         * there are several entries, only the first in the map's iteration order is used.
         */
        fun fromObdiiResponse(response: ParsedResponse<OpenLoopParser.OpenLoopState>): OpenLoopState? {
            return when (response) {
                is ParsedResponse.Valid -> response.results.entries.firstOrNull()?.value?.toClientOpenLoopState()
                is ParsedResponse.UnusableResponse -> null
            }
        }

        /**
         * The when has no else branch, so a new parser constant stops compilation until it gets a
         * mapping here.
         */
        fun OpenLoopParser.OpenLoopState.toClientOpenLoopState(): OpenLoopState {
            return when (this) {
                OpenLoopParser.OpenLoopState.OPEN_ENGINE_TEMP -> OPEN_ENGINE_TEMP
                OpenLoopParser.OpenLoopState.CLOSED_OXY_SENSOR -> CLOSED_OXY_SENSOR
                OpenLoopParser.OpenLoopState.OPEN_LOOP_ENGINE_LOAD_OR_FUEL -> OPEN_LOOP_ENGINE_LOAD_OR_FUEL
                OpenLoopParser.OpenLoopState.OPEN_LOOP_SYS_FAIL -> OPEN_LOOP_SYS_FAIL
                OpenLoopParser.OpenLoopState.CLOSED_WITH_FAULT -> CLOSED_WITH_FAULT
                OpenLoopParser.OpenLoopState.UNKNOWN_STATE -> UNKNOWN_STATE
            }
        }
    }

}
