/*
 * Calls the main screen's timeline and action-item repositories straight from the app's Kodein
 * container, with no UI. Each check reads or seeds the backend state behind SignedInApp. The
 * timeline test relies on its steps running in order: an empty read, a seeded read, then a read
 * after the backend is cleared, which shows what the repository caches.
 */
package com.jalrirel.android.mainactivity

import com.jalrirel.android.baseactionitems.api.ActionItem
import com.jalrirel.android.baseactionitems.api.ActionItemState
import com.jalrirel.android.baseactionitems.api.ActionItemsRepository
import com.jalrirel.android.timelineapi.TimelineRepository
import com.jalrirel.android.timelineapi.TimelineRepository.TimelineRepoResponse
import com.jalrirel.android.vehicle.SignedInApp
import com.jalrirel.android.vehicle.VehicleRepository
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.kodein.di.direct
import org.kodein.di.instance
import org.robolectric.RobolectricTestRunner

/**
 * The main screen's data (jobs 4 and 5): the timeline and action-item repositories on App's
 * container.
 */
@RunWith(RobolectricTestRunner::class)
class MainDataTest {
    private val app = SignedInApp()
    private val di = app.di

    @After
    fun tearDown() = app.backend.shutdown()

    /**
     * The amount-and-currency map that each cost field of a timeline entry expects.
     */
    private fun money(amount: Double) = mapOf("amount" to amount, "currency" to "USD")

    @Test
    fun theTimelineIsReadOnceAndThenServedFromTheCache() = runBlocking {
        val vehicle = app.di.direct.instance<VehicleRepository>().createVehicle("1HGCV1F33LA000001").payloadIfSuccessful!!
        val repository = di.direct.instance<TimelineRepository>()
        // A vehicle with no timeline yields NoData, and that answer is not cached, since the next
        // read sees the seeded entry.
        assertEquals(TimelineRepoResponse.NoData, repository.getTimelineItems(vehicle.vehicleId))

        app.backend.state.timelines[vehicle.vehicleId] = listOf(mapOf(
            "interval" to 30000, "interval_unit" to "mi", "parts_cost_low" to money(20.0), "labor_cost_low" to money(30.0),
            "parts_cost_high" to money(40.0), "labor_cost_high" to money(50.0), "labor_rate" to money(90.0),
            "basic_tasks" to emptyList<Any>(), "perform_task" to null, "timeline_contents" to null,
        ))
        val items = (repository.getTimelineItems(vehicle.vehicleId) as TimelineRepoResponse.Success).timelineItems
        // The entry's fields were parsed, with its interval as the number given.
        assertEquals(30000, items.single().interval)
        app.backend.state.timelines.clear()
        // The backend is now empty, so equal items can only come from the repository's cache.
        assertEquals(items, (repository.getTimelineItems(vehicle.vehicleId) as TimelineRepoResponse.Success).timelineItems)
    }

    @Test
    fun actionItemsAreListedAndMarkedDone() = runBlocking {
        // single() holds because SignedInApp has signed in exactly one user.
        val user = app.backend.state.users.values.single()
        app.backend.state.raiseActionItem(user.id, "update_mileage", null)
        val repository = di.direct.instance<ActionItemsRepository>()

        val item = repository.getActionItems().valueIfAvailable()!!.single()
        assertEquals(ActionItem.ItemType.UPDATE_MILEAGE, item.itemType)
        // The repository returns the updated item; the backend holds its state as the lowercase
        // string.
        val done = repository.setActionItemState(item, ActionItemState.COMPLETE).valueIfAvailable()!!
        assertEquals(ActionItemState.COMPLETE, done.state)
        assertEquals("complete", app.backend.state.actionItems.single().state)
    }
}
