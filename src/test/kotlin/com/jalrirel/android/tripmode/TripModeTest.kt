package com.jalrirel.android.tripmode

import android.Manifest
import android.content.Intent
import android.content.pm.PackageManager
import android.location.Location
import android.location.LocationManager
import android.os.Looper
import android.view.View
import android.widget.TextView
import com.jalrirel.android.start.AppDriver
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode

/**
 * Trip mode shows the speed and heading of each GPS fix as it comes, and its configure menu
 * switches to the night display, which the next trip opens with.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class TripModeTest {
    private val context = RuntimeEnvironment.getApplication()
    private val gps = shadowOf(context.getSystemService(LocationManager::class.java))

    private fun drive(speed: Float, bearing: Float) =
        gps.simulateLocation(Location(LocationManager.GPS_PROVIDER).apply { this.speed = speed; this.bearing = bearing })

    // started directly: nothing built opens it (only the older toolbox does, README)
    private fun tripMode() = AppDriver().launch(Intent(context, TripModeActivity::class.java))

    private fun AppDriver.speedColor() = activity.requireViewById<TextView>(R.id.trip_mode_speed_text).currentTextColor

    @Test
    fun showsEachFixAndSwitchesToNight() {
        shadowOf(context).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
        drive(20f, 90f)
        val driver = tripMode()
        assertEquals(listOf("Trip mode", "00:00:00", "Trip time", "45", "MPH", "NE", "E", "SE", "Altitude (ft)"), driver.texts())
        drive(30f, 180f)
        assertEquals(listOf("67", "SE", "S", "SW"), driver.settle().texts().subList(3, 8) - "MPH")
        assertEquals(context.getColor(R.color.true_black), driver.speedColor())

        driver.tap("Trip mode") // the gauge opens the tap menu, its gear the configure menu
        driver.activity.requireViewById<View>(R.id.configure_gear).performClick()
        driver.tap("Night mode")
        assertEquals(context.getColor(R.color.true_white), driver.speedColor())

        driver.tap("Exit")
        assertEquals(context.getColor(R.color.true_white), tripMode().speedColor())
    }

    @Test
    fun showsTheSpeedOnceThePersonGrantsLocation() {
        drive(20f, 90f)
        // not through AppDriver, which answers a permission request as a person who dismisses it
        val screen = Robolectric.buildActivity(TripModeActivity::class.java).setup().get()
        val request = shadowOf(screen).lastRequestedPermission
        assertEquals(Manifest.permission.ACCESS_FINE_LOCATION, request.requestedPermissions.single())
        val speed = screen.requireViewById<TextView>(R.id.trip_mode_speed_text)
        assertEquals("", speed.text.toString())

        shadowOf(context).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION)
        screen.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, intArrayOf(PackageManager.PERMISSION_GRANTED))
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("45", speed.text.toString())
    }
}
