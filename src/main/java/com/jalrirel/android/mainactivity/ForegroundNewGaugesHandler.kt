/*
 * Reacts to newly read gauges for a vehicle. It reads the vehicle's last measured mileage and asks
 * the solution type provider what to do. It then does nothing, opens the mileage update screen, or
 * creates a mileage record from the gauges. handleGauges is the entry point, and askForMileage and
 * createMileage are its branches; both receive the vehicle as selected-vehicle keys.
 * handleOmniMileage instead always opens the update screen and suspends until it returns. When
 * recency is checked, the repository is read a second time.
 */
package com.jalrirel.android.mainactivity

import com.jalrirel.android.extensions.happenedWithin
import com.jalrirel.android.mileage.models.Gauge
import com.jalrirel.android.mileage.handlegauges.GaugesSolutionType
import com.jalrirel.android.mileage.handlegauges.GaugesSolutionTypeProvider
import com.jalrirel.android.mileage.models.Mileage
import com.jalrirel.android.mileage.api.MileageRepository
import com.jalrirel.android.mileage.MileageUpdateActivity
import com.jalrirel.android.selectedvehiclestore.toSelectedVehicleKeys
import com.jalrirel.android.session.Session
import com.jalrirel.android.vehicle.Vehicle
import com.jalrirel.android.vehicle.VehicleKeys
import com.squareup.moshi.Moshi
import androidx.appcompat.app.AppCompatActivity
import java.time.temporal.ChronoUnit

class ForegroundNewGaugesHandler (
    private val session: Session,
    private val mileageRepository: MileageRepository,
    private val solutionTypeProvider: GaugesSolutionTypeProvider,
    private val moshi: Moshi,
) {

    /**
     * This is read from the session on each access, so createMileage uses whichever user is
     * current at that moment.
     */
    private val userId: Int get() = session.user.id

    private suspend fun askForMileage(
        activity: AppCompatActivity,
        vehicleKeys: VehicleKeys,
        type: GaugesSolutionType.AskForRecalibration
    ) {
        // With checkForRecency set, the screen opens only when no measured mileage is dated within
        // the last 14 days. Without it, the screen always opens.
        if (type.checkForRecency) {
            if (!askedTooRecently(mileageRepository, vehicleKeys.vin)) {
                activity.startActivity(
                    MileageUpdateActivity.getIntent(
                        activity,
                        type.toMileageUpdateRequest(vehicleKeys),
                        moshi,
                    )
                )
            }
        } else {
            activity.startActivity(
                MileageUpdateActivity.getIntent(
                    activity,
                    type.toMileageUpdateRequest(vehicleKeys),
                    moshi
                )
            )
        }
    }

    private suspend fun createMileage(vehicleKeys: VehicleKeys, type: GaugesSolutionType.CreateMileageFromGauges) {
        mileageRepository.createMileage(
            type.toCreateMileageRequest(
                userId = userId, vin = vehicleKeys.vin,
            ),
        )
    }

    suspend fun handleGauges(
        activity: AppCompatActivity,
        vehicle: Vehicle,
        newGauges: List<Gauge>,
    ) {
        // A failed fetch and a missing mileage both become null, so the provider then decides
        // without a previous mileage.
        val mileage: Mileage? =
            mileageRepository.getMeasuredMileage(vehicle.vin).valueIfSuccess?.optionalValue
        val type =
            solutionTypeProvider.getSolutionType(vehicle.vin, previousMileage = mileage, newGauges = newGauges)
        // Because this when is the returned value, it has to cover every solution type; a new type
        // needs a branch here.
        return when (type) {
            GaugesSolutionType.DoNothing -> Unit
            is GaugesSolutionType.AskForRecalibration -> {
                askForMileage(activity, vehicle.toSelectedVehicleKeys(), type)
            }
            is GaugesSolutionType.CreateMileageFromGauges -> {
                createMileage(vehicle.toSelectedVehicleKeys(), type)
            }
        }
    }

    suspend fun handleOmniMileage(mainActivityInterface: MainActivityInterface, vehicle: Vehicle) {
        val intent = MileageUpdateActivity.getIntent(
            mainActivityInterface.activity,
            request = MileageUpdateActivity.MileageUpdateRequest(vehicle.toSelectedVehicleKeys()),
            moshi = mainActivityInterface.moshi
        )

        val activityResult = mainActivityInterface.activityLauncher.launch(intent)
        // The parsed result is not used, so this call only waits for the update screen to finish.
        MileageUpdateActivity.parseResult(activityResult, mainActivityInterface.moshi)
    }

    companion object
}

/**
 * Passes the solution's gauges into the update request along with the vehicle keys.
 */
private fun GaugesSolutionType.AskForRecalibration.toMileageUpdateRequest(vehicleKeys: VehicleKeys): MileageUpdateActivity.MileageUpdateRequest =
    MileageUpdateActivity.MileageUpdateRequest(keys = vehicleKeys, mileageGauge = gauges)

// True when a measured mileage exists from within the last 14 days.
private suspend fun askedTooRecently(
    mileageRepository: MileageRepository,
    vin: String,
): Boolean =
    mileageRepository.getMeasuredMileage(vin).valueIfSuccess?.optionalValue?.timestamp?.happenedWithin(
        14L,
        ChronoUnit.DAYS
    )
        ?: false
