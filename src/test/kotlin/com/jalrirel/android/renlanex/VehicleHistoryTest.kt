package com.jalrirel.android.renlanex

import com.jalrirel.android.appbilling.GooglePremiumSku
import com.jalrirel.android.start.AppDriver
import com.jalrirel.android.stubs.billing.PlayBillingStandIn
import com.jalrirel.android.vehicle.SignedInApp
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode

/**
 * The vehicle history screen (the VehicleHistoryReport query), opened by a premium user from
 * the scan page's vehicle tools: the provider's theft record is counted on the report's landing and
 * its details open from there.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class VehicleHistoryTest {
    private val app = SignedInApp()

    @After
    fun tearDown() = app.backend.shutdown()

    @Test
    fun theReportListsTheVehiclesTheftRecord() {
        val vehicle = app.selectNewVehicle()
        PlayBillingStandIn.grant(GooglePremiumSku.defaultYearly().skuString)
        app.backend.state.historyRecords[vehicle.vin] =
            mutableListOf("thefts" to mapOf("date" to "2021-06-02", "theftStatus" to "recovered", "sourceCity" to "Austin"))
        val driver = AppDriver().launch().tap("Incident history card title").waitFor("1 theft found")

        driver.tap("1 theft found").waitFor("Theft details")
        assertTrue(driver.texts().toString(), driver.texts().containsAll(listOf("recovered", "Austin")))
    }
}
