/*
 * Stores the scan-vehicle dialog's body text as a composable lambda, resolved from string
 * resources when composed.
 */
package com.jalrirel.android.mainactivity.premiumhome.internal.ui

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.jalrirel.android.R

internal val scanVehicleDialogText: @Composable () -> Unit = { Text(stringResource(R.string.scan_vehicle_dialog)) }
