/*
 * Groups a parsed VIN result, a default Protocol and a Fingerprint into one data class value with
 * generated equality and copy.
 */
package com.jalrirel.android.vehicle.deducevehicle.models

import com.jalrirel.android.obdii.instructions.Protocol
import com.jalrirel.android.obdii.models.Fingerprint
import com.jalrirel.android.obdii.parsers.VinParser

data class VehicleHints(
    val vinResult: VinParser.VinResult,
    val defaultProtocol: Protocol,
    val fingerprint: Fingerprint
)
