/*
 * Looks up a pull event by id, finds the current user's vehicle whose VIN matches the event and
 * this device's sensor whose id matches the event's sensor, then passes both to the diagnostic
 * report activity. Each step depends on the one before, and any failed lookup ends the call
 * quietly with no callback.
 */
package com.jalrirel.android.clearcodes

import android.app.Activity
import com.jalrirel.android.apisensor.ApiSensorRepository
import com.jalrirel.android.deviceapi.Device
import com.jalrirel.android.diagnostic.DiagnosticReportActivity
import com.jalrirel.android.pulleventapi.PullEventRepository
import com.jalrirel.android.pulleventapi.internal.PullEventRepoResponse
import com.jalrirel.android.pulleventapi.models.PullEvent
import com.jalrirel.android.session.Session
import com.jalrirel.android.session.userId
import com.jalrirel.android.vehicle.VehicleRepository
import com.jalrirel.android.vehicle.havingVin

interface ClearCodesHelper {
    suspend fun clearCodes(activity: Activity, pullEventId: Int)

    class Impl(
        private val session: Session,
        private val device: Device,
        private val pullEventsRepository: PullEventRepository,
        private val vehicleRepository: VehicleRepository,
        private val apiSensorRepo: ApiSensorRepository
    ) : ClearCodesHelper {
        // Read from the session on every access, so it reflects the session's current user.
        private val userId: Int
            get() = session.userId

        override suspend fun clearCodes(activity: Activity, pullEventId: Int) {
            val pullEventRepoResponse = pullEventsRepository.getPullEvent(pullEventId)
            // A failed fetch returns without notifying the activity.
            if (pullEventRepoResponse.isSuccessful.not()) return

            // A successful response is read as the Successful variant with a PullEvent payload.
            val pullEvent = (pullEventRepoResponse as PullEventRepoResponse.Successful<*>).payload as PullEvent

            //get vehicle
            val vehicleResponse = vehicleRepository.getVehiclesForUser(userId)
            // If none of the user's vehicles has the event's VIN, nothing further happens.
            val vehicle = vehicleResponse.havingVin(pullEvent.vehicleVin) ?: return

            //get sensor
            val sensorResultSet = apiSensorRepo.getSensors(
                userId,
                deviceUniqueId
            ).valueIfSuccessful
            // A failed sensor fetch (null) or no sensor with the event's sensor id ends the call;
            // only with both matches is the activity, cast to DiagnosticReportActivity, called.
            val sensor = sensorResultSet?.firstOrNull {
                it.id == pullEvent.sensorId
            } ?: return
            (activity as DiagnosticReportActivity).onClearCodesClicked(vehicle, sensor)

        }

        // Sensors are looked up per user and this device's unique id.
        private val deviceUniqueId: String
            get() = device.uniqueId
    }
}
