package com.jalrirel.android.mainactivity

import android.content.Intent
import android.os.Looper
import com.jalrirel.android.start.AppDriver
import com.jalrirel.android.timelinepage.TimelineActivity
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.GraphicsMode
import com.jalrirel.android.mileage.api.CreateMileageRequest
import com.jalrirel.android.mileage.api.MileageRepository
import com.jalrirel.android.mileage.models.Mileage
import com.jalrirel.android.selectedvehiclestore.SelectedVehicleStore
import com.jalrirel.android.vehicle.SignedInApp
import com.jalrirel.android.vehicle.VehicleRepository
import com.jalrirel.android.viewmodels.timeline.TimelineViewModel
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.kodein.di.direct
import org.kodein.di.instance
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.Instant

/**
 * Job 4, the maintenance timeline: viewModelsModule's timeline view model on App's container
 * (its TimelineApiModule comes with the maintenance page's module), fed by the
 * selected vehicle and its mileage.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class TimelineTest {
    private val app = SignedInApp()
    private val di = app.di

    @After
    fun tearDown() = app.backend.shutdown()

    private fun item(interval: Int) = mapOf(
        "interval" to interval, "interval_unit" to "mi", "labor_rate" to mapOf("amount" to 90.0, "currency" to "USD"),
        "basic_tasks" to emptyList<Any>(), "perform_task" to null, "timeline_contents" to null,
    ) + listOf("parts_cost_low", "labor_cost_low", "parts_cost_high", "labor_cost_high")
        .associateWith { mapOf("amount" to 25.0, "currency" to "USD") }

    @Test
    fun theNextServiceIsTheFirstIntervalPastTheMileage() {
        val vehicle = runBlocking {
            val vehicle = di.direct.instance<VehicleRepository>().createVehicle("1HGCV1F33LA000001").payloadIfSuccessful!!
            val userId = app.backend.state.users.values.single().id
            di.direct.instance<MileageRepository>()
                .createMileage(CreateMileageRequest(12000, vehicle.vin, Mileage.Source.USER_SUBMITTED, null, userId, Instant.now()))
            vehicle
        }
        app.backend.state.timelines[vehicle.vehicleId] = listOf(item(5000), item(10000), item(15000))
        val timeline = di.direct.instance<TimelineViewModel>()
        di.direct.instance<SelectedVehicleStore>().reportSelectedVehicle(vehicle)

        var state: TimelineViewModel.State = timeline.state.value
        for (i in 0 until 200) {
            shadowOf(Looper.getMainLooper()).idle()
            state = timeline.state.value
            if (state is TimelineViewModel.State.IntervalLoaded) break
            Thread.sleep(20)
        }
        val loaded = state as TimelineViewModel.State.IntervalLoaded
        assertEquals(12000, loaded.currentMileage)
        assertEquals(15000, loaded.nextServiceInterval.interval)

        // the timeline screen (as the main screen opens it) lists the intervals around the mileage
        val screen = AppDriver().launch(Intent(RuntimeEnvironment.getApplication(), TimelineActivity::class.java))
        // the header's mileage, then the intervals with the current mileage between the last one passed and the next
        val miles = screen.texts().filter { Regex("^[0-9,]+ mi").containsMatchIn(it) }.map { it.substringBefore(" mi") }
        assertEquals(listOf("12,000", "5,000", "10,000", "12,000", "15,000"), miles)
    }
}
