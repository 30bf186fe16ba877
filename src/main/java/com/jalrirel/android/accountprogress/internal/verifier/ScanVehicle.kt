/*
 * Holds a selected-vehicle store and a LatestPull as a ProgressVerifier, and declares no members
 * of its own.
 */
package com.jalrirel.android.accountprogress.internal.verifier

import com.jalrirel.android.latestpull.LatestPull
import com.jalrirel.android.selectedvehiclestore.SelectedVehicleStore

internal class ScanVehicle(private val selectedVehicleStore: SelectedVehicleStore, private val latestPull: LatestPull) : ProgressVerifier
