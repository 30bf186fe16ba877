/*
 * Adds a display name to ApiPagable<Int>, whose Int id the aaia data classes override.
 */
package com.jalrirel.android.vindetails.models

import com.jalrirel.android.api.models.ApiPagable

interface VehicleAttribute : ApiPagable<Int> {
    val name: String
}
