/*
 * Holds one fingerprint per VIN as raw bytes, and Moshi serializes the set, with the map marked
 * for Base64 string handling. The set is immutable: add returns a copy. Each lookup first wraps
 * the stored bytes in Fingerprint objects.
 */
package com.jalrirel.android.vehicleidentifier

import com.jalrirel.android.obdii.models.Fingerprint
import com.jalrirel.android.serialization.adapters.Base64String
import com.squareup.moshi.JsonClass
import okio.ByteString

@JsonClass(generateAdapter = true)
data class FingerprintSet(
    @Base64String val fingerprints: Map<String, ByteString>
)
{
    fun add(vin: String, fingerprint: Fingerprint): FingerprintSet =
        copy(fingerprints = fingerprints + (vin to fingerprint.value))

    fun closestTo(fingerprint: Fingerprint): Map.Entry<String, Fingerprint>? =
        converted().entries.minByOrNull {
            it.value.hammingDistanceTo(fingerprint)
        }

    private fun converted(): Map<String, Fingerprint> =
        fingerprints.mapValues {
            Fingerprint(it.value)
        }

    fun match(vin: String): Fingerprint? =
        converted()[vin]

    fun match(fingerprint: Fingerprint): String? =
        converted().entries.firstOrNull {
            it.value == fingerprint
        }?.key
}
