package com.jalrirel.android.main.condition.footer

import com.jalrirel.android.vehiclemanagementuibase.VehicleManagementUI

import org.kodein.type.p_2

/**
 * Its superType keys the emissions VehicleManagementUI lookup, kept distinct from the other items'
 * tokens.
 */
internal class EmissionsPrecheckVehicleManagementUiToken : p_2<VehicleManagementUI>()
