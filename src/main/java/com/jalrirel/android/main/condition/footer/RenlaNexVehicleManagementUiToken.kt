package com.jalrirel.android.main.condition.footer

import com.jalrirel.android.vehiclemanagementuibase.VehicleManagementUI

import org.kodein.type.p_2

/**
 * Its superType keys the incident history VehicleManagementUI lookup in
 * RenlaNexItemFactory.
 */
internal class RenlaNexVehicleManagementUiToken : p_2<VehicleManagementUI>()
