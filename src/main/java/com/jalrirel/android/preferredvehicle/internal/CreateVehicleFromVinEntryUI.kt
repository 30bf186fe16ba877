/*
 * Creates a vehicle for the session's user from a VIN the user enters. VIN entry yields details, a
 * selection screen replaces them when required info is missing, and the details become a create
 * request handed to the retrying creator. A null at any step ends the safe-call chain, so show
 * returns null.
 */
package com.jalrirel.android.preferredvehicle.internal

import com.jalrirel.android.framework.controller.BaseActivity
import com.jalrirel.android.session.Session
import com.jalrirel.android.vehicle.Vehicle
import com.jalrirel.android.vehicle.VehicleRepository
import com.jalrirel.android.vindetailsselect.VinDetails
import com.jalrirel.android.vindetailsselect.VinDetailsSelectUI
import com.jalrirel.android.vinentry.VinEntryUI

interface CreateVehicleFromVinEntryUI {

    suspend fun show(activity: BaseActivity): Vehicle?

    class Impl(
        private val session: Session,
        private val vinEntryUI: VinEntryUI,
        private val vinDetailsSelectUI: VinDetailsSelectUI,
        private val vehicleCreateWithRetry: VehicleCreateWithNetworkRetry,
    ) : CreateVehicleFromVinEntryUI {

        // This is a getter, so each request reads the session's current user id.
        private val userId get() = session.userId

        private fun VinDetails.toCreateVehicleRequest() =
            VehicleRepository.CreateVehicleRequest(userId, this, true)

        // When required info is missing, the selection screen's result replaces these details;
        // otherwise they pass through unchanged.
        suspend private fun VinDetails.updateIfNeeded(activity: BaseActivity) =
            if (isAnyRequiredInfoMissing()) vinDetailsSelectUI.show(activity, this)
            else this

        override suspend fun show(activity: BaseActivity): Vehicle? {
            return vinEntryUI.showForVinDetails(activity, null)
                ?.updateIfNeeded(activity)
                ?.toCreateVehicleRequest()
                ?.let { vehicleCreateWithRetry.begin(activity, it) }
        }
    }

}
