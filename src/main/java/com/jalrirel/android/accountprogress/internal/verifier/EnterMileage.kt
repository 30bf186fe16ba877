/*
 * Holds a selected-vehicle store and a mileage repository as a ProgressVerifier, and adds no
 * members.
 */
package com.jalrirel.android.accountprogress.internal.verifier

import com.jalrirel.android.mileage.api.MileageRepository
import com.jalrirel.android.selectedvehiclestore.SelectedVehicleStore

internal class EnterMileage(
    private val selectedVehicle: SelectedVehicleStore,
    private val mileageRepository: MileageRepository
) : ProgressVerifier
