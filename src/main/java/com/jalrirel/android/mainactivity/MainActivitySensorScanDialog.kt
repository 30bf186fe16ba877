/*
 * Shows the sensor scan dialog as a destination. Dismissal pops the nav bar back stack, a selected
 * sensor goes to mainPullViewModel.resolveSensorAndScan with the userId, and the activity's
 * launchers and settings-page helper are passed straight through.
 */
package com.jalrirel.android.mainactivity

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.navigation.NavHostController
import com.jalrirel.android.extensions.showPermissionsSettingsPage
import com.jalrirel.android.scanprep.internal.dialogs.SensorScanDialog

@Composable
internal fun MainActivity.ComposableStartScanDialog(
    navBarNavController: NavHostController,
    userId: Int,
) {
    SensorScanDialog(
        onDismiss = remember (navBarNavController) { { navBarNavController.popBackStack() } },
        onSensorSelected = remember(this, userId) { { mainPullViewModel.resolveSensorAndScan(it, userId) } },
        activityLauncher = activityLauncher,
        permissionLauncher = permissionLauncher,
        showPermissionsPage = remember(this) { { showPermissionsSettingsPage() } },
        userId = userId,
    )
}
