/*
 * Works out which vehicle the user is connected to from the hints. It tries four sources in turn:
 * a valid VIN matched against the user's registered vehicles, a new vehicle created from that
 * VIN's details, a VIN looked up from the protocol and fingerprint, and finally a selection
 * screen. On every path except VIN-details creation, the resulting vehicle's protocol and
 * fingerprint are stored against its VIN, so later fingerprint lookups can find it.
 */
package com.jalrirel.android.mainpull

import com.jalrirel.android.logger.Logger
import com.jalrirel.android.mainactivity.MainActivityInterface
import com.jalrirel.android.mainactivity.runCreateVehicleFromVinEntryFlow
import com.jalrirel.android.obdii.VinValidator
import com.jalrirel.android.obdii.models.Vin
import com.jalrirel.android.obdii.parsers.VinParser
import com.jalrirel.android.session.Session
import com.jalrirel.android.vehicle.Vehicle
import com.jalrirel.android.vehicle.VehicleRepoResponse
import com.jalrirel.android.vehicle.VehicleRepository
import com.jalrirel.android.vehiclefingerprintidentifier.VehicleFingerprintIdentifier
import com.jalrirel.android.vehicleui.SelectRegisteredVehicleResponse
import com.jalrirel.android.vehicleui.showSelectRegisteredVehicleUI

interface DeduceVehicleHelper {
    suspend fun deduceVehicle(activity: MainActivityInterface, vehicleHints: VehicleHints): Vehicle?

    class Impl(
        private val session: Session,
        private val vehicleRepository: VehicleRepository,
        private val vehicleIdentifierRepository: VehicleFingerprintIdentifier,
        private val vinDetailsUtil: DeduceVehicleVinDetailsUtil,
        private val logger: Logger
    ) :
        DeduceVehicleHelper {
        // Read on each access, so it follows the session's current user rather than the user at
        // construction time.
        private val currentUserId get() = session.getUser().id

        private suspend fun trackFingerprint(deduced: Vehicle, vehicleHints: VehicleHints) {
            vehicleIdentifierRepository.addDefaultProtocolAndFingerprintForVehicle(
                vehicleHints.defaultProtocol,
                vehicleHints.fingerprint,
                Vin(deduced.vin)
            )
        }

        // Gives null when the response failed or no vehicle's VIN string equals this one exactly.
        private fun VehicleRepoResponse<List<Vehicle>>.withVin(vin: String): Vehicle? =
            this.payloadIfSuccessful?.find { it.vin == vin }

        override suspend fun deduceVehicle(
            activity: MainActivityInterface,
            vehicleHints: VehicleHints
        ): Vehicle? {
            val foundVin = (vehicleHints.vinResult as? VinParser.VinResult.Valid)?.vin
            // A VIN is used only when the parser marked it valid and the validator also accepts
            // it; otherwise control goes straight to the fingerprint lookup.
            val vin = if (foundVin != null && VinValidator.isValidVin(foundVin)) foundVin.value else null
            if (vin != null) {
                val registeredVehicles = vehicleRepository.getVehiclesForUser(currentUserId)
                registeredVehicles.withVin(vin)?.let {
                    trackFingerprint(it, vehicleHints)
                    return it
                }
                val vinDetails = vehicleRepository.getVinDetails(vin).payloadIfSuccessful
                // If the details lookup fails, control falls through to the fingerprint path.
                if (vinDetails != null) {
                    val returnedDetails = if (vinDetails.isAnyInfoMissing()) {
                        // A null from the details screen ends the whole deduction with null,
                        // skipping the fingerprint and selection fallbacks.
                        vinDetailsUtil.getUpdatedVinDetails(activity.activity, activity.activityLauncher, vinDetails) ?: return null
                    } else vinDetails
                    // No fingerprint is recorded for a vehicle created here, and a failed create
                    // returns null without trying any fallback.
                    return vehicleRepository.createVehicle(
                        VehicleRepository.CreateVehicleRequest(currentUserId, returnedDetails, false)
                    ).payloadIfSuccessful
                }
            }
            // No usable VIN: try to recognize the vehicle from its protocol fingerprint.
            val vinFromFingerprint = vehicleIdentifierRepository.determineVinFromDefaultProtocolAndFingerprint(vehicleHints.defaultProtocol, vehicleHints.fingerprint)
            if (vinFromFingerprint != null) {
                val registeredVehicles = vehicleRepository.getVehiclesForUser(currentUserId)
                registeredVehicles.withVin(vinFromFingerprint)?.let {
                    logger.i("vehicle determined from fingerprint")
                    trackFingerprint(it, vehicleHints)
                    return it
                }
            }
            // Last resort: a null screen response gives null, and any vehicle returned, whether
            // picked or created through VIN entry, has its fingerprint recorded.
            return when (val response = showSelectRegisteredVehicleUI(activity.activity)) {
                null -> null
                SelectRegisteredVehicleResponse.CreateVehicle ->
                    activity.runCreateVehicleFromVinEntryFlow(vehicleRepository)
                is SelectRegisteredVehicleResponse.VehicleSelected -> {
                    response.vehicle
                }
            }?.also { trackFingerprint(it, vehicleHints) }
        }
    }
}
