package com.jalrirel.android.vehiclefingerprintidentifier

import com.jalrirel.android.obdii.instructions.Protocol
import com.jalrirel.android.obdii.models.Vin
import com.jalrirel.android.obdii.models.Fingerprint

/**
 * Both operations suspend, so callers need a coroutine.
 */
interface VehicleFingerprintIdentifier {
    /**
     * Associates the default protocol and fingerprint with the provided VIN.
     */
    suspend fun addDefaultProtocolAndFingerprintForVehicle(
        defaultProtocol: Protocol,
        fingerprint: Fingerprint,
        vin: Vin
    )

    /**
     * Looks up the VIN associated with the default protocol and fingerprint, null when none is.
     */
    suspend fun determineVinFromDefaultProtocolAndFingerprint(
        defaultProtocol: Protocol,
        fingerprint: Fingerprint
    ): String?
}
