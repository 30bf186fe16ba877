package com.jalrirel.android.logbook

import android.os.Looper
import com.jalrirel.android.logbookapi.models.LogbookItem
import com.jalrirel.android.models.Money
import com.jalrirel.android.pulleventapi.PullEventRepository
import com.jalrirel.android.pulleventapi.internal.CreatePullEventRequest
import com.jalrirel.android.selectedvehiclestore.SelectedVehicleStore
import com.jalrirel.android.vehicle.SignedInApp
import com.jalrirel.android.vehicle.VehicleRepository
import com.jalrirel.android.viewmodels.logbook.LogbookViewModel
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.kodein.di.direct
import org.kodein.di.instance
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.Instant
import java.util.Currency

/** The selected vehicle's logbook through appModule's logbook view model, on the backend stand-in. */
@RunWith(RobolectricTestRunner::class)
class LogbookTest {
    private val app = SignedInApp()

    @After
    fun tearDown() = app.backend.shutdown()

    private fun LogbookViewModel.logsWhen(check: (LogbookViewModel.State.WithLogs) -> Boolean): LogbookViewModel.State.WithLogs {
        repeat(200) {
            shadowOf(Looper.getMainLooper()).idle()
            (state.value as? LogbookViewModel.State.WithLogs)?.takeIf(check)?.let { return it }
            Thread.sleep(20)
        }
        error("the logbook never showed that: ${state.value}")
    }

    @Test
    fun aPastScanIsListedAndAWrittenLogIsAddedEditedAndDeleted() {
        val vehicle = runBlocking { app.di.direct.instance<VehicleRepository>().createVehicle("1HGCM82633A004352").payloadIfSuccessful!! }
        runBlocking {
            app.di.direct.instance<PullEventRepository>().createPullEvent(CreatePullEventRequest(Instant.now(), true, vehicle.vin,
                app.user.id, "device", null, null, false, false, null, listOf(CreatePullEventRequest.DtcCode("P0301")),
                emptyList(), emptyList(), emptyList(), null, null, null, null, null))
        }
        app.di.direct.instance<SelectedVehicleStore>().reportSelectedVehicle(vehicle)
        val logbook = app.di.direct.instance<LogbookViewModel>()

        val scan = logbook.logsWhen { it.logbookItems.isNotEmpty() }.lastScan as LogbookItem.Scan
        assertEquals(listOf("P0301"), scan.codes)

        logbook.attemptCreateLog(vehicle.vehicleId, Instant.now(), "Gas", null, Money(40.0, Currency.getInstance("USD")), "Filled up", null)
        val written = logbook.logsWhen { logs -> logs.logbookItems.any { it is LogbookItem.Log } }
            .logbookItems.filterIsInstance<LogbookItem.Log>().single()
        assertEquals("Filled up" to 40.0, written.notes to written.cost?.amount)

        logbook.attemptUpdateLog(written.copy(notes = "Full tank"), vehicle.vehicleId, null, false)
        logbook.logsWhen { logs -> logs.logbookItems.any { it is LogbookItem.Log && it.notes == "Full tank" } }

        logbook.attemptRemoveLog(written, vehicle.vehicleId)
        val left = logbook.logsWhen { logs -> logs.logbookItems.none { it is LogbookItem.Log } }
        assertEquals(listOf(scan), left.logbookItems)
        assertTrue(app.backend.state.customLogs.isEmpty())
    }
}
