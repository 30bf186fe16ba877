package com.jalrirel.android.main.condition.footer

import com.jalrirel.android.vehiclemanagementuibase.VehicleManagementUI

import org.kodein.type.p_2

/**
 * Its superType keys the VehicleManagementUI lookup in LogbookItemFactory.
 */
internal class LogbookVehicleManagementUiToken : p_2<VehicleManagementUI>()
