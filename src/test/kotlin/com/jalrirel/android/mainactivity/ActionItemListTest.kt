package com.jalrirel.android.mainactivity

import android.os.Looper
import com.jalrirel.android.baseactionitems.api.ActionItem
import com.jalrirel.android.baseactionitems.api.ActionItemState
import com.jalrirel.android.baseactionitems.internal.actionitemselectactivity.ActionItemSelectViewModel
import com.jalrirel.android.vehicle.SignedInApp
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.kodein.di.direct
import org.kodein.di.instance
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * Job 5, the action items page's list: the view model of ActionItemSelectActivity on App's
 * container (actionItemsModule is one of appModule's). Items of a type the app does not know are left out;
 * dismissing an item marks it dismissed on the backend and moves it to the end.
 */
@RunWith(RobolectricTestRunner::class)
class ActionItemListTest {
    private val app = SignedInApp()
    private val di = app.di

    @After
    fun tearDown() = app.backend.shutdown()

    private fun ActionItemSelectViewModel.settled(): ActionItemSelectViewModel.State {
        repeat(200) {
            shadowOf(Looper.getMainLooper()).idle()
            stateLiveData.value?.takeIf { it !is ActionItemSelectViewModel.State.Loading }?.let { return it }
            Thread.sleep(20)
        }
        return stateLiveData.value!!
    }

    @Test
    fun knownItemsAreListedAndADismissedOneIsStoredAsDismissed() {
        listOf("update_mileage", "a_type_from_a_newer_app", "scan_reminder")
            .forEach { app.backend.state.raiseActionItem(app.user.id, it, null) }
        val viewModel = di.direct.instance<ActionItemSelectViewModel>()
        viewModel.loadActionItems()
        val items = (viewModel.settled() as ActionItemSelectViewModel.State.WithActionItems).items
        assertEquals(listOf(ActionItem.ItemType.UPDATE_MILEAGE, ActionItem.ItemType.SCAN_REMINDER), items.map { it.itemType })

        viewModel.markItemComplete(items.first(), items, true)
        val after = (viewModel.settled() as ActionItemSelectViewModel.State.WithActionItems).items
        assertEquals(listOf(ActionItemState.INCOMPLETE, ActionItemState.DISMISSED), after.map { it.state })
        repeat(100) { if (app.backend.state.actionItems.first().state != "dismissed") { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(20) } }
        assertEquals("dismissed", app.backend.state.actionItems.first().state)
    }
}
