package com.jalrirel.android.mileage

import com.jalrirel.android.selectedvehiclestore.toSelectedVehicleKeys
import com.jalrirel.android.start.AppDriver
import com.jalrirel.android.vehicle.SignedInApp
import com.jalrirel.android.vehicle.VehicleRepository
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.kodein.di.direct
import org.kodein.di.instance
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.GraphicsMode

/** The mileage entry that the timeline, the main screen and the action items open for a vehicle. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class MileageUpdateScreenTest {
    private val app = SignedInApp()

    @After
    fun tearDown() = app.backend.shutdown()

    @Test
    fun anEnteredMileageIsSavedForTheVehicle() {
        val vehicle = runBlocking { app.di.direct.instance<VehicleRepository>().createVehicle("1HGCV1F33LA000001").payloadIfSuccessful!! }
        val intent = MileageUpdateActivity.getIntent(
            RuntimeEnvironment.getApplication(),
            MileageUpdateActivity.MileageUpdateRequest(vehicle.toSelectedVehicleKeys()),
            app.di.direct.instance(),
        )
        val driver = AppDriver().launch(intent).type("Your mileage", "12x")
        assertTrue(driver.texts().toString(), driver.texts().any { "invalid number" in it })

        driver.type("", "42000").tap("Submit")
        assertEquals(listOf(42000), app.backend.state.mileages.filter { it.vin == vehicle.vin }.map { it.value })
    }
}
