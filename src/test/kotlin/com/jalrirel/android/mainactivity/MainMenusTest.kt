package com.jalrirel.android.mainactivity

import com.jalrirel.android.persistence.PersistenceService
import com.jalrirel.android.selectedvehiclestore.SelectedVehicleStore
import com.jalrirel.android.start.AppDriver
import com.jalrirel.android.vehicle.SignedInApp
import com.jalrirel.android.vehicle.VehicleRepository
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.kodein.di.direct
import org.kodein.di.instance
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode

/** The main screen's top bar (vehicle menu, update banner) and the setup checklist that the scan page opens. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class MainMenusTest {
    private val app = SignedInApp()

    private fun vehicles(vararg vins: String) = runBlocking {
        vins.map { app.di.direct.instance<VehicleRepository>().createVehicle(it).payloadIfSuccessful!! }
    }.also { app.di.direct.instance<SelectedVehicleStore>().reportSelectedVehicle(it.first()) }

    @Test
    fun theUpdateBannerOpensTheUpdateDialog() {
        vehicles("1HGCV1F33LA000001")
        // what the Play update check stores once the installed version is two days stale
        app.di.direct.instance<PersistenceService>().setSingle("UPDATE_AVAILABLE_KEY", true, Boolean::class.java)
        val driver = AppDriver().launch().tap("An update is available")
        assertTrue(driver.texts().toString(), "A new version of the app is available" in driver.texts())
        assertTrue(driver.tap("Cancel").texts().none { "new version" in it || "update is available" in it })
    }

    @Test
    fun theVehicleMenuPicksAnotherVehicleAndDeletingItShowsTheOneLeft() {
        vehicles("1HGCV1F33LA000001", "1G1JC5240T7418958")
        // the top bar's drop-down comes after the scan page's fifteen unplaced card buttons
        val driver = AppDriver().launch().tapIcon(15).waitFor("Change vehicle").tap("1G1JC5240T7418958")
        assertTrue(driver.texts().toString(), "Chevrolet" in driver.texts() && "Change vehicle" !in driver.texts())

        driver.tapIcon(15).waitFor("Change vehicle").tapIcon(25) // the second vehicle's menu
        driver.tap("Delete").waitFor("Are you sure you want to delete Chevrolet?").tap("Delete", last = true)
        assertTrue(driver.texts().toString(), "Honda" in driver.texts())
        assertEquals(listOf("1HGCV1F33LA000001"), app.backend.state.vehicles.map { it.vin })
    }

    @Test
    fun theVehicleMenuAddsAVehicleByItsVinOrByAScan() {
        vehicles("1HGCV1F33LA000001")
        val driver = AppDriver().launch().tapIcon(15).waitFor("Change vehicle").tapIcon(21) // the sheet's add button
        driver.tap("VIN tag").tap("Scan", last = true) // no sensor known yet: scan prep asks for one
        assertEquals("com.jalrirel.android.scanprep.ScanPrepActivity", driver.activities.last())
        driver.back().tapIcon(15).waitFor("Change vehicle").tapIcon(21).tap("VIN")
        assertEquals("com.jalrirel.android.vehicleui.vinentry.VinEntryActivity", driver.activities.last())
    }

    @Test
    fun theSetupChecklistOpensFromTheScanPageAfterAOneTimeCodeSignIn() {
        vehicles("1HGCV1F33LA000001")
        // what the one-time-code sign-in stores: the main screen then opens scan prep once
        app.di.direct.instance<PersistenceService>().setSingle("IS_LOG_IN_WITH_OTP_KEY", true, Boolean::class.java)
        val driver = AppDriver().launch().back() // scan prep, opened over the main screen once
        driver.tap("Onboarding progress").waitFor("Set up the app")
        driver.tap("View maintenance page")
        assertTrue(driver.texts().toString(), "Current mileage" in driver.texts())
    }
}
