/*
 * Sets up the forecast in the stub backend and reads it through the screen. A vehicle is created
 * and given its model details through the repository. Three issue reports are seeded, two matching
 * that vehicle's year and model and one for another model. The vehicle is then selected and
 * premium is granted. The screen must show the shared issue with the cost range built from both of
 * its reports, and leave out the other model's issue.
 */
package com.jalrirel.android.issueforecastui

import com.apollographql.apollo.api.Optional
import com.jalrirel.android.appbilling.GooglePremiumSku
import com.jalrirel.android.graphqlapi.internal.type.UpdateVehicleInput
import com.jalrirel.android.graphqlapi.internal.type.VehicleInput
import com.jalrirel.android.issueforecastui.internal.IssueForecastActivity
import com.jalrirel.android.selectedvehiclestore.SelectedVehicleStore
import com.jalrirel.android.start.AppDriver
import com.jalrirel.android.stubs.billing.PlayBillingStandIn
import com.jalrirel.android.vehicle.SignedInApp
import com.jalrirel.android.vehicle.VehicleRepository
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.kodein.di.direct
import org.kodein.di.instance
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import stubs.backend.BackendState.IssueReport

/**
 * Issue forecast: the screen, opened by a premium user from the scan page's vehicle tools, lists the
 * issues that owners of the selected vehicle's model reported, at the mileage they show at, with the
 * cost range of them all, and one issue's details.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class IssueForecastTest {
    private val app = SignedInApp()

    @After
    fun tearDown() = app.backend.shutdown()

    @Test
    fun showsTheForecastOfTheSelectedVehiclesModel() {
        val di = app.di
        val vehicles = di.direct.instance<VehicleRepository>()
        val vehicle = runBlocking {
            val created = vehicles.createVehicle("1HGCV1F33LA000001").payloadIfSuccessful!!
            // the 2020 Honda's model chosen, as the details page does
            vehicles.updateVehicle(UpdateVehicleInput(vehicle = VehicleInput(created.vehicleId, 2, 22, 2020, Optional.Absent, Optional.Absent)))
                .payloadIfSuccessful!!
        }
        // The first two reports share an issue title but cost 1200 and 2400, which the screen
        // should join into "$1,200 - $2,400". The third is for another model and must not appear.
        app.backend.state.issueReports += listOf(
            IssueReport(2020, "Honda", "Accord", "Transmission shudder", 60000, 1200, 4, "The torque converter slips.", listOf("Shaking at 40 mph"), "Change the fluid"),
            IssueReport(2020, "Honda", "Accord", "Transmission shudder", 70000, 2400, 3, "The torque converter slips.", listOf("Delayed shifts"), "Change the fluid"),
            IssueReport(2020, "Honda", "Civic", "Brake wear", 30000, 300, 1, "Pads wear early.", listOf("Squeal"), "Brake gently"),
        )
        di.direct.instance<SelectedVehicleStore>().reportSelectedVehicle(vehicle)

        // Premium is granted before the launch so the card tap reaches the forecast; the assertion
        // below checks that the activity is IssueForecastActivity.
        PlayBillingStandIn.grant(GooglePremiumSku.defaultYearly().skuString)
        val driver = AppDriver().launch().tap("Issue forecast card title").waitFor("Transmission shudder")
        val texts = driver.texts()
        assertTrue(texts.toString(), driver.activity is IssueForecastActivity && "$1,200 - $2,400" in texts && "Brake wear" !in texts)

        // The details list the warning signs from both reports of that issue.
        driver.tap("Transmission shudder").waitFor("Warning signs")
        assertTrue(driver.texts().containsAll(listOf("Shaking at 40 mph", "Delayed shifts")))
    }
}
