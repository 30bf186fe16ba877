/*
 * Starts the VIN entry activity for a result and suspends the caller until that result arrives.
 * The constructor registers the launcher as a result listener on the host activity, so the host
 * must be a BaseActivity or the cast throws. createVehicleFromVinEntry builds the launch intent,
 * starts it under this instance's request code and then awaits respondedToVinEntry.
 * reportActivityResult ignores other request codes, parses the returned intent and fires the
 * trigger, which resumes the waiting call with the parsed vehicle.
 */
package com.jalrirel.android.createvehiclefromvinentry.launcher

import android.app.Activity
import android.content.Intent
import com.jalrirel.android.RequestCode
import com.jalrirel.android.framework.controller.ActivityResultListener
import com.jalrirel.android.framework.controller.BaseActivity
import com.jalrirel.android.framework.service.ActivityScopedService
import com.jalrirel.android.framework.viewmodel.BaseTrigger
import com.jalrirel.android.framework.viewmodel.Triggerable
import com.jalrirel.android.models.Optional
import com.jalrirel.android.serialization.SerializationService
import com.jalrirel.android.vehicle.createvehiclefromvinentry.controllers.CreateVehicleFromVinEntryActivity
import com.jalrirel.android.vehicle.engagement.VehicleAddFlow
import com.jalrirel.android.vehicleapi.models.Vehicle

class DefaultVinEntryVehicleCreateLauncher(
    activity: Activity,
    private val serializationService: SerializationService
) : ActivityScopedService(activity), VinEntryVehicleCreateLauncher, ActivityResultListener {
    init {
        (activity as BaseActivity).registerActivityResultListener(this)
    }

    /**
     * Taken once per instance, so results are matched only to launches made by this launcher.
     */
    private val vinEntryRequestCode = RequestCode.next()

    // Fired once the VIN entry screen returns its result
    val respondedToVinEntry: Triggerable<Optional<Vehicle>> by lazy {
        // Built on first access and registered with processTracker through addTrigger.
        BaseTrigger.Trigger1<Optional<Vehicle>>().also { addTrigger(processTracker, it) }
    }

    override suspend fun createVehicleFromVinEntry(vin: String, flow: VehicleAddFlow): Vehicle? {
        val context = awaitContext()
        val intent = CreateVehicleFromVinEntryActivity.getLaunchIntent(context, vin, flow)
        val activity = awaitActivity()
        activity.startActivityForResult(intent, vinEntryRequestCode)
        // Resumes only after reportActivityResult fires the trigger, and yields null when the
        // Optional holds no vehicle.
        return respondedToVinEntry.await().optionalValue
    }

    override val tag: String
        get() = DefaultVinEntryVehicleCreateLauncher::class.java.name

    override fun reportActivityResult(requestCode: Int, resultCode: Int, intent: Intent) {
        // The listener can be handed results for any request, so unrelated codes return without
        // firing the trigger.
        if (requestCode != vinEntryRequestCode) {
            return
        }
        val vehicle =
            CreateVehicleFromVinEntryActivity.parseResultIntent(intent, serializationService)
        trigger(respondedToVinEntry, Optional.Companion.of(vehicle))
    }
}
