/*
 * Uploads a scan through the pull event repository and prices its confirmed fixes for two zip
 * codes through the view model the DI container hands out. Each state is read only after settle.
 * The cast to WithConfirmedFixes fails the test if the view model is in any other state.
 */
package com.jalrirel.android.diagnosticreport

import android.os.Looper
import com.jalrirel.android.diagnosticreport.internal.viewmodels.ConfirmedFixViewModel
import com.jalrirel.android.diagnosticreport.internal.viewmodels.ConfirmedFixViewModel.State.WithConfirmedFixes
import com.jalrirel.android.pulleventapi.PullEventRepository
import com.jalrirel.android.pulleventapi.internal.CreatePullEventRequest
import com.jalrirel.android.pulleventapi.internal.PullEventRepoResponse
import com.jalrirel.android.vehicle.SignedInApp
import java.time.Instant
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.kodein.di.direct
import org.kodein.di.instance
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** A scan of the user's with [code], uploaded as the app uploads one. */
internal fun SignedInApp.uploadScan(code: String): PullEventRepository.PullEvent {
    val repository = di.direct.instance<PullEventRepository>()
    return runBlocking {
        // Both calls are cast to Successful, so an error response fails with a ClassCastException
        // instead of returning. The created id is then read back, so the caller gets the event as
        // the backend stores it.
        val id = (repository.createPullEvent(CreatePullEventRequest(Instant.now(), true, "1HGCM82633A004352",
            user.id, "device", null, null, false, false, null, listOf(CreatePullEventRequest.DtcCode(code)),
            emptyList(), emptyList(), emptyList(), null, null, null, null, null)) as PullEventRepoResponse.Successful).payload.id
        (repository.getPullEvent(id) as PullEventRepoResponse.Successful).payload
    }
}

/** The report's confirmed fixes (GraphQL RequestCfcV3) are priced for the zip code the user enters. */
@RunWith(RobolectricTestRunner::class)
class RepairCostTest {

    @Test
    fun enteringAZipCodePricesTheFixesForIt() {
        val app = SignedInApp()
        val scan = app.uploadScan("P0301")
        val costs = app.di.direct.instance<ConfirmedFixViewModel>()

        costs.setZip("10001", scan, 1)
        settle()
        val inNewYork = costs.stateLD.value as WithConfirmedFixes
        costs.setZip("94105", scan, 1)
        settle()
        val inSanFrancisco = costs.stateLD.value as WithConfirmedFixes

        assertEquals("94105", inSanFrancisco.zipCode)
        assertEquals(listOf("Repair the cause of P0301"), inSanFrancisco.fixes.map { it.fixDescription })
        // one hour of labor: $90 in region 1, $170 in region 9, on $60 of parts
        assertEquals(150.0, inNewYork.fixes.single().shopRepair.totalCost.low.amount, 0.0)
        assertEquals(230.0, inSanFrancisco.fixes.single().shopRepair.totalCost.low.amount, 0.0)
    }

    /**
     * Gives the view model 40 rounds of looper idling plus a 25 ms sleep, about a second in all.
     * Every round always runs. If a result is slower than that, the state read next is still the
     * earlier one.
     */
    private fun settle() = repeat(40) {
        shadowOf(Looper.getMainLooper()).idle()
        Thread.sleep(25)
    }
}
