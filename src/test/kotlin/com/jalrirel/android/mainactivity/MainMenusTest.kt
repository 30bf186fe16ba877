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
