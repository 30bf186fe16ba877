/*
 * Fixes VehicleManagementUI as TypeReference's type argument, so this emissions-named token
 * carries that type at runtime.
 */
package com.jalrirel.android.main.condition.footer

import com.jalrirel.android.vehiclemanagementuibase.VehicleManagementUI

import org.kodein.type.TypeReference

internal class EmissionsPrecheckVehicleManagementUiToken : TypeReference<VehicleManagementUI>()
