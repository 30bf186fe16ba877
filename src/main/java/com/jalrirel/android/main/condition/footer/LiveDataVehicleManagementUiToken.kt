package com.jalrirel.android.main.condition.footer

import com.jalrirel.android.vehiclemanagementuibase.VehicleManagementUI

import org.kodein.type.p_2

/**
 * Its superType keys the VehicleManagementUI lookup in LiveDataItemFactory.
 */
internal class LiveDataVehicleManagementUiToken : p_2<VehicleManagementUI>()
