/*
 * Resolves which of the user's vehicles is connected, using the hints from a scan. A VIN read from
 * the hints is matched against the user's vehicles, or used to create a new vehicle. Without a
 * VIN, the helper tries a fingerprint lookup, then the expected VIN, and then a selection prompt.
 * When the vehicle comes from the fingerprint lookup, an existing VIN match or the prompt, the
 * protocol and fingerprint are stored against its VIN for later lookups.
 */
package com.jalrirel.android.vehicle.deducevehicle

import android.app.Activity
import com.jalrirel.android.engagement.VehicleEventTracker
import com.jalrirel.android.framework.service.ActivityScopedService
import com.jalrirel.android.logger.Logger
import com.jalrirel.android.obdii.VinValidator
import com.jalrirel.android.obdii.models.Vin
import com.jalrirel.android.obdii.parsers.VinParser
import com.jalrirel.android.session.Session
import com.jalrirel.android.tracking.TrackingEndpoint
import com.jalrirel.android.tracking.TracksEvents
import com.jalrirel.android.vehicle.completevindetails.VinDetailsHelper
import com.jalrirel.android.vehicle.deducevehicle.models.VehicleHints
import com.jalrirel.android.vehicle.engagement.VehicleAddFlow
import com.jalrirel.android.vehicleapi.VehicleRepoResponse
import com.jalrirel.android.vehicleapi.VehicleRepository
import com.jalrirel.android.vehicleapi.havingVin
import com.jalrirel.android.vehicleapi.models.Vehicle
import com.jalrirel.android.vehicleidentifier.VehicleIdentifierRepository
import com.jalrirel.android.vehicleselect.helper.SelectVehicleHelper

internal class DefaultDeduceVehicleHelper(
	activity: Activity,
	private val session: Session,
	private val vehicleRepository: VehicleRepository,
	private val vehicleIdentifierRepository: VehicleIdentifierRepository,
	private val eventTracker: VehicleEventTracker,
	private val vinDetailsHelper: VinDetailsHelper,
	private val selectVehicleHelper: SelectVehicleHelper,
	private val logger: Logger,
	private val endpoint: TrackingEndpoint,
) : ActivityScopedService(activity), DeduceVehicleHelper {

	override suspend fun deduceVehicle(expectedVin: String?, hints: VehicleHints): Vehicle? {
		// A VIN counts only if the parser reports it as valid and VinValidator also accepts it;
		// otherwise vin stays null and the fallback path below runs.
		val vin = when (val it = hints.vinResult) {
			is VinParser.VinResult.Valid -> it.vin.takeIf {
				VinValidator.isValidVin(it)
			}?.value
			else -> null
		}

		// A mismatch is reported only when both VINs are known and differ.
		trackAndLogVinValues(vin, expectedVin)

		if (vin == null) {
			// The VIN from the fingerprint lookup must also be among the user's vehicles; a VIN
			// the user doesn't own yields null and falls through.
			val vehicleFromFingerprint = vehicleIdentifierRepository.determineVinFromDefaultProtocolAndFingerprint(
				defaultProtocol = hints.defaultProtocol,
				fingerprint = hints.fingerprint,
			)?.let {
				vehicleRepository.getVehiclesForUser(currentUserId).withVin(it)
			}

			if (vehicleFromFingerprint != null) {
				logger.i("vehicle determined from fingerprint")
				trackFingerprint(vehicleFromFingerprint, hints)
				return vehicleFromFingerprint
			}

			// A vehicle matched by the expected VIN is returned without storing the fingerprint.
			val vehicleWeWereAskingFor = expectedVin?.let {
				vehicleRepository.getVehiclesForUser(currentUserId).havingVin(it)
			}

			if (vehicleWeWereAskingFor != null) {
				return vehicleWeWereAskingFor
			}

			// A null result from the prompt is returned as is, so the caller gets no vehicle.
			return selectVehicleHelper.showVehicleSelectPrompt()?.also {
				trackFingerprint(it, hints)
			}
		}

		// A failed list response also gives null here, so the VIN is then treated as a new
		// vehicle.
		val existingVehicle = vehicleRepository.getVehiclesForUser(currentUserId).withVin(vin)

		if (existingVehicle != null) {
			trackFingerprint(existingVehicle, hints)
			return existingVehicle
		}

		var vinDetails = vehicleRepository.getVinDetails(vin).requireValue()

		if (vinDetails.isAnyInfoMissing()) {
			// If the gaps can't be filled, deduction ends with null and no vehicle is created.
			vinDetails = vinDetailsHelper.getUpdatedVinDetails(vinDetails) ?: return null
		}

		// A failed creation returns null; the add event is tracked only on success, and no
		// fingerprint is stored for a created vehicle.
		return vehicleRepository.createVehicle(
			request = VehicleRepository.CreateVehicleRequest(
				userId = currentUserId,
				vinDetails = vinDetails,
				tags = false,
			)
		).payloadIfSuccessful?.also {
			eventTracker.addedAVehicle(VehicleAddFlow.PULL, it.vin, false)
		}
	}

	/**
	 * Read on every access, so each repository call uses the current session user.
	 */
	private val currentUserId get() = session.user.id

	private fun trackAndLogVinValues(foundVin: String?, expectedVin: String?) {
		if (foundVin != null && expectedVin != null) {
			if (expectedVin != foundVin) {
				logger.w("The vehicle we are connected to isn't the vehicle they expected!", "Asked for $expectedVin but found $foundVin")
				TrackingService(endpoint).trackMismatchedVehicle(expectedVin, foundVin)
			}
		}
	}

	private suspend fun trackFingerprint(vehicle: Vehicle, hints: VehicleHints) {
		vehicleIdentifierRepository.addDefaultProtocolAndFingerprintForVehicle(
			defaultProtocol = hints.defaultProtocol,
			fingerprint = hints.fingerprint,
			vin = Vin(vehicle.vin),
		)
	}

	/**
	 * Gives null when the response failed or no vehicle has that exact VIN.
	 */
	private fun VehicleRepoResponse<List<Vehicle>>.withVin(vin: String?): Vehicle? {
		return payloadIfSuccessful?.find {
			it.vin == vin
		}
	}

	private class TrackingService(override val endpoint: TrackingEndpoint) : TracksEvents {
		fun trackMismatchedVehicle(expectedVin: String?, vehicleHintsVin: String?) {
			// A null VIN is sent as "none".
			trackAppEvent("mismatched vehicle on scan") {
				put("expected", expectedVin ?: "none")
				put("found", vehicleHintsVin ?: "none")
			}
		}
	}

}
