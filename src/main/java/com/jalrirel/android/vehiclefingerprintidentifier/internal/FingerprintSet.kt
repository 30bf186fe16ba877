package com.jalrirel.android.vehiclefingerprintidentifier.internal

import com.jalrirel.android.obdii.Base64String
import com.jalrirel.android.obdii.models.Fingerprint
import com.jalrirel.android.obdii.models.Vin
import com.squareup.moshi.JsonClass
import okio.ByteString

@JsonClass(generateAdapter = true)
data class FingerprintSet(
    @Base64String val fingerprints: Map<String, ByteString>
) {
    /**
     * Rewraps every value on each call, so each lookup costs time linear in set size.
     */
    private fun converted(): Map<String, Fingerprint> =
        fingerprints.mapValues { Fingerprint(it.value) }

    /**
     * Returns null when the VIN's string has no entry.
     */
    fun match(vin: Vin): ByteString? = converted()[vin.value]?.value

    /**
     * Finds the vin that is associated with an exactly matching fingerprint (if any)
     */
    fun match(fingerprint: Fingerprint): String? = converted().entries
        .find { it.value == fingerprint }?.key

    /**
     * Entry whose fingerprint has the smallest Hamming distance to the given one, or null if the set is empty
     */
    fun closestTo(fingerprint: Fingerprint): Map.Entry<String, Fingerprint>? {
        // On ties, the first entry in iteration order wins.
        return converted().entries.minByOrNull { it.value.hammingDistanceTo(fingerprint) }
    }

    /**
     * Returns a new set; an existing entry for that VIN is replaced.
     */
    fun add(vin: Vin, fingerprint: Fingerprint): FingerprintSet =
        copy(fingerprints = fingerprints + (vin.value to fingerprint.value))
}
