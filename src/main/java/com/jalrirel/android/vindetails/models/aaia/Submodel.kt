/*
 * Holds a submodel's Int id and name, and the generateAdapter flag makes Moshi use
 * SubmodelJsonAdapter for its JSON form.
 */
package com.jalrirel.android.vindetails.models.aaia

import com.jalrirel.android.vindetails.models.VehicleAttribute
import com.squareup.moshi.JsonClass

import com.squareup.moshi.Json

@JsonClass(generateAdapter = true)
data class Submodel(@Json(name = "id") override val id: Int, @Json(name = "name") override val name: String) :
    VehicleAttribute
