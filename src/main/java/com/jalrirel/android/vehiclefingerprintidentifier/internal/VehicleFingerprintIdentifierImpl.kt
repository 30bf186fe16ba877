/*
 * Stores and looks up vehicle fingerprints for each OBD-II default protocol, keyed by VIN, and
 * reports matches, misses and updates as analytics events. Each protocol's fingerprint set lives
 * at its own persistence path built from the protocol, and a read with nothing stored yields an
 * empty set. Adding a fingerprint first checks whether the VIN already has one and, if so, sends
 * an update event, then writes the merged set back. Lookup reads the set once, tries an exact
 * match, and on a miss against a non-empty set reports the closest stored fingerprint.
 */
package com.jalrirel.android.vehiclefingerprintidentifier.internal

import com.jalrirel.android.mixpanel.Mixpanel
import com.jalrirel.android.mixpanel.trackEvent
import com.jalrirel.android.obdii.instructions.Protocol
import com.jalrirel.android.obdii.models.Fingerprint
import com.jalrirel.android.obdii.models.Vin
import com.jalrirel.android.persistence.PersistenceService
import com.jalrirel.android.vehiclefingerprintidentifier.VehicleFingerprintIdentifier

internal class VehicleFingerprintIdentifierImpl(
    private val persistenceService: PersistenceService,
    private val mixpanel: Mixpanel,
) : VehicleFingerprintIdentifier {
    /**
     * The getter builds a new TrackingService on every access; it holds nothing but the shared
     * Mixpanel, so no state is lost between events.
     */
    private val tracker: TrackingService
        get() = TrackingService(mixpanel)

    class TrackingService(private val mixpanel: Mixpanel) {
        fun trackFingerprintMatch(match: String, fingerprint: Fingerprint, defaultProtocol: Protocol) {
            mixpanel.trackEvent("fingerprint match") {
                put("vin", match)
                put("fingerprint", fingerprint.stringFormat())
                put("protocol", defaultProtocol.name)
            }
        }

        fun trackFingerprintMiss(
            fingerprint: Fingerprint,
            defaultProtocol: Protocol,
            vin: String,
            closestFingerprint: Fingerprint,
        ) {
            mixpanel.trackEvent("fingerprint miss") {
                put("fingerprint", fingerprint.stringFormat())
                put("protocol", defaultProtocol.name)
                put("closest fingerprint", closestFingerprint.stringFormat())
                put("closest vin", vin)
                // Hamming distance between the closest stored fingerprint and the observed one:
                // fingerprints differing in two positions give 2.
                put("distance", closestFingerprint.hammingDistanceTo(fingerprint))
            }
        }

        fun trackFingerprintUpdated(
            vin: String,
            defaultProtocol: Protocol,
            fingerprint: Fingerprint,
            fingerprintSet: FingerprintSet,
            existingFingerprint: Fingerprint,
        ) {
            mixpanel.trackEvent("fingerprint updated") {
                put("vin", vin)
                put("protocol", defaultProtocol.name)
                put("fingerprint", fingerprint.stringFormat())
                // True only when some other VIN in this protocol's set already holds exactly the
                // new fingerprint value; the set passed in is read before the write, so it
                // reflects the old state.
                put("different vin with match exists?", fingerprintSet.fingerprints.any { (otherVin, other) -> otherVin != vin && other == fingerprint.value })
                // Distance from the previously stored fingerprint to the new one; 0 means the same
                // fingerprint is being stored again.
                put("distance change", existingFingerprint.hammingDistanceTo(fingerprint))
            }
        }
    }

    /**
     * Interpolating the protocol into the path keeps each protocol's set separate, and the
     * empty-set fallback spares callers any null handling.
     */
    private fun readFromPersistence(defaultProtocol: Protocol): FingerprintSet =
        persistenceService.getSingle("protocols/$defaultProtocol/fingerprints", FingerprintSet::class.java)
            ?: FingerprintSet(emptyMap())

    private fun writeToPersistence(
        defaultProtocol: Protocol,
        fingerprint: Fingerprint,
        vin: String,
    ) {
        // Read-modify-write: loads the current set, adds the VIN and fingerprint to it, and stores
        // the whole resulting set under the same path.
        persistenceService.setSingle(
            "protocols/$defaultProtocol/fingerprints",
            readFromPersistence(defaultProtocol).add(Vin(vin), fingerprint),
            FingerprintSet::class.java,
        )
    }

    override suspend fun addDefaultProtocolAndFingerprintForVehicle(
        defaultProtocol: Protocol,
        fingerprint: Fingerprint,
        vin: Vin,
    ) {
        // match(vin) yields the fingerprint already stored for this VIN, or null when the VIN is
        // new, in which case no update event is sent; both reads here happen before the write
        // below, so the event describes the old data.
        readFromPersistence(defaultProtocol).match(vin)
            ?.let { matchedFingerprint ->
                tracker.trackFingerprintUpdated(
                    vin = vin.value,
                    defaultProtocol = defaultProtocol,
                    fingerprint = fingerprint,
                    fingerprintSet = readFromPersistence(defaultProtocol),
                    existingFingerprint = Fingerprint(matchedFingerprint),
                )
            }

        // The write runs whether or not the VIN was already present, and only after tracking, so
        // the event compares against the pre-update set.
        writeToPersistence(
            defaultProtocol = defaultProtocol,
            fingerprint = fingerprint,
            vin = vin.value,
        )
    }

    override suspend fun determineVinFromDefaultProtocolAndFingerprint(
        defaultProtocol: Protocol,
        fingerprint: Fingerprint,
    ): String? {

        // A single read means the exact match and the closest-fingerprint search both see the same
        // snapshot.
        val fingerprintSet = readFromPersistence(defaultProtocol)

        fingerprintSet.match(fingerprint)
            .also { matchedVin ->
                if (matchedVin == null && fingerprintSet.fingerprints.isNotEmpty()) {
                    fingerprintSet.closestTo(fingerprint)
                        ?.also { (closestVin, closestVinFingerprint) ->
                            tracker.trackFingerprintMiss(
                                fingerprint = fingerprint,
                                defaultProtocol = defaultProtocol,
                                vin = closestVin,
                                closestFingerprint = closestVinFingerprint,
                            )
                        }
                } else if (matchedVin != null) {
                    tracker.trackFingerprintMatch(
                        matchedVin,
                        fingerprint,
                        defaultProtocol,
                    )
                }
            }
            .let { return it }
    }
}
