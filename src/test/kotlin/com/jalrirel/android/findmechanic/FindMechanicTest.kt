package com.jalrirel.android.findmechanic

import android.Manifest
import android.location.Location
import android.location.LocationManager
import android.os.Handler
import android.os.Looper
import com.jalrirel.android.start.AppDriver
import com.jalrirel.android.vehicle.SignedInApp
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import stubs.backend.RepairShop
import stubs.backend.repairAppointments
import stubs.backend.repairShops
import kotlin.concurrent.thread

/** From the Scan tab's repair tools: the RepairPal shops around the user's location, and a repair booked at one of them. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class FindMechanicTest {
    private val app = SignedInApp()

    @Test
    fun listsTheShopsNearTheUserAndBooksASlot() {
        val vehicle = app.selectNewVehicle()
        app.backend.state.repairShops += listOf(RepairShop(1, "Corner Garage", 39.80, -89.65), RepairShop(2, "Far Motors", 41.88, -87.63))
        val context = RuntimeEnvironment.getApplication()
        shadowOf(context).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
        shadowOf(context.getSystemService(LocationManager::class.java))
            .simulateLocation(Location(LocationManager.GPS_PROVIDER).apply { latitude = 39.78; longitude = -89.65 })

        val screen = AppDriver().launch().tap("Schedule service").waitFor("Corner Garage")
        assertFalse(screen.texts().contains("Far Motors"))

        screen.tap("Schedule service").tap("Repair pal schedule select date").tap("8:00 AM")
        screen.type("Name", "Pat Driver").type("Phone number", "5550100123").tap("Schedule service").waitFor("Your service is scheduled")
        val booked = app.backend.state.repairAppointments.single().fields
        assertEquals(listOf(1, vehicle.vehicleId), listOf(booked["repair_shop_id"], booked["vehicle_id"]).map { (it as Number).toInt() })
    }

    @Test
    fun withoutTheLocationPermissionSaysSoAndSettles() = within(180) {
        app.selectNewVehicle()
        // the driver answers the permission request canceled, as a person who refuses it; the host has no location
        val screen = AppDriver().launch().tap("Schedule service").waitFor("Location permission denied")
        assertTrue(screen.texts().contains("Go to settings"))
    }

    /** Runs [body]; if it has not ended after [seconds] (a screen that recomposes without end never lets a settle end), fails it from the main thread. */
    private fun within(seconds: Long, body: () -> Unit) {
        val watchdog = thread(isDaemon = true) {
            runCatching { Thread.sleep(seconds * 1000) }
                .onSuccess { Handler(Looper.getMainLooper()).post { throw AssertionError("the screen has not settled in $seconds s") } }
        }
        try { body() } finally { watchdog.interrupt() }
    }
}
