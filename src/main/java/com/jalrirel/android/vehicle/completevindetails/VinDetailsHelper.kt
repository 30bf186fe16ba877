/*
 * Lets an activity-scoped service hand a vehicle's VIN details to an editing activity and wait for
 * the edited result. getUpdatedVinDetails starts that activity with a request code from
 * RequestCode.next(), then suspends on a trigger. reportActivityResult, which the constructor
 * registers with the activity, fires that trigger with either the parsed details or an empty
 * Optional. updateVinDetailsForVehicle builds on this: it fetches the current details, waits for
 * the edit, saves the result, and shows a network error dialog when either repository call yields
 * no payload.
 */
package com.jalrirel.android.vehicle.completevindetails

import android.app.Activity
import android.content.Intent
import androidx.appcompat.app.AlertDialog
import com.jalrirel.android.RequestCode
import com.jalrirel.android.framework.controller.ActivityResultListener
import com.jalrirel.android.framework.controller.BaseActivity
import com.jalrirel.android.framework.service.ActivityScopedService
import com.jalrirel.android.framework.viewmodel.BaseTrigger
import com.jalrirel.android.framework.viewmodel.Triggerable
import com.jalrirel.android.models.Optional
import com.jalrirel.android.serialization.SerializationService
import com.jalrirel.android.vehicle.completevindetails.controllers.CompleteVinDetailsActivity
import com.jalrirel.android.vehicleapi.VehicleRepository
import com.jalrirel.android.vehicleapi.models.Vehicle
import com.jalrirel.android.vehicleapi.models.VinDetails
import com.jalrirel.two.R

interface VinDetailsHelper {
    class Impl(
            activity: BaseActivity,
            private val userId: Int,
            private val vehicleRepository: VehicleRepository,
            private val serializationService: SerializationService
    ) : ActivityScopedService(activity), VinDetailsHelper, ActivityResultListener {
        override val tag: String
            get() = VinDetailsHelper.Impl::class.java.name

        init {
            activity.registerActivityResultListener(this)
        }

        /**
         * Each instance draws its own code, so the when below ignores results that carry any other
         * request code.
         */
        private val completeVinDetailsRequestCode = RequestCode.next()

        override suspend fun getUpdatedVinDetails(details: VinDetails, editable: Boolean): VinDetails? {
            val intent = CompleteVinDetailsActivity.getLaunchIntent(
                    awaitContext(),
                    details,
                    editable
            )
            awaitActivity().startActivityForResult(intent, completeVinDetailsRequestCode)
            // The awaited Optional is unwrapped to a nullable value; an edit that ended without
            // RESULT_OK arrives as Optional.None.
            return respondedToCompleteVinDetails.await().optionalValue
        }

        // Created on first use and registered with this owner's process tracker
        private val respondedToCompleteVinDetails: Triggerable<Optional<VinDetails>> by lazy {
            BaseTrigger.Trigger1<Optional<VinDetails>>().also { addTrigger(processTracker, it) }
        }

        override fun reportActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
            when (requestCode) {
                completeVinDetailsRequestCode -> {
                    if (resultCode == Activity.RESULT_OK) {
                        // A RESULT_OK with no data intent throws IllegalArgumentException instead
                        // of firing the trigger.
                        requireNotNull(data) { "No result data from complete vin details" }
                        val details = CompleteVinDetailsActivity.parseResultIntent(data, serializationService)
                        trigger(respondedToCompleteVinDetails, Optional.of(details))
                    } else {
                        trigger(respondedToCompleteVinDetails, Optional.None())
                    }
                }
            }
        }

        private suspend fun showNetworkErrorDialog() {
            AlertDialog.Builder(awaitContext()).run {
                setTitle(R.string.network_issue_title)
                setMessage(R.string.network_error_message)
                // A null listener only dismisses the dialog; the method returns right after show
                // and does not wait for the user.
                setPositiveButton(R.string.ok, null)
                setCancelable(true)
                show()
            }
        }

        override suspend fun updateVinDetailsForVehicle(vehicle: Vehicle, editable: Boolean): Vehicle? {
            val currentVinDetails = vehicleRepository.getVinDetails(vehicle.vin).payloadIfSuccessful
            // If the fetch fails, the flow stops here, so the editor is never opened.
            if (currentVinDetails == null) {
                showNetworkErrorDialog()
                return null
            }
            // An edit that ends without a result returns null without saving and without showing
            // an error dialog.
            val details = getUpdatedVinDetails(currentVinDetails, editable) ?: return null
            // The saved vehicle is returned as is; a null payload triggers the error dialog, and
            // the caller still receives null.
            return vehicleRepository.setVinDetails(VehicleRepository.SetVinDetailsRequest(userId, vehicle.vehicleId, details))
                    .payloadIfSuccessful.also {
                        if (it == null) {
                            showNetworkErrorDialog()
                        }
                    }
        }
    }

    suspend fun getUpdatedVinDetails(details: VinDetails, editable: Boolean = false): VinDetails?

    /** Updates the [Vehicle]'s vin details, returning the updated [Vehicle] if successful. */
    suspend fun updateVinDetailsForVehicle(vehicle: Vehicle, editable: Boolean): Vehicle?
}
