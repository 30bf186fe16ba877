package com.jalrirel.android.main.condition.footer

import com.jalrirel.android.vehiclemanagementuibase.VehicleManagementUI

import org.kodein.type.p_2

/**
 * Its superType keys the issue forecast VehicleManagementUI lookup in IssueForecastItemFactory.
 */
internal class IssueForecastVehicleManagementUiToken : p_2<VehicleManagementUI>()
