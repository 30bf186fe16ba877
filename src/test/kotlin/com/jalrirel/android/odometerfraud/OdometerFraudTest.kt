package com.jalrirel.android.odometerfraud

import android.os.Looper
import com.jalrirel.android.vehicle.SignedInApp
import com.jalrirel.android.vehicle.VehicleRepository
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.kodein.di.direct
import org.kodein.di.instance
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * Job 4: the odometer fraud check (its view model on App's container, the GetFraudDetection query):
 * an odometer below the mileage in the vehicle's history is flagged with the mileage on record.
 */
@RunWith(RobolectricTestRunner::class)
class OdometerFraudTest {
    private val app = SignedInApp()

    @Test
    fun anOdometerBelowTheHistorysMileageIsFlagged() {
        val di = app.di
        val vehicle = runBlocking { di.direct.instance<VehicleRepository>().createVehicle("1HGCV1F33LA000001").payloadIfSuccessful!! }
        app.backend.state.historyRecords[vehicle.vin] = mutableListOf("sales" to mapOf("date" to "2022-01-10", "vehicleMileage" to "61000"))
        val viewModel = di.direct.instance<OdometerFraudViewModel>()
        viewModel.checkFraud(vehicle.vehicleId, 40000)
        var state = viewModel.state.value
        for (i in 0 until 200) {
            shadowOf(Looper.getMainLooper()).idle()
            state = viewModel.state.value
            if (state != OdometerFraudViewModel.State.Loading) break
            Thread.sleep(20)
        }
        val detected = state as OdometerFraudViewModel.State.FraudDetected
        assertEquals(61000, detected.returnedMileage)
    }
}
