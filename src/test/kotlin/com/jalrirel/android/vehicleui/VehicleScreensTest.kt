package com.jalrirel.android.vehicleui

import android.Manifest
import android.view.inputmethod.EditorInfo
import androidx.activity.result.ActivityResult
import com.jalrirel.android.start.AppDriver
import com.jalrirel.android.start.HostCamera
import com.jalrirel.android.stubs.sensor.Vehicle
import com.jalrirel.android.vehicle.SignedInApp
import com.jalrirel.android.vehicle.VehicleRepository
import com.jalrirel.android.vehicle.displayName
import com.squareup.moshi.Moshi
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.kodein.di.direct
import org.kodein.di.instance
import org.robolectric.Shadows.shadowOf
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowChoreographer

/** The vehicle screens, as the main screen opens them when a scan cannot tell the vehicle, on App's container and the backend stand-in. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class VehicleScreensTest {
    private val app = SignedInApp()
    private lateinit var driver: AppDriver

    @After
    fun tearDown() = app.backend.shutdown()

    /** A scan from the main screen of a car whose VIN the sensor cannot read: the main screen asks which vehicle it is. */
    private fun openPicker(): AppDriver = app.scan(Vehicle("")).waitFor("Add new vehicle by VIN").also { driver = it }

    /** Types a VIN and presses the keyboard's action key (the one the field asks the keyboard for), as a person ends the entry. */
    private fun enterVin(vin: String) {
        driver.type("VIN", vin)
        val info = EditorInfo()
        val keyboard = driver.activity.window.decorView.findFocus().onCreateInputConnection(info)
        keyboard.performEditorAction(info.imeOptions and EditorInfo.IME_MASK_ACTION)
        driver.settle()
    }

    /** Opens the card's picker, searches it for the item (its unlabelled search field matches capitals), picks it and submits. */
    private fun choose(card: String, item: String) {
        driver.tap(card).type("[: ", item.uppercase()).waitFor(item).tap(item).tap("Submit")
    }

    @Test
    fun aTypedVinAddsTheVehicleAndAnInvalidOneIsRefused() {
        openPicker().tap("Add new vehicle by VIN").waitFor("Scan VIN")
        enterVin("1HGCV1F33LA00A001") // a letter in the production number: refused before it is sent
        assertEquals(emptyList<String>(), app.backend.state.vehicles.map { it.vin })

        enterVin("1HGCV1F33LA000001")
        driver.waitFor("Year")
        assertEquals(listOf("1HGCV1F33LA000001"), app.backend.state.vehicles.map { it.vin })
    }

    @Test
    fun aScannedVinReachesTheEntryPage() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA)
        openPicker().tap("Add new vehicle by VIN").tap("Scan VIN").waitFor("VIN scanner")
        HostCamera.scene = listOf("1HGCV1F33LA000001", "MADE IN USA")
        HostCamera.showFrames(driver.activity.window.decorView, 5)
        driver.settle().waitFor("1HGCV1F33LA000001").tap("VIN is correct").waitFor("Year")
        assertTrue(driver.texts().toString(), "[VIN: 1HGCV1F33LA000001]" in driver.texts())
        assertEquals(listOf("1HGCV1F33LA000001"), app.backend.state.vehicles.map { it.vin })
    }

    @Test
    fun theDetailsTheVinLeavesOpenAreChosenAndSubmitted() {
        val picker = shadowOf(openPicker().activity)
        driver.tap("Add new vehicle by VIN")
        enterVin("1HGCV1F33LA000001")
        choose("Year", "2020")
        choose("Make", "Honda")
        choose("Model", "Accord")
        choose("Submodel", "LX")
        choose("Engine", "2.4L L4")
        // the page saves behind a loading dialog whose spinner never stops: frames run only as the
        // clock moves on, so the looper can settle around it while the page hands its result back
        ShadowChoreographer.setPaused(true)
        driver.tap("Submit")

        // the entry page hands the completed vehicle back to the picker, which returns it as chosen
        val moshi = app.di.direct.instance<Moshi>()
        val chosen = SelectVehicleActivity.parseResultData(ActivityResult(picker.resultCode, picker.resultIntent), moshi)!!
        assertEquals("2020 Honda Accord", chosen.displayName())
        val saved = app.backend.state.vehicles.single()
        val details = listOf(chosen.modelId, chosen.submodelId, chosen.engineId)
        assertTrue(details.toString(), null !in details && details == listOf(saved.modelId, saved.subModelId, saved.engineId))
    }

    @Test
    fun aRegisteredVehicleIsPicked() {
        runBlocking {
            val repository = app.di.direct.instance<VehicleRepository>()
            repository.createVehicle("1G1JC5240T7418958")
            repository.createVehicle("1HGCV1F33LA000001")
        }
        val picker = shadowOf(openPicker().waitFor("1HGCV1F33LA000001").activity)
        driver.tap("1HGCV1F33LA000001")
        val moshi = app.di.direct.instance<Moshi>()
        val chosen = SelectVehicleActivity.parseResultData(ActivityResult(picker.resultCode, picker.resultIntent), moshi)
        assertEquals("1HGCV1F33LA000001", chosen?.vin)
    }
}
