/*
 * Pairs a parsed VIN result with an optional default protocol, which stays private.
 */
package com.jalrirel.android.mainactivity.mainpull

import com.jalrirel.android.obdii.instructions.Protocol
import com.jalrirel.android.obdii.parsers.VinParser

data class VehicleHints(
    val vinResult: VinParser.VinResult,
    private val defaultProtocol: Protocol?
)
