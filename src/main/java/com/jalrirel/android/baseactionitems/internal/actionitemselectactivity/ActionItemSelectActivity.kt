package com.jalrirel.android.baseactionitems.internal.actionitemselectactivity

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.activity.enableEdgeToEdge
import androidx.appcompat.app.AppCompatActivity
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.livedata.observeAsState
import com.jalrirel.android.baseactionitems.api.ActionItem
import com.jalrirel.android.extensions.bindDiAware
import com.jalrirel.android.serialization.deserializeFromIntent
import com.jalrirel.android.serialization.serializeToIntent
import com.squareup.moshi.Moshi
import org.kodein.di.instance

class ActionItemSelectActivity : AppCompatActivity() {

    companion object {
        fun getLaunchIntent(context: Context): Intent {
            return Intent(context, ActionItemSelectActivity::class.java)
        }

        /**
         * The extra key must match the one written in onItemSelected. A null intent, such as a
         * cancelled result with no data, yields null.
         */
        fun getSelectedItem(intent: Intent?, moshi: Moshi): ActionItem? {
            if (intent == null) {
                return null
            }
            return moshi.deserializeFromIntent(
                intent,
                "SELECTED_ACTION_ITEM_KEY",
                ActionItem::class.java
            )
        }
    }

    private val diAware = bindDiAware()
    /**
     * Bound as a singleton in the module, so one view model and its state outlive each activity
     * instance.
     */
    private val viewModel: ActionItemSelectViewModel by diAware.instance()
    private val engagement: ActionItemsEngagement by diAware.instance()
    private val moshi: Moshi by diAware.instance()

    private fun onItemSelected(
        actionItem: ActionItem,
        allItems: List<ActionItem>
    ) {
        engagement.tappedActionItem(actionItem)
        val intent = moshi.serializeToIntent(
            Intent(),
            "SELECTED_ACTION_ITEM_KEY",
            actionItem,
            ActionItem::class.java
        )
        // The result is set before finish() so the caller receives the selected item.
        setResult(Activity.RESULT_OK, intent)
        finish()

        // finish() only schedules the close, so this still runs. Selecting an incomplete item
        // marks it complete with false, where the explicit action passes true.
        if (actionItem.state == ActionItem.ActionItemState.INCOMPLETE) {
            viewModel.markItemComplete(actionItem, allItems, false)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        enableEdgeToEdge()
        setContent {
            // Shows Loading until the LiveData first emits.
            val state = viewModel.stateLiveData.observeAsState(
                ActionItemSelectViewModel.State.Loading
            )
            // Keyed on Unit, so this runs once when the content enters composition, not on each
            // recomposition.
            LaunchedEffect(Unit) {
                viewModel.loadActionItems()
                engagement.viewedActionItemPage()
            }
            ActionItemsPage(
                state = state.value,
                markComplete = { item, allItems ->
                    viewModel.markItemComplete(item, allItems, true)
                },
                onItemSelected = { item, allItems ->
                    onItemSelected(item, allItems)
                },
                refreshActionItems = {
                    engagement.viewedActionItems(it)
                },
                onResume = {
                    viewModel.loadActionItems()
                }
            )
        }
    }
}
