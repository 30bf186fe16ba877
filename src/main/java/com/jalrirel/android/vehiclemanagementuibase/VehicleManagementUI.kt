package com.jalrirel.android.vehiclemanagementuibase

import com.jalrirel.android.framework.controller.BaseActivity
import com.jalrirel.android.mainactivity.MainActivityInterface
import com.jalrirel.android.vehicle.Vehicle

/**
 * Vehicle selection entry points; each suspends until done and returns null when no vehicle is
 * chosen or selected.
 */
interface VehicleManagementUI {
	/**
	 * Lets the user select an existing Vehicle or create a new one.
	 *
	 * @param activity the calling activity
	 * @return Vehicle or null if no vehicle chosen
	 */
	suspend fun selectOrCreateVehicle(
		activity: BaseActivity
	) : Vehicle?

	/**
	 * Returns the selected Vehicle.
	 * @param mainActivity the interface in MainActivity
	 * @return A Vehicle, or null if no vehicle selected
	 */
	suspend fun resolveSelectedVehicleFromMain(
		mainActivity: MainActivityInterface
	) : Vehicle?

	suspend fun resolveSelectedVehicleFromOutsideMain(
		activity: BaseActivity
	) : Vehicle?

	suspend fun createVehicleFromOptionsDialog(
		mainActivity: MainActivityInterface
	) : Vehicle?
}
