/*
 * Wraps another ActionItemSelectUI. When the chosen action item carries a vehicleId, the matching
 * vehicle is reported to the selected-vehicle store before the item is returned. The match comes
 * from fetching the session user's vehicles and comparing vehicleId. An item without a vehicleId,
 * a failed fetch or no matching vehicle leaves the store unchanged.
 */
package com.jalrirel.android.baseactionitems.ui.internal

import com.jalrirel.android.baseactionitems.api.ActionItem
import com.jalrirel.android.baseactionitems.ui.ActionItemSelectUI
import com.jalrirel.android.mainactivity.MainActivityInterface
import com.jalrirel.android.selectedvehiclestore.SelectedVehicleStore
import com.jalrirel.android.selectedvehiclestore.reportSelectedVehicle
import com.jalrirel.android.session.Session
import com.jalrirel.android.session.userId
import com.jalrirel.android.vehicle.Vehicle
import com.jalrirel.android.vehicle.VehicleRepository

class ActionItemUISelectVehicleDecorator(
    private val wrapped: ActionItemSelectUI,
    private val session: Session,
    private val repo: VehicleRepository,
    private val selectedVehicleStore: SelectedVehicleStore
) : ActionItemSelectUI {

    private suspend fun findVehicleForActionItem(
        repo: VehicleRepository,
        actionItem: ActionItem
    ): Vehicle? = when {
        actionItem.vehicleId == null -> null
        else -> {
            val userId = session.userId
            // Only a successful response is searched. If several vehicles share the id, the first
            // one wins.
            repo.getVehiclesForUser(userId).payloadIfSuccessful
                ?.firstOrNull { vehicle ->
                    vehicle.vehicleId == actionItem.vehicleId
                }
        }
    }

    private suspend fun saveSelectedVehicleIfNeeded(actionItem: ActionItem) {
        findVehicleForActionItem(repo, actionItem)?.let { vehicle ->
            selectedVehicleStore.reportSelectedVehicle(vehicle)
        }
    }

    /**
     * The store is updated before the item reaches the caller, because also runs first and is
     * awaited.
     */
    override suspend fun promptActionItemSelection(activity: MainActivityInterface): ActionItem? =
        wrapped.promptActionItemSelection(activity)?.also { actionItem ->
            saveSelectedVehicleIfNeeded(actionItem)
        }

}
