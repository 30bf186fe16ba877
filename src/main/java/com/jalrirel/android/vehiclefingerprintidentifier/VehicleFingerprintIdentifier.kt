package com.jalrirel.android.vehiclefingerprintidentifier

import com.jalrirel.android.obdii.instructions.Protocol
import com.jalrirel.android.obdii.models.Vin
import okio.ByteString

/**
 * Both operations suspend, so callers need a coroutine; the lookup declares a non-null Vin, never
 * null.
 */
interface VehicleFingerprintIdentifier {
    /**
     * Associates the default protocol and fingerprint with the provided VIN.
     */
    suspend fun addDefaultProtocolAndFingerprintForVehicle(
        defaultProtocol: Protocol,
        fingerprint: ByteString,
        vin: Vin
    )

    /**
     * Looks up the VIN associated with the default protocol and fingerprint.
     */
    suspend fun determineVinFromDefaultProtocolAndFingerprint(
        defaultProtocol: Protocol,
        fingerprint: ByteString
    ): Vin
}
