package com.jalrirel.android.odometerfraud

import android.app.Activity
import com.jalrirel.android.start.AppDriver
import com.jalrirel.android.vehicle.SignedInApp
import org.junit.After
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode

/**
 * The odometer fraud screen (the GetFraudDetection query): an odometer below the mileage in
 * the vehicle's history is flagged, with the mileage on record beside the one entered.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class OdometerFraudTest {
    private val app = SignedInApp()

    @After
    fun tearDown() = app.backend.shutdown()

    @Test
    fun anOdometerBelowTheHistorysMileageIsFlagged() {
        val vehicle = app.selectNewVehicle()
        app.backend.state.historyRecords[vehicle.vin] = mutableListOf("sales" to mapOf("date" to "2022-01-10", "vehicleMileage" to "61000"))
        // started directly: nothing built opens it (the Premium tab drops its onOdometerFraud, README)
        OdometerFraudActivity.launch(Robolectric.buildActivity(Activity::class.java).get(), vehicle.vehicleId)
        val driver = AppDriver().settle().type("Your mileage", "40000").tap("Odometer fraud inspector", last = true)
            .waitFor("Fraud detected")
        assertTrue(driver.texts().toString(), driver.texts().any { "61,000" in it } && driver.texts().any { "40,000" in it })
        assertFalse("no card says the opposite", driver.texts().any { "No discrepancy detected" in it })
    }
}
