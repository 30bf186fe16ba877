/*
 * Checks action items both through the screen opened from the top bar and through
 * ActionItemSelectViewModel taken straight from the app's Kodein container. raise() puts three
 * items on the backend, one of a type the app does not know. The tests then check which items are
 * listed and what state reaches the backend. The view model loads asynchronously, so settled()
 * pumps the main looper until a state other than Loading appears.
 */
package com.jalrirel.android.mainactivity

import android.os.Looper
import com.jalrirel.android.baseactionitems.api.ActionItemState
import com.jalrirel.android.baseactionitems.internal.actionitemselectactivity.ActionItemSelectViewModel
import com.jalrirel.android.mileage.MileageUpdateActivity
import com.jalrirel.android.start.AppDriver
import com.jalrirel.android.vehicle.SignedInApp
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.kodein.di.direct
import org.kodein.di.instance
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import org.robolectric.Shadows.shadowOf

/**
 * Action items: the main screen's top bar opens ActionItemSelectActivity, which lists the items of
 * the types the app knows; choosing one marks it done and opens its screen; dismissing one marks it
 * dismissed on the backend and moves it to the end.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class ActionItemListTest {
    private val app = SignedInApp()
    private val di = app.di

    @After
    fun tearDown() = app.backend.shutdown()

    /**
     * Polls up to 200 times, each time idling the main looper and then sleeping 20 ms, so it gives
     * up after about 4 s plus idle time. It then returns whatever value is there, and the !!
     * throws if there is none.
     */
    private fun ActionItemSelectViewModel.settled(): ActionItemSelectViewModel.State {
        repeat(200) {
            shadowOf(Looper.getMainLooper()).idle()
            stateLiveData.value?.takeIf { it !is ActionItemSelectViewModel.State.Loading }?.let { return it }
            Thread.sleep(20)
        }
        return stateLiveData.value!!
    }

    /**
     * The order here is the backend's order, which the state lists asserted later follow.
     */
    private fun raise() = listOf("update_mileage", "a_type_from_a_newer_app", "scan_reminder")
        .forEach { app.backend.state.raiseActionItem(app.user.id, it, null) }

    @Test
    fun theTopBarListsTheKnownItemsAndAChosenOneIsDoneAndOpensItsScreen() {
        app.selectNewVehicle()
        raise()
        val list = AppDriver().launch().tapIcon(-2) // the top bar's action items, before its settings gear
        assertEquals(listOf("Action item update mileage", "Action item scan reminder"),
            list.texts().filter { it.startsWith("Action item ") }.map { it.substringBefore(" Action") })

        // Tapping an item both marks it done and opens its screen.
        val mileage = list.tap("Action item update mileage")
        assertTrue(mileage.activity is MileageUpdateActivity)
        // Only the chosen item is complete. The unknown-type item stays incomplete on the backend
        // although it is never listed.
        assertEquals(listOf("complete", "incomplete", "incomplete"), app.backend.state.actionItems.map { it.state })
    }

    @Test
    fun aDismissedItemIsStoredAsDismissedAndMovedToTheEnd() {
        raise()
        val viewModel = di.direct.instance<ActionItemSelectViewModel>()
        viewModel.loadActionItems()
        val items = (viewModel.settled() as ActionItemSelectViewModel.State.WithActionItems).items

        // With true as the last argument the item ends up dismissed, as the states checked next
        // show.
        viewModel.markItemComplete(items.first(), items, true)
        val after = (viewModel.settled() as ActionItemSelectViewModel.State.WithActionItems).items
        // Only two items remain because the unknown type is left out, and the dismissed one now
        // comes last.
        assertEquals(listOf(ActionItemState.INCOMPLETE, ActionItemState.DISMISSED), after.map { it.state })
        // The backend write lands after the view model's state, so this polls up to 100 times at
        // 20 ms.
        repeat(100) { if (app.backend.state.actionItems.first().state != "dismissed") { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(20) } }
        assertEquals("dismissed", app.backend.state.actionItems.first().state)
    }
}
