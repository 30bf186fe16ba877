/*
 * Links a vehicle's fingerprint to its VIN for each protocol and sends analytics events about how
 * lookups and updates turn out. Each protocol has one FingerprintSet, stored through the
 * persistence service under the key "protocols/<protocol>/fingerprints". A missing set is treated
 * as empty. The class holds no cached data, so every call re-reads the set. Adding an entry
 * reports an update event first if the VIN already had a fingerprint, then writes the set back
 * with the new entry. A lookup looks for an exact match and reports either that match or the
 * closest stored fingerprint.
 */
package com.jalrirel.android.vehicleidentifier

import com.jalrirel.android.obdii.instructions.Protocol
import com.jalrirel.android.obdii.models.Fingerprint
import com.jalrirel.android.obdii.models.Vin
import com.jalrirel.android.serialization.persistance.PersistenceService
import com.jalrirel.android.tracking.TrackingEndpoint
import com.jalrirel.android.tracking.TracksEvents

class DefaultVehicleIdentifierRepository(
    private val persistenceService: PersistenceService,
    private val trackingEndpoint: TrackingEndpoint
): VehicleIdentifierRepository
{
    override suspend fun addDefaultProtocolAndFingerprintForVehicle(
        protocol: Protocol,
        fingerprint: Fingerprint,
        vin: Vin
    )
    {
        // The update event is sent only when this VIN already has a fingerprint under this
        // protocol. It goes out before the write, so the set passed to it is still the old one.
        readFromPersistence(protocol).match(vin.value)?.let {
            tracker.trackFingerprintUpdated(
                vin.value,
                protocol,
                fingerprint,
                readFromPersistence(protocol),
                it
            )
        }
        // This runs whether or not an entry existed. Adding to the map replaces any earlier
        // fingerprint for the same VIN.
        writeToPersistence(protocol, fingerprint, vin.value)
    }

    override suspend fun determineVinFromDefaultProtocolAndFingerprint(
        protocol: Protocol,
        fingerprint: Fingerprint
    ): String?
    {
        val fingerprintSet = readFromPersistence(protocol)
        val match = fingerprintSet.match(fingerprint)
        when
        {
            // A miss is reported only when there are stored fingerprints to compare against. With
            // an empty set, null comes back and nothing is tracked.
            match == null && fingerprintSet.fingerprints.isNotEmpty() ->
            {
                // closestTo returns null only for an empty set, which the branch condition has
                // already ruled out.
                val closest = fingerprintSet.closestTo(fingerprint)
                    ?: error("No closest to!!")
                tracker.trackFingerprintMiss(
                    fingerprint,
                    protocol,
                    closest.key,
                    closest.value
                )
            }
            match != null ->
            {
                tracker.trackFingerprintMatch(
                    match,
                    fingerprint,
                    protocol
                )
            }
        }
        return match
    }

    // The getter builds a new TrackingService on every access, around the same endpoint.
    private val tracker: TrackingService
        get() = TrackingService(trackingEndpoint)

    // Falling back to an empty set means callers never deal with null.
    private fun readFromPersistence(protocol: Protocol) =
        persistenceService.getSingle(
            "protocols/${protocol}/fingerprints",
            FingerprintSet::class.java
        ) ?: FingerprintSet(mapOf())

    private fun writeToPersistence(
        protocol: Protocol,
        fingerprint: Fingerprint, vin: String
    )
    {
        // The current set is read again, the VIN's entry is added or replaced, and the whole set
        // is stored back under the same key.
        persistenceService.setSingle(
            "protocols/${protocol}/fingerprints",
            readFromPersistence(protocol).add(vin, fingerprint),
            FingerprintSet::class.java
        )
    }

    private class TrackingService(
        override val endpoint: TrackingEndpoint
    ): TracksEvents
    {
        fun trackFingerprintMatch(match: String, fingerprint: Fingerprint, defaultProtocol: Protocol) =
            trackAppEvent("fingerprint match") {
                put("vin", match)
                put("fingerprint", fingerprint.stringFormat())
                put("protocol", defaultProtocol.name)
            }

        fun trackFingerprintMiss(fingerprint: Fingerprint, defaultProtocol: Protocol, vin: String, closestFingerprint: Fingerprint) =
            trackAppEvent("fingerprint miss") {
                put("fingerprint", fingerprint.stringFormat())
                put("protocol", defaultProtocol.name)
                put("closest fingerprint", closestFingerprint.stringFormat())
                put("closest vin", vin)
                // This is the Hamming distance between the closest stored fingerprint and the one
                // that found no match.
                put("distance", closestFingerprint.hammingDistanceTo(fingerprint))
            }

        fun trackFingerprintUpdated(vin: String, defaultProtocol: Protocol, fingerprint: Fingerprint, fingerprintSet: FingerprintSet, existingFingerprint: Fingerprint)
            = trackAppEvent("fingerprint updated") {
                put("vin", vin)
                put("protocol", defaultProtocol.name)
                put("fingerprint", fingerprint.stringFormat())
                // Raw bytes of other VINs' entries are compared with the new fingerprint's value
                // to flag fingerprints that more than one vehicle shares.
                put("different vin with match exists?", fingerprintSet.fingerprints.any { (otherVin, other) -> otherVin != vin && other == fingerprint.value })
                // This is the distance between the VIN's old fingerprint and its new one.
                put("distance change",
                    existingFingerprint.hammingDistanceTo(fingerprint)
                )
            }
    }
}
