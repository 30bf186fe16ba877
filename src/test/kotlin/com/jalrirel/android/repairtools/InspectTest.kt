package com.jalrirel.android.repairtools

import android.Manifest
import android.graphics.Bitmap
import android.graphics.Color
import android.net.Uri
import com.jalrirel.android.start.AppDriver
import com.jalrirel.android.vehicle.SignedInApp
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import java.io.File

/**
 * Inspect from the scan page's repair tools: the host's camera photographs a dashboard, the report
 * names its light; the same photo taken as body damage gets a cost estimate.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class InspectTest {
    @Test
    fun aPhotoGivesADashboardReportAndABodyDamageReport() {
        SignedInApp().selectNewVehicle()
        val host = RuntimeEnvironment.getApplication()
        shadowOf(host).grantPermissions(Manifest.permission.CAMERA) // the person allowed the camera before
        // a dark dashboard with one red light lit on a fifth of it
        val photo = File(host.cacheDir, "dashboard.png").apply {
            val dashboard = Bitmap.createBitmap(50, 20, Bitmap.Config.ARGB_8888).apply {
                eraseColor(Color.rgb(20, 20, 20))
                for (x in 0 until 10) for (y in 0 until 20) setPixel(x, y, Color.RED)
            }
            outputStream().use { dashboard.compress(Bitmap.CompressFormat.PNG, 100, it) }
        }

        val screen = AppDriver().apply { picked = Uri.fromFile(photo) }.launch().tap("Inspect")
            .tap("Inspect get started", last = true).waitFor("Red warning light")
        assertTrue(screen.texts().toString(), "A Red light covers 20% of the 50x20 photo." in screen.texts())

        // the same photo as body damage: the light is a fifth of the panel that differs from its paint
        screen.back().tap("Inspect get started").waitFor("20% of the panel in the photo differs from its paint.")
        assertTrue(screen.texts().toString(), "\$400 - \$800" in screen.texts())
    }
}
