/*
 * Decides whether the track-my-order snackbar appears: it returns a new item when
 * shouldShowHaventReceived on the sensor onboarding flags is true, otherwise null.
 */
package com.jalrirel.android.snackbar.providers

import com.jalrirel.android.deeplink.SensorOnBoardingFlags
import com.jalrirel.android.snackbar.SnackbarItem
import com.jalrirel.android.snackbar.SnackbarItemProvider
import com.jalrirel.android.snackbar.items.TrackMyOrderSnackbarItem
import com.jalrirel.android.utils.BrowserLauncher

class TrackMyOrderSnackbarItemProvider(
    private val sensorOnBoardingFlags: SensorOnBoardingFlags,
    private val browserLauncher: BrowserLauncher
) : SnackbarItemProvider {

    override suspend fun getSnackbarItem(): SnackbarItem? {
        // Each call builds a fresh item; null means this provider has nothing to show.
        return if (sensorOnBoardingFlags.shouldShowHaventReceived()) {
            TrackMyOrderSnackbarItem(browserLauncher)
        } else {
            null
        }
    }
}
