/*
 * Defines the suspending contract for storing a fingerprint per protocol and VIN, and for finding
 * a VIN again from a protocol and a fingerprint.
 */
package com.jalrirel.android.vehicleidentifier

import com.jalrirel.android.obdii.instructions.Protocol
import com.jalrirel.android.obdii.models.Fingerprint
import com.jalrirel.android.obdii.models.Vin

interface VehicleIdentifierRepository
{
    suspend fun addDefaultProtocolAndFingerprintForVehicle(
        protocol: Protocol,
        fingerprint: Fingerprint,
        vin: Vin
    )

    // This returns null when no stored fingerprint for the protocol is equal to the given one.
    suspend fun determineVinFromDefaultProtocolAndFingerprint(
        protocol: Protocol,
        fingerprint: Fingerprint
    ): String?
}
