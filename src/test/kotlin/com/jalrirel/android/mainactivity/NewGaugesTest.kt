package com.jalrirel.android.mainactivity

import com.jalrirel.android.mileage.api.CreateMileageRequest
import com.jalrirel.android.mileage.api.MileageRepository
import com.jalrirel.android.mileage.models.Gauge
import com.jalrirel.android.mileage.models.Mileage
import com.jalrirel.android.stubs.sensor.Vehicle
import com.jalrirel.android.vehicle.SignedInApp
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.kodein.di.direct
import org.kodein.di.instance
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import java.time.Instant

/**
 * After a scan from the main screen (a fleet account's REST pull) the car's odometer gauges go to the
 * main screen's gauges handler: a gauge that rose since the last reading becomes the vehicle's new mileage.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class NewGaugesTest {
    private val app = SignedInApp("driver@fleet-one.example")

    @After
    fun tearDown() = app.backend.shutdown()

    @Test
    fun aRisenGaugeAddsItsDistanceToTheLastMileage() {
        val vehicle = app.selectNewVehicle()
        val gauge = Gauge(Mileage.Source.DISTANCE_WITH_MIL, "07E8", 500) // as an earlier scan left it
        runBlocking { app.di.direct.instance<MileageRepository>()
            .createMileage(CreateMileageRequest(42000, vehicle.vin, Mileage.Source.USER_SUBMITTED, listOf(gauge), app.user.id, Instant.now())) }

        // the car's distance with the check-engine light on (pid 0x21): 516 km
        val driver = app.scan(Vehicle(vehicle.vin, pids = mapOf(0x21 to byteArrayOf(2, 4)))).waitFor("No issues detected")
        driver.back().tap("Maintenance").waitFor("42,010")

        // 16 km is about 10 miles
        assertEquals(listOf(42000, 42010), app.backend.state.mileages.filter { it.vin == vehicle.vin }.map { it.value })
    }
}
