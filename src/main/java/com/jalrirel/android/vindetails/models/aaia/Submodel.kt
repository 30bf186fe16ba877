package com.jalrirel.android.vindetails.models.aaia

import com.jalrirel.android.vindetails.models.VehicleAttribute
import com.squareup.moshi.JsonClass

import de.b_2

/**
 * Both fields are required; the adapter rejects JSON where either is null or absent.
 */
@JsonClass(generateAdapter = true)
data class Submodel(@b_2(name = "id") override val id: Int, @b_2(name = "name") override val name: String) :
    VehicleAttribute
