package com.jalrirel.android.mainactivity

import androidx.appcompat.app.AppCompatActivity
import com.jalrirel.android.mileage.api.CreateMileageRequest
import com.jalrirel.android.mileage.api.MileageRepository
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
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import java.time.Instant

/**
 * After a scan the main screen hands the car's odometer gauges to its gauges handler (bound by
 * mainActivityModule): a gauge that rose since the last reading becomes the vehicle's new mileage.
 */
@RunWith(RobolectricTestRunner::class)
class NewGaugesTest {
    private val app = SignedInApp()

    @After
    fun tearDown() = app.backend.shutdown()

    @Test
    fun aRisenGaugeAddsItsDistanceToTheLastMileage() = runBlocking {
        val vehicle = app.di.direct.instance<VehicleRepository>().createVehicle("1HGCV1F33LA000001").payloadIfSuccessful!!
        val gauge = Gauge(Mileage.Source.DISTANCE_WITH_MIL, "7E8", 500)
        app.di.direct.instance<MileageRepository>()
            .createMileage(CreateMileageRequest(42000, vehicle.vin, Mileage.Source.USER_SUBMITTED, listOf(gauge), app.user.id, Instant.now()))

        app.di.direct.instance<ForegroundNewGaugesHandler>()
            .handleGauges(Robolectric.buildActivity(AppCompatActivity::class.java).get(), vehicle, listOf(gauge.copy(valueInKilometers = 516)))

        // 16 km is about 10 miles
        assertEquals(listOf(42000, 42010), app.backend.state.mileages.filter { it.vin == vehicle.vin }.map { it.value })
    }
}
