/*
 * Drives the action-item flow for the selected vehicle. It reports whether any item is incomplete
 * and shows the selection screen, suspending until that screen returns a result. It then starts
 * the command registered for the chosen item's type. After that command returns, it writes
 * COMPLETE for four item types. Every fetch is also passed to engagement.
 */
package com.jalrirel.android.main.optionsmenu.actionitems

import com.jalrirel.android.actionitems.ActionItem
import com.jalrirel.android.actionitems.ActionItem.ItemType
import com.jalrirel.android.actionitems.ActionItem.ItemType.EXPIRATION_RECOVERY
import com.jalrirel.android.actionitems.ActionItem.ItemType.NEW_ISSUE
import com.jalrirel.android.actionitems.ActionItem.ItemType.SCHEDULED_MAINTENANCE
import com.jalrirel.android.actionitems.ActionItem.ItemType.WINBACK_FLOW
import com.jalrirel.android.actionitems.ActionItem.State.COMPLETE
import com.jalrirel.android.actionitems.ActionItem.State.INCOMPLETE
import com.jalrirel.android.actionitems.ActionItemsRepository
import com.jalrirel.android.actionitems.ActionItemsRepository.RepoResponse
import com.jalrirel.android.framework.ActivityResult
import com.jalrirel.android.framework.controller.BaseActivity
import com.jalrirel.android.main.MainActivity
import com.jalrirel.android.serialization.SerializationService
import com.jalrirel.android.vehicle.SelectedVehicle

class ActionItemsClient(
	private val commands: Set<ActionItemCommand>,
	private val repo: ActionItemsRepository,
	private val selectedVehicle: SelectedVehicle,
	private val serializer: SerializationService,
	private val engagement: ActionItemsEngagement
) {

	private val currentVehicleId get() = selectedVehicle.selectedVehicleId

	/**
	 * Returns the first command with a matching itemType, or null when none matches.
	 */
	private fun Collection<ActionItemCommand>.forType(type: ItemType) =
		find { it.itemType == type }

	/**
	 * Any response other than Success counts as false, and so does an empty payload.
	 */
	private fun hasIncompleteItems(response: RepoResponse<List<ActionItem>>) =
		(response as? RepoResponse.Success<List<ActionItem>>)?.payload
			?.any { it.state == INCOMPLETE } ?: false

	suspend fun userHasIncompleteItems(): Boolean {
		val response = repo.getActionItems(currentVehicleId)

		// Engagement gets the raw response, failures included, before it is reduced to a Boolean.
		engagement.onActionItemsLoaded(response)

		return hasIncompleteItems(response)
	}

	/**
	 * Marks the item as "completed".
	 */
	private suspend fun setAsComplete(item: ActionItem) {
		repo.setActionItemState(item, COMPLETE)
	}

	/**
	 * Items of any other type keep their state; this client writes nothing for them.
	 */
	private fun shouldManuallySetAsComplete(item: ActionItem) = item.itemType in listOf(
		NEW_ISSUE,
		SCHEDULED_MAINTENANCE,
		WINBACK_FLOW,
		EXPIRATION_RECOVERY
	)

	/**
	 * Show the action item selection UI and return the item that the user selected, or null
	 * if no item was selected.
	 */
	private suspend fun showItemSelectUI(activity: BaseActivity): ActionItem? {
		val resultData = ActivityResult(ActionItemSelectActivity.getLaunchIntent(activity))
			.launchSuspending(activity)

		return ActionItemSelectActivity.getSelectedItem(resultData.intent, serializer)
	}

	suspend fun startActionItemSelect(activity: MainActivity) {
		// A cancelled selection or an unmatched type ends the flow without starting a command or
		// changing the repository.
		val selectedItem = showItemSelectUI(activity) ?: return
		val itemCommand = commands.forType(selectedItem.itemType) ?: return

		itemCommand.start(activity)

		// This runs only after start returns, so an exception thrown by start leaves the item's
		// state unchanged.
		if (shouldManuallySetAsComplete(selectedItem)) {
			setAsComplete(selectedItem)
		}
	}

	/**
	 * Implementations come in through the commands set, and itemType is the key used to match a
	 * selected item to one of them.
	 */
	interface ActionItemCommand {
		suspend fun start(activity: MainActivity)
		val itemType: ItemType
	}
}
