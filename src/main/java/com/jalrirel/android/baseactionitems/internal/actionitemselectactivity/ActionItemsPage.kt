/*
 * Draws the action items screen in Compose: a scaffold with a back-arrow top bar over a lazy list
 * whose content follows the view model's state. Loading shows a placeholder, a failure shows a
 * retry card that calls the same onResume used on each resume, and a loaded list is split by
 * completion state. ActionItemCard draws each row and takes its default title and subtext from the
 * item type's string pair unless the item overrides them.
 */
package com.jalrirel.android.baseactionitems.internal.actionitemselectactivity

import androidx.activity.compose.LocalOnBackPressedDispatcherOwner
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.compose.LifecycleEventEffect
import com.jalrirel.android.baseactionitems.R
import com.jalrirel.android.baseactionitems.api.ActionItem
import com.jalrirel.android.baseactionitems.api.ActionItem.ItemType
import com.jalrirel.android.baseactionitems.api.ActionItemState
import com.jalrirel.android.componentlibrary.ButtonStyle
import com.jalrirel.android.componentlibrary.Dimensions
import com.jalrirel.android.componentlibrary.GenericButton
import com.jalrirel.android.componentlibrary.GenericCard
import com.jalrirel.android.componentlibrary.GenericCardHeader
import com.jalrirel.android.componentlibrary.GenericScaffold
import com.jalrirel.android.componentlibrary.GenericTopBar
import com.jalrirel.android.baseactionitems.internal.actionitemselectactivity.ComposableSingletonsActionItemSelectActivityKt as Parts

/**
 * The action items list: the unread (incomplete) items first, each with a dismiss button, then the
 * read ones. Tapping an item hands it and the whole list to [onItemSelected]; dismissing hands them
 * to [markComplete]. The list reloads on each resume; [refreshActionItems] hears each list shown.
 */
@Composable
internal fun ActionItemsPage(
    state: ActionItemSelectViewModel.State,
    markComplete: (ActionItem, List<ActionItem>) -> Unit,
    onItemSelected: (ActionItem, List<ActionItem>) -> Unit,
    refreshActionItems: (List<ActionItem>) -> Unit,
    onResume: () -> Unit,
) {
    // This is null when no back-press dispatcher owner is provided; the top bar's back arrow then
    // does nothing.
    val dispatcher = LocalOnBackPressedDispatcherOwner.current?.onBackPressedDispatcher
    // This fires on every resume, not only the first, so returning to the screen calls onResume
    // again.
    LifecycleEventEffect(Lifecycle.Event.ON_RESUME) { onResume() }

    GenericScaffold(topBar = {
        GenericTopBar(stringResource(R.string.action_items_title), { dispatcher?.onBackPressed() })
    }) {
        LazyColumn(contentPadding = PaddingValues(Dimensions.STANDARD_PADDING)) {
            when (state) {
                ActionItemSelectViewModel.State.Loading -> item(content = Parts.loadingItem)
                ActionItemSelectViewModel.State.LoadingFailed -> item {
                    GenericCard {
                        Column(Modifier.fillMaxWidth().padding(Dimensions.LARGE_PADDING), horizontalAlignment = Alignment.CenterHorizontally) {
                            Text(stringResource(R.string.network_error_message))
                            // Retry calls onResume, so it does the same as coming back to the
                            // screen.
                            GenericButton(text = stringResource(R.string.retry), onClick = onResume, style = ButtonStyle.Destructive)
                        }
                    }
                }
                is ActionItemSelectViewModel.State.WithActionItems -> {
                    val allItems = state.items
                    // Partition keeps the given order within each group; any state other than
                    // INCOMPLETE counts as read.
                    val (unread, read) = allItems.partition { it.state == ActionItemState.INCOMPLETE }
                    // Keyed by allItems, the effect runs once per distinct list, not on every
                    // recomposition; the fixed key "viewed" keeps this item stable in the list.
                    item(key = "viewed") { LaunchedEffect(allItems) { refreshActionItems(allItems) } }
                    item(content = Parts.unreadHeader)
                    // With no unread items, an empty-state card stands under the header instead.
                    if (unread.isEmpty()) item(content = Parts.noActionItemsCard)
                    // Item ids key the rows so Compose keeps each row's state as the list changes;
                    // the ids must be unique among the unread items.
                    items(unread, key = { it.itemId }) { item ->
                        ActionItemCard(item, { onItemSelected(item, allItems) }) {
                            IconButton(onClick = { markComplete(item, allItems) }, content = Parts.dismissIcon)
                        }
                    }
                    if (read.isNotEmpty()) item { GenericCardHeader(stringResource(R.string.read)) }
                    // The "read " prefix gives these rows keys that differ from the unread rows'
                    // keys, because keys must be unique across the whole list.
                    items(read, key = { "read ${it.itemId}" }) { item ->
                        ActionItemCard(item, { onItemSelected(item, allItems) }, Parts.trailingChevron)
                    }
                }
            }
        }
    }
}

@Composable
private fun ActionItemCard(item: ActionItem, onClick: () -> Unit, trailing: @Composable () -> Unit) {
    // This is null for types without a string pair; the title and message then come only from the
    // overrides, or stay empty.
    val texts = item.itemType.texts()
    GenericCard(Modifier.padding(vertical = Dimensions.SMALL_PADDING), onClick = onClick) {
        Row(Modifier.fillMaxWidth().padding(Dimensions.STANDARD_PADDING), Arrangement.SpaceBetween, Alignment.CenterVertically) {
            // The weight lets the texts take the row's free width and leaves the trailing content
            // at its own size.
            Column(Modifier.weight(1f)) {
                // An override wins over the type's default text; with neither, the line is empty.
                Text(item.titleOverride ?: texts?.let { stringResource(it.first) } ?: "", fontWeight = FontWeight.Bold)
                Text(item.messageOverride ?: texts?.let { stringResource(it.second) } ?: "")
            }
            trailing()
        }
    }
}

/** The title and subtext of each type; a custom campaign message has only its own texts. */
private fun ItemType.texts(): Pair<Int, Int>? = when (this) {
    // Each pair is the title first and the subtext second, as ActionItemCard reads them.
    ItemType.NEW_ISSUE -> R.string.action_item_new_issue_title to R.string.action_item_new_issue_subtext
    ItemType.SCAN_REMINDER -> R.string.action_item_scan_reminder_title to R.string.action_item_scan_reminder_subtext
    ItemType.UPDATE_MILEAGE -> R.string.action_item_update_mileage_title to R.string.action_item_update_mileage_subtext
    ItemType.SCHEDULED_MAINTENANCE -> R.string.action_item_scheduled_maintenance_title to R.string.action_item_scheduled_maintenance_subtext
    ItemType.WEAR_ITEM -> R.string.action_item_wear_item_title to R.string.action_item_wear_item_subtext
    ItemType.WINBACK_FLOW -> R.string.action_item_winback_flow_title to R.string.action_item_winback_flow_subtext
    ItemType.EXPIRATION_RECOVERY -> R.string.action_item_expiration_recovery_title to R.string.action_item_expiration_recovery_subtext
    ItemType.UPDATE_PAYMENT_METHOD -> R.string.action_item_update_payment_method_title to R.string.action_item_update_payment_method_subtext
    ItemType.EMISSIONS_CHECK_REMINDER -> R.string.action_item_emissions_precheck_title to R.string.action_item_emissions_precheck_subtext
    ItemType.RECALL_ALERT -> R.string.recalls_action_item_title to R.string.recalls_action_item_subtext
    else -> null
}
