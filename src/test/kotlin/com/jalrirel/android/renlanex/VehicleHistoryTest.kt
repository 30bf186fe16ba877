package com.jalrirel.android.renlanex

import android.os.Looper
import com.jalrirel.android.vehicle.SignedInApp
import com.jalrirel.android.vehicle.VehicleRepository
import com.jalrirel.android.viewmodels.renlanex.RenlaNexViewModel
import com.jalrirel.android.viewmodels.renlanex.issuesCount
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.kodein.di.direct
import org.kodein.di.instance
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/**
 * Job 2: the vehicle history report that the history screen shows (its view model on App's
 * container, the VehicleHistoryReport query): the provider's theft record is in the report.
 */
@RunWith(RobolectricTestRunner::class)
class VehicleHistoryTest {
    private val app = SignedInApp()

    @Test
    fun theReportListsTheVehiclesTheftRecord() {
        val di = app.di
        val vehicle = runBlocking { di.direct.instance<VehicleRepository>().createVehicle("1HGCV1F33LA000001").payloadIfSuccessful!! }
        app.backend.state.historyRecords[vehicle.vin] =
            mutableListOf("thefts" to mapOf("date" to "2021-06-02", "theftStatus" to "recovered", "sourceCity" to "Austin"))
        val viewModel = di.direct.instance<RenlaNexViewModel>()
        viewModel.loadReport(vehicle.vehicleId, false)
        var state = viewModel.state.value
        for (i in 0 until 100) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            state = viewModel.state.value
            if (state !is RenlaNexViewModel.State.Loading) break
            Thread.sleep(20)
        }
        val report = (state as RenlaNexViewModel.State.ActualReport).report
        assertEquals(vehicle.vin, report.vin)
        assertEquals(listOf("recovered"), report.thefts!!.map { it.theftStatus })
        assertEquals(1, report.issuesCount())
    }
}
