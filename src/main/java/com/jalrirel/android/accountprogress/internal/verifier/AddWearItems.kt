/*
 * Holds a selected-vehicle store and a wear items repo as a ProgressVerifier, and declares no
 * members of its own.
 */
package com.jalrirel.android.accountprogress.internal.verifier

import com.jalrirel.android.selectedvehiclestore.SelectedVehicleStore
import com.jalrirel.android.wearitems.WearItemsRepo

@Suppress("unused")
internal class AddWearItems(
    private val selectedVehicleStore: SelectedVehicleStore,
    private val wearItemsRepository: WearItemsRepo
) : ProgressVerifier
