/*
 * Declares one suspending callback taking the main activity, a vehicle and a ClearCodes pull
 * request, so it must be called from a coroutine.
 */
package com.jalrirel.android.main.condition.diagnostic.clearedcodeshandler

import com.jalrirel.android.main.MainActivity
import com.jalrirel.android.mainactivity.interfaces.HandlesPullRequests
import com.jalrirel.android.vehicle.Vehicle

interface ClearedCodesHandler
{
	suspend fun onClearedCodes(mai: MainActivity, vehicle: Vehicle, clearCodes: HandlesPullRequests.MainPullRequest.WithKnownSensor.ClearCodes)
}
