/*
 * Captures VehicleManagementUI as a non-erased type argument via Kodein's TypeReference.
 */
package com.jalrirel.android.deeplink

import com.jalrirel.android.vehiclemanagementuibase.VehicleManagementUI
import org.kodein.type.TypeReference

internal class VehicleManagementUIType : TypeReference<VehicleManagementUI>()
