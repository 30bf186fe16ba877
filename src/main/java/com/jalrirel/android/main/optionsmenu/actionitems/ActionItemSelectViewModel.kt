/*
 * Keeps the action items of the selected vehicle as observable state. Construction starts a load.
 * A dismissal writes DISMISSED to the repository and then reloads, so the state always comes from
 * the repository. When no value is available, the load returns without calling setState, so the
 * earlier list stays.
 */
package com.jalrirel.android.main.optionsmenu.actionitems

import com.jalrirel.android.actionitems.ActionItem
import com.jalrirel.android.actionitems.ActionItem.State.DISMISSED
import com.jalrirel.android.actionitems.ActionItemsRepository
import com.jalrirel.android.framework.viewmodel.Stateful
import com.jalrirel.android.framework.viewmodel.StatefulViewModel
import com.jalrirel.android.framework.viewmodel.ViewModel
import com.jalrirel.android.vehicle.SelectedVehicle

interface ActionItemSelectViewModel : Stateful<ActionItemSelectViewModel.State> {
	data class State(val items: List<ActionItem>)

	fun actionItemDismissed(item: ActionItem)

	class Impl(
		private val repo: ActionItemsRepository,
		private val selectedVehicle: SelectedVehicle
	) : ViewModel(), ActionItemSelectViewModel,
		StatefulViewModel<State> by StatefulViewModel() {

		/**
		 * This is read on every load, so a change of vehicle is picked up by the next reload.
		 */
		private val selectedVehicleId get() = selectedVehicle.selectedVehicleId

		init {
			launch { loadActionItems() }
		}

		override fun actionItemDismissed(item: ActionItem) {
			launch {
				repo.setActionItemState(item, DISMISSED)
				// This runs after the write in the same coroutine, so the reloaded list already
				// carries the dismissal.
				loadActionItems()
			}
		}

		private suspend fun loadActionItems() {
			val items = repo.getActionItems(selectedVehicleId).valueIfAvailable() ?: return

			setState(State(items))
		}
	}

}
