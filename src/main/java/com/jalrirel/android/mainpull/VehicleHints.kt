/*
 * Bundles what is known about a vehicle before a pull: its VIN parse result, default protocol and
 * fingerprint.
 */
package com.jalrirel.android.mainpull

import com.jalrirel.android.obdii.instructions.Protocol
import com.jalrirel.android.obdii.models.Fingerprint
import com.jalrirel.android.obdii.parsers.VinParser

data class VehicleHints(
    val vinResult: VinParser.VinResult,
    val defaultProtocol: Protocol,
    val fingerprint: Fingerprint,
)
