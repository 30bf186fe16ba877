/*
 * Models the selectable vehicle attributes (year, make, model, submodel, engine) as one sealed
 * type with a shared display name. Each subtype reads its fields from JSON through its own Moshi
 * adapter. Adapter passes the base class and a label-to-subtype map to GenericTypeAdapterFactory.
 */
package com.jalrirel.android.vindetailsapi

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

import com.jalrirel.android.serialization.GenericTypeAdapterFactory

sealed class VehicleAttribute {
  abstract val name: String

  /**
   * Each label string maps to one subtype class. Adding a new subtype needs an entry here as well
   * as its own class.
   */
  object Adapter : GenericTypeAdapterFactory<VehicleAttribute>(
    VehicleAttribute::class.java,
    subtypes = mapOf(
      "aaia_year" to AAIAYear::class.java,
      "aaia_make" to AAIAMake::class.java,
      "aaia_model" to AAIAModel::class.java,
      "aaia_submodel" to Submodel::class.java,
      "aaia_engine" to Engine::class.java,
    ),
  )

  /**
   * This subtype reads the JSON key "year" into id and has no separate name field.
   */
  @JsonClass(generateAdapter = true)
  data class AAIAYear(
    @Json(name = "year") val id: Int,
  ): VehicleAttribute() {
    /**
     * The name is derived from the id, so a year of 2019 yields "2019".
     */
    override val name: String
      get() = id.toString()

    override fun toString(): String = id.toString()
  }

  @JsonClass(generateAdapter = true)
  data class AAIAMake(
    @Json(name = "id") val id: Int,
    @Json(name = "name") override val name: String,
  ): VehicleAttribute() {
    override fun toString(): String = name
  }

  @JsonClass(generateAdapter = true)
  data class AAIAModel(
    @Json(name = "id") val id: Int,
    @Json(name = "name") override val name: String,
  ): VehicleAttribute() {
    override fun toString(): String = name
  }

  @JsonClass(generateAdapter = true)
  data class Submodel(
    @Json(name = "id") val id: Int,
    @Json(name = "name") override val name: String,
  ): VehicleAttribute() {
    override fun toString(): String = name
  }

  @JsonClass(generateAdapter = true)
  data class Engine(
    @Json(name = "id") val id: Int,
    @Json(name = "name") override val name: String,
  ): VehicleAttribute() {
    override fun toString(): String = name
  }
}
