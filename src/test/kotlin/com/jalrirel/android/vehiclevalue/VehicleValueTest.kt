package com.jalrirel.android.vehiclevalue

import android.os.Looper
import com.jalrirel.android.mileage.api.CreateMileageRequest
import com.jalrirel.android.mileage.api.MileageRepository
import com.jalrirel.android.mileage.models.Mileage
import com.jalrirel.android.selectedvehiclestore.SelectedVehicleStore
import com.jalrirel.android.vehicle.SignedInApp
import com.jalrirel.android.vehicle.VehicleRepository
import com.jalrirel.android.vehiclevalue.internal.VehicleValueViewModel
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.kodein.di.direct
import org.kodein.di.instance
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.Instant

/**
 * Job 3: the selected vehicle's market value (the value screen's and the main screen's card's view
 * model on App's container); without a known mileage the server has no value, and the screen asks
 * for the mileage.
 */
@RunWith(RobolectricTestRunner::class)
class VehicleValueTest {
    private val app = SignedInApp()
    private val di = app.di

    private fun awaitState(viewModel: VehicleValueViewModel, done: (VehicleValueViewModel.State) -> Boolean): VehicleValueViewModel.State {
        repeat(200) {
            shadowOf(Looper.getMainLooper()).idle()
            if (done(viewModel.state.value)) return viewModel.state.value
            Thread.sleep(20)
        }
        return viewModel.state.value
    }

    @Test
    fun theValueNeedsAMileageThenGivesThePriceRange() {
        val vehicle = runBlocking { di.direct.instance<VehicleRepository>().createVehicle("1HGCV1F33LA000001").payloadIfSuccessful!! }
        app.backend.state.marketPrices[vehicle.vin] = Triple(18500.0, 21000.0, 23250.0)
        val viewModel = di.direct.instance<VehicleValueViewModel>()
        di.direct.instance<SelectedVehicleStore>().reportSelectedVehicle(vehicle)
        assertEquals(VehicleValueViewModel.State.NoMileage, awaitState(viewModel) { it != VehicleValueViewModel.State.Loading })

        runBlocking {
            di.direct.instance<MileageRepository>()
                .createMileage(CreateMileageRequest(42000, vehicle.vin, Mileage.Source.USER_SUBMITTED, null, app.user.id, Instant.now()))
        }
        viewModel.loadVehicleValueData(vehicle.vehicleId)
        val value = (awaitState(viewModel) { it is VehicleValueViewModel.State.WithVehicleValue } as VehicleValueViewModel.State.WithVehicleValue).value
        assertEquals("$18,500 - $23,250", value.priceRangeString)
        assertEquals(21000.0, value.averagePrice.amount, 0.0)
    }
}
