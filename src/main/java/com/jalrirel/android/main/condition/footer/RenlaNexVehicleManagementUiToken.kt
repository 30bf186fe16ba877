package com.jalrirel.android.main.condition.footer

import com.jalrirel.android.vehiclemanagementuibase.VehicleManagementUI

import org.kodein.type.TypeReference

/**
 * Its superType keys the incident history VehicleManagementUI lookup in
 * RenlaNexItemFactory.
 */
internal class RenlaNexVehicleManagementUiToken : TypeReference<VehicleManagementUI>()
