/*
 * Routes an action item the user picks to the screen or action that handles it, and counts the
 * valid incomplete items the repository has. The select flow first asks the UI for an item, then
 * branches on its type. Some types only scroll the main activity to a page. Others resolve a
 * vehicle, record it as selected and launch an activity, and the premium-related types are gated
 * on the billing status. Nothing is launched when the prompt returns null or a needed vehicle
 * cannot be resolved.
 */
package com.jalrirel.android.baseactionitems.internal

import android.content.Intent
import android.net.Uri
import com.jalrirel.android.appbilling.hasPremiumAccess
import com.jalrirel.android.appbilling.internal.AppBilling
import com.jalrirel.android.appbilling.userPremiumStatus
import com.jalrirel.android.baseactionitems.ActionItemsClient
import com.jalrirel.android.baseactionitems.internal.actionitemselectactivity.ActionItemsSelectUI
import com.jalrirel.android.baseactionitems.api.ActionItem
import com.jalrirel.android.baseactionitems.api.ActionItemState
import com.jalrirel.android.baseactionitems.api.ActionItem.ItemType
import com.jalrirel.android.baseactionitems.api.ActionItemsRepository
import com.jalrirel.android.emissionsprecheck.EmissionsPrecheckActivity
import com.jalrirel.android.mainactivity.MainActivityInterface
import com.jalrirel.android.mainactivity.MainActivityInterface.MainPage
import com.jalrirel.android.mileage.MileageUpdateActivity
import com.jalrirel.android.premiumsell.EngagementBloat
import com.jalrirel.android.premiumsell.PremiumSellEntryPoint
import com.jalrirel.android.premiumsell.getPremiumSellPageIntent
import com.jalrirel.android.recalls.ActiveRecallsActivity
import com.jalrirel.android.selectedvehiclestore.SelectedVehicleStore
import com.jalrirel.android.selectedvehiclestore.getSelectedVehicleId
import com.jalrirel.android.selectedvehiclestore.loadSelectedVehicle
import com.jalrirel.android.selectedvehiclestore.toSelectedVehicleKeys
import com.jalrirel.android.vehicle.VehicleRepository
import com.squareup.moshi.Moshi

class ActionItemsClientImpl(
	private val repo: ActionItemsRepository,
	private val ui: ActionItemsSelectUI,
	private val selectedVehicleStore: SelectedVehicleStore,
	private val billing: AppBilling,
	private val vehicleRepository: VehicleRepository,
	private val moshi: Moshi
) : ActionItemsClient {
	
	/**
	 * An item counts only if its type is known and it is still incomplete, so UNKNOWN items are
	 * never counted even when incomplete.
	 */
	private fun ActionItem.isValidAndIncomplete() =
		itemType != ItemType.UNKNOWN && state == ActionItemState.INCOMPLETE
	
	override suspend fun incompleteItemsCount() = repo.userHasIncompleteItems()
	
	/**
	 * Yields 0 rather than null when the repository has no value available; for example, items
	 * that are INCOMPLETE, COMPLETE and UNKNOWN-but-incomplete give 1.
	 */
	private suspend fun ActionItemsRepository.userHasIncompleteItems(): Int =
		getActionItems().valueIfAvailable()?.count { it.isValidAndIncomplete() } ?: 0
	
	override suspend fun runActionItemsSelectFlow(activityInterface: MainActivityInterface, userId: Int) {
		// A null selection ends the flow with no action.
		val item = ui.promptActionItemSelection(activityInterface) ?: return
		
		when (item.itemType) {
			ItemType.NEW_ISSUE          -> {
				activityInterface.scrollToPage(MainPage.SCAN)
			}
			
			ItemType.UPDATE_MILEAGE     -> {
				// Prefers the item's own vehicle, falls back to the currently selected one, and
				// stops silently if neither exists.
				val vehicleId = item.vehicleId ?: selectedVehicleStore.getSelectedVehicleId() ?: return
				
				// A failed lookup also ends the flow without opening the mileage screen.
				val vehicle = vehicleRepository.getVehicleById(vehicleId).payloadIfSuccessful ?: return
				selectedVehicleStore.reportSelectedVehicle(vehicle)
				
				val intent = MileageUpdateActivity.getIntent(
					activityInterface.activity,
					MileageUpdateActivity.MileageUpdateRequest(vehicle.toSelectedVehicleKeys()),
					moshi
				)
				
				activityInterface.activityLauncher.launch(intent)
			} // open the mileage update screen
			ItemType.SCHEDULED_MAINTENANCE -> { // send to maintenance page
				activityInterface.scrollToPage(MainPage.MAINTENANCE)
			}
			ItemType.WEAR_ITEM -> { // send to maintenance page
				activityInterface.scrollToPage(MainPage.MAINTENANCE)
			}
			ItemType.SCAN_REMINDER      -> { // send to MainPage's scan page
				activityInterface.scrollToPage(MainPage.SCAN)
				// Scrolls to the page first, then starts sensor resolution and a scan for the
				// given user.
				activityInterface.resolveSensorAndScan(userId)
			}
			
			ItemType.WINBACK_FLOW,
			ItemType.EXPIRATION_RECOVERY    -> {
				val activity = activityInterface.activity
				val bloat = EngagementBloat(PremiumSellEntryPoint.ACTION_ITEM, null)
				// Users who already have premium access get no action here; only the others see
				// the premium sell page, tagged with the action-item entry point.
				if (!billing.userPremiumStatus.hasPremiumAccess) {
					activity.getPremiumSellPageIntent(bloat, moshi).also {
						activityInterface.activity.startActivity(it)
					}
				}
			}
			ItemType.UPDATE_PAYMENT_METHOD  -> {
				Intent(Intent.ACTION_VIEW).also { intent ->
					intent.data = Uri.parse("https://play.google.com/store/paymentmethods")
					// Setting the package makes the view intent resolve only within that app.
					intent.setPackage("com.android.vending")
				}.also {
					activityInterface.activity.startActivity(it)
				}
			}
			ItemType.EMISSIONS_CHECK_REMINDER -> {
				// This is the opposite gate: the emissions precheck opens only for premium users,
				// and for everyone else the selection is ignored.
				if (billing.userPremiumStatus.hasPremiumAccess) {
					EmissionsPrecheckActivity.getLaunchIntent(activityInterface.activity).also {
						activityInterface.activity.startActivity(it)
					}
				}
			}
			ItemType.RECALL_ALERT            -> {
				// If the item has a vehicle id but the lookup fails, this still falls back to the
				// selected vehicle; the flow stops only when both yield nothing.
				val vehicle = item.vehicleId
					?.let { vehicleRepository.getVehicleById(it).payloadIfSuccessful }
					?: selectedVehicleStore.loadSelectedVehicle(vehicleRepository)
					?: return
				// The recalls activity receives only the host activity, and the vehicle is
				// recorded as selected just before it is launched.
				selectedVehicleStore.reportSelectedVehicle(vehicle)
				ActiveRecallsActivity.launch(activityInterface.activity)
			}
			// These types are accepted but produce no action.
			ItemType.CUSTOM_CAMPAIGN_MESSAGE,
			ItemType.CARCHEX,
			ItemType.UNKNOWN            -> {}
		}
	}
}
