/*
 * Fixes VehicleManagementUI as TypeReference's argument so the type survives erasure at runtime.
 */
package com.jalrirel.android.main.condition.footer

import com.jalrirel.android.vehiclemanagementuibase.VehicleManagementUI

import org.kodein.type.TypeReference

internal class LiveDataVehicleManagementUiToken : TypeReference<VehicleManagementUI>()
