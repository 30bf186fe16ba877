/*
 * Works out which vehicle the user is working with and returns one of four outcomes. deduceVehicle
 * chooses a VIN from the hints or the debug override and checks it. It then reuses the user's
 * stored vehicle with that VIN, or asks the repository to create one. omniDeduceVehicle starts
 * from a vehicle already in the hint and skips lookup and creation. In both paths an incomplete
 * vehicle goes through the VIN details selection screen, and the added-vehicle event is sent only
 * after a vehicle has been confirmed.
 */
package com.jalrirel.android.mainactivity.mainpull

import com.jalrirel.android.debugmode.debug.DebugModeConfigStore
import com.jalrirel.android.debugmode.debug.VinOverrideMode
import com.jalrirel.android.extensions.VINLookupMode
import com.jalrirel.android.extensions.addedAVehicle
import com.jalrirel.android.logger.LogManager
import com.jalrirel.android.mainactivity.MainActivityInterface
import com.jalrirel.android.mixpanel.Mixpanel
import com.jalrirel.android.obdii.VinValidator
import com.jalrirel.android.obdii.models.Vin
import com.jalrirel.android.obdii.parsers.VinParser
import com.jalrirel.android.vehicle.Vehicle
import com.jalrirel.android.vehicle.VehicleRepository
import com.jalrirel.android.vehicle.getUserVehicleByVin
import com.jalrirel.android.vehicleui.showVinDetailsSelectUI
import com.squareup.moshi.Moshi

interface DeduceVehicleHelper {
    /**
     * Sealed, so a `when` over these outcomes must handle all four cases.
     */
    sealed class DeduceVehicleResponse {
        data class VehicleSelected(val vehicle: Vehicle) : DeduceVehicleResponse()
        data object UnknownVehicleDetected : DeduceVehicleResponse()
        data object Cancelled : DeduceVehicleResponse()
        /**
         * errorMessage is null when the repository response has no exception or the exception has
         * no message.
         */
        data class ErrorCreationVehicle(val vin: String, val errorMessage: String?) : DeduceVehicleResponse()
    }

    suspend fun deduceVehicle(
        mainActivityInterface: MainActivityInterface,
        vehicleHints: VehicleHints
    ): DeduceVehicleResponse

    suspend fun omniDeduceVehicle(
        mainActivityInterface: MainActivityInterface,
        vehicleHints: OmniVehicleHint
    ): DeduceVehicleResponse

    class Impl(
        private val vehicleRepository: VehicleRepository,
        private val moshi: Moshi,
        private val mixpanel: Mixpanel,
        private val debugModeConfigStore: DebugModeConfigStore
    ) : DeduceVehicleHelper {
        private val tagged = LogManager.getLogger("DeduceVehicleHelper")

        /**
         * Reports the VIN, make, model and year of the confirmed vehicle to Mixpanel.
         */
        private fun trackAddVehicle(vehicle: Vehicle) =
            mixpanel.addedAVehicle(vehicle.vin, vehicle.makeName, vehicle.modelName, vehicle.year)

        override suspend fun deduceVehicle(
            mainActivityInterface: MainActivityInterface,
            vehicleHints: VehicleHints
        ): DeduceVehicleResponse {
            // The debug configuration may force a VIN or suppress the one from the hints
            val validResult = when(val vinOverrideMode = debugModeConfigStore.currentConfig.vinOverrideMode) {
                // With no override, the hint counts only when it is a Valid parse result; any
                // other result becomes null.
                VinOverrideMode.Disabled -> vehicleHints.vinResult as? VinParser.VinResult.Valid
                is VinOverrideMode.Force -> VinParser.VinResult.Valid(Vin(vinOverrideMode.vin))
                // ForceDisabled always sends the user to the VIN-less flow, whatever the hints
                // hold.
                VinOverrideMode.ForceDisabled -> null
            }
            // Even a Valid result or a forced VIN must pass VinValidator; if it fails, rawVin is
            // null.
            val rawVin = validResult?.vin?.takeIf {
                VinValidator.isValidVin(it)
            }?.value

            if (rawVin == null) {
                // Logs the rejected VIN, which is null when no Valid result existed.
                tagged.i("Invalid VIN: ${validResult?.vin?.value}", "sending user to VIN-less flow")
                return DeduceVehicleHelper.DeduceVehicleResponse.UnknownVehicleDetected
            }

            // A vehicle the user already has is returned as is: no creation call and no analytics
            // event.
            vehicleRepository.getUserVehicleByVin(rawVin)?.let { return DeduceVehicleResponse.VehicleSelected(it) }

            when (val response = vehicleRepository.createVehicle(rawVin)) {
                is VehicleRepository.VehicleRepoResponse.Successful -> {
                    val vehicle = response.payload
                    // A complete vehicle needs no user input, so it is tracked and returned
                    // straight away.
                    if (vehicle.isCompleteVehicle()) {
                        trackAddVehicle(vehicle)
                        return DeduceVehicleResponse.VehicleSelected(vehicle)
                    }

                    // A null from the selection screen means the user left it; the result is
                    // Cancelled and nothing is tracked.
                    val selectedVehicle =
                        showVinDetailsSelectUI(
                            mainActivityInterface.activity,
                            mainActivityInterface.activityLauncher,
                            vehicle,
                            moshi,
                            VINLookupMode.UNKNOWN_VEHICLE_DETECTED
                        )
                            ?: return DeduceVehicleResponse.Cancelled
                    trackAddVehicle(selectedVehicle)
                    return DeduceVehicleResponse.VehicleSelected(selectedVehicle)
                }
                is VehicleRepository.VehicleRepoResponse.Unsuccessful -> {
                    // Returns the VIN that was tried so the caller can report which one failed.
                    return DeduceVehicleResponse.ErrorCreationVehicle(rawVin, response.exception?.message)
                }
            }
        }

        override suspend fun omniDeduceVehicle(
            mainActivityInterface: MainActivityInterface,
            vehicleHints: OmniVehicleHint
        ): DeduceVehicleResponse {
            val vehicle = when (vehicleHints) {
                is OmniVehicleHint.NeedsInfo -> vehicleHints.vehicle
                // NeedsVin ends the call at once, with no repository access and no UI.
                OmniVehicleHint.NeedsVin -> return DeduceVehicleHelper.DeduceVehicleResponse.UnknownVehicleDetected
            }
            // Same completeness branch as in deduceVehicle, applied to the vehicle taken from the
            // hint.
            if (vehicle.isCompleteVehicle()) {
                trackAddVehicle(vehicle)
                return DeduceVehicleResponse.VehicleSelected(vehicle)
            }

            val selectedVehicle =
                showVinDetailsSelectUI(
                    mainActivityInterface.activity,
                    mainActivityInterface.activityLauncher,
                    vehicle,
                    moshi,
                    VINLookupMode.UNKNOWN_VEHICLE_DETECTED
                )
                    ?: return DeduceVehicleResponse.Cancelled
            // The vehicle is tracked only after the user confirms it on the selection screen.
            trackAddVehicle(selectedVehicle)
            return DeduceVehicleResponse.VehicleSelected(selectedVehicle)
        }
    }
}
