/*
 * Captures VehicleManagementUI in TypeReference's superclass, so this forecast-named token holds
 * that type at runtime.
 */
package com.jalrirel.android.main.condition.footer

import com.jalrirel.android.vehiclemanagementuibase.VehicleManagementUI

import org.kodein.type.TypeReference

internal class IssueForecastVehicleManagementUiToken : TypeReference<VehicleManagementUI>()
