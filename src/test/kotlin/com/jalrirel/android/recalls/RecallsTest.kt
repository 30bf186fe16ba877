package com.jalrirel.android.recalls

import android.content.ClipboardManager
import android.content.Context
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
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.GraphicsMode

/**
 * The selected vehicle's open recalls, from the scan page's vehicle tools, one recall's
 * details (it is then marked seen on the server) and the VIN copied for the official recalls page.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class RecallsTest {
    private val app = SignedInApp()

    @Test
    fun listsTheRecallShowsItsDetailsAndCopiesTheVin() {
        val di = app.di
        // The double bang fails the test at once if the repository could not create the vehicle,
        // since every later step needs its id and VIN.
        val vehicle = runBlocking { di.direct.instance<VehicleRepository>().createVehicle("1HGCV1F33LA000001").payloadIfSuccessful!! }
        val data = mapOf("source" to "Airbag inflator", "campaign" to "20V-123", "components" to "Air bags",
            "summary" to "The inflator may rupture.", "consequence" to "Injury", "remedy" to "Replace the inflator", "notes" to "Free")
        // The returned alert is kept so its server-side state can be read after the detail page
        // opens.
        val alert = app.backend.state.raiseRecall(vehicle.vehicleId, "2024-03-01T00:00:00Z", data)
        // Selected before launch, so the first screen opens on this vehicle's tools.
        di.direct.instance<SelectedVehicleStore>().reportSelectedVehicle(vehicle)

        val screen = AppDriver().launch().tap("Recall alerts card title").waitFor("Airbag inflator")
        screen.tap("Airbag inflator").waitFor("20V-123")
        assertTrue(screen.texts().containsAll(listOf("The inflator may rupture.", "Replace the inflator")))
        // Checked only after the detail page has shown the campaign, so the visit that marks the
        // alert seen has already happened.
        assertEquals("seen", alert.state)

        screen.back().waitFor("Recalls see recall history").tap("Recalls see recall history").waitFor("VIN copied")
        val clipboard = RuntimeEnvironment.getApplication().getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        // The clipboard's first item must equal the selected vehicle's VIN.
        assertEquals(vehicle.vin, clipboard.primaryClip!!.getItemAt(0).text.toString())
    }
}
