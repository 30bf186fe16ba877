package com.jalrirel.android.mileage

import com.jalrirel.android.mileage.api.CreateMileageRequest
import com.jalrirel.android.mileage.api.MileageRepository
import com.jalrirel.android.mileage.handlegauges.GaugesSolutionType
import com.jalrirel.android.mileage.handlegauges.GaugesSolutionTypeProvider
import com.jalrirel.android.mileage.models.Gauge
import com.jalrirel.android.mileage.models.Mileage
import com.jalrirel.android.vehicle.SignedInApp
import com.jalrirel.android.vehicle.VehicleRepository
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.kodein.di.direct
import org.kodein.di.instance
import org.robolectric.RobolectricTestRunner
import java.time.Instant

/** Odometer readings through appModule's mileage repository and gauge rules, on the backend stand-in. */
@RunWith(RobolectricTestRunner::class)
class MileageTest {
    private val app = SignedInApp()
    private val mileages = app.di.direct.instance<MileageRepository>()

    @After
    fun tearDown() = app.backend.shutdown()

    @Test
    fun aTypedMileageIsKeptAndARisingGaugeAddsItsDistanceToIt() = runBlocking {
        val vehicle = app.di.direct.instance<VehicleRepository>().createVehicle("1G1JC5240T7418958").payloadIfSuccessful!!
        val gauge = Gauge(Mileage.Source.DISTANCE_SINCE_CLEARED, "7E8", 100)
        val userId = app.backend.state.users.values.single().id
        mileages.createMileage(CreateMileageRequest(42000, vehicle.vin, Mileage.Source.USER_SUBMITTED, listOf(gauge), userId, Instant.now()))

        // Right after one typed reading, the prediction is that reading itself.
        assertEquals(42000, mileages.getPredictedMileage(vehicle.vehicleId).valueIfSuccess?.optionalValue)
        // The measured reading is read back rather than built locally, so the rules compare
        // against what the repository returned.
        val typed = mileages.getMeasuredMileage(vehicle.vin).valueIfSuccess!!.optionalValue!!

        // 16 km more on the same gauge: 10 miles more than the reading before.
        val solution = app.di.direct.instance<GaugesSolutionTypeProvider>()
            .getSolutionType(vehicle.vin, typed, listOf(gauge.copy(valueInKilometers = 116)))
        // A rising gauge must yield CreateMileageFromGauges, and the cast fails on any other
        // solution.
        val request = (solution as GaugesSolutionType.CreateMileageFromGauges).toCreateMileageRequest(userId, vehicle.vin)
        // 42000 plus the 10 miles the gauge rose gives 42010, the value the saved reading must
        // carry.
        assertEquals(42010, mileages.createMileage(request).valueIfSuccess?.value)
        assertEquals(42010, app.backend.state.predictedMileage(vehicle.vin))
    }
}
