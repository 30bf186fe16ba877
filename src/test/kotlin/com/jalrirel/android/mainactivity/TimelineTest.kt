/*
 * Seeds a mileage through MileageRepository and timeline entries on the backend state, then reads
 * the Maintenance tab and the timeline screen it opens. The mileage of 12000 sits between the
 * entries at 10000 and 15000. The checks cover both the card's next service and where the screen
 * places the current mileage among the intervals.
 */
package com.jalrirel.android.mainactivity

import com.jalrirel.android.start.AppDriver
import org.robolectric.annotation.GraphicsMode
import com.jalrirel.android.mileage.api.CreateMileageRequest
import com.jalrirel.android.mileage.api.MileageRepository
import com.jalrirel.android.mileage.models.Mileage
import com.jalrirel.android.vehicle.SignedInApp
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.kodein.di.direct
import org.kodein.di.instance
import org.robolectric.RobolectricTestRunner
import java.time.Instant

/**
 * The maintenance timeline: the Maintenance tab's next-service card, fed by the selected
 * vehicle and its mileage, opens the timeline screen.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class TimelineTest {
    private val app = SignedInApp()

    @After
    fun tearDown() = app.backend.shutdown()

    /**
     * Builds one backend timeline entry at the given interval. The four cost fields are each 25
     * USD, since only the intervals matter here.
     */
    private fun item(interval: Int) = mapOf(
        "interval" to interval, "interval_unit" to "mi", "labor_rate" to mapOf("amount" to 90.0, "currency" to "USD"),
        "basic_tasks" to emptyList<Any>(), "perform_task" to null, "timeline_contents" to null,
    ) + listOf("parts_cost_low", "labor_cost_low", "parts_cost_high", "labor_cost_high")
        .associateWith { mapOf("amount" to 25.0, "currency" to "USD") }

    @Test
    fun theNextServiceIsTheFirstIntervalPastTheMileage() {
        val vehicle = app.selectNewVehicle()
        runBlocking {
            app.di.direct.instance<MileageRepository>()
                .createMileage(CreateMileageRequest(12000, vehicle.vin, Mileage.Source.USER_SUBMITTED, null, app.user.id, Instant.now()))
        }
        // With a mileage of 12000, 5000 and 10000 are passed, so 15000 is the first interval
        // beyond it.
        app.backend.state.timelines[vehicle.vehicleId] = listOf(item(5000), item(10000), item(15000))

        val main = AppDriver().launch().tap("Maintenance")
        assertTrue(main.texts().toString(), main.texts().any { it.startsWith("Next service 15,000 miles") })

        // the card opens the timeline: the header's mileage, then the intervals with the current mileage between the last one passed and the next
        val screen = main.tap("Maintenance timeline")
        // Keeps texts that begin with a comma-grouped number followed by " mi", and keeps only the
        // number.
        val miles = screen.texts().filter { Regex("^[0-9,]+ mi").containsMatchIn(it) }.map { it.substringBefore(" mi") }
        // The header's 12,000 comes first, then the intervals, with the current 12,000 placed
        // after 10,000 and before 15,000.
        assertEquals(listOf("12,000", "5,000", "10,000", "12,000", "15,000"), miles)
    }
}
