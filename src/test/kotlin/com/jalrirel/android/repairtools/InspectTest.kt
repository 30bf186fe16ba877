package com.jalrirel.android.repairtools

import android.graphics.Bitmap
import android.graphics.Color
import android.os.Looper
import com.jalrirel.android.extensions.resizeAndEncodeImage
import com.jalrirel.android.repairtools.aimechanic.ui.pages.FixdInspectMode
import com.jalrirel.android.repairtools.inspect.InspectViewModel
import com.jalrirel.android.vehicle.SignedInApp
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.kodein.di.direct
import org.kodein.di.instance
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import java.time.Duration

/** Inspect: a photo of the dashboard, sent as the camera's picture is sent, comes back as a report. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class InspectTest {
    private val app = SignedInApp()

    @Test
    fun aDashboardPhotoWithARedLightGivesAReportOfThatLight() {
        // a dark dashboard with one red light lit on a fifth of it
        val photo = Bitmap.createBitmap(50, 20, Bitmap.Config.ARGB_8888).apply {
            eraseColor(Color.rgb(20, 20, 20))
            for (x in 0 until 10) for (y in 0 until 20) setPixel(x, y, Color.RED)
        }
        val inspect = app.di.direct.instance<InspectViewModel>()

        inspect.uploadImage(photo.resizeAndEncodeImage(usePNG = true), FixdInspectMode.DashLight)
        // the answer comes back on the main thread: run it while the request is out
        var rounds = 0
        while (inspect.state.value is InspectViewModel.State.Loading && rounds++ < 50) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            Thread.sleep(50)
        }

        val report = inspect.state.value as InspectViewModel.State.SuccessWithDashboard
        assertEquals(listOf("Red warning light"), report.dashboard.lights.map { it.lightName })
        assertEquals("A Red light covers 20% of the 50x20 photo.", report.dashboard.lights.single().description)
    }
}
