/*
 * Reads and writes the omniGetBootAndBefore object, which holds two lists, beforeVehicle and boot.
 * Each list is read element by element through the matching entry adapter wrapped with obj(true),
 * so every element is buffered before that adapter rewinds into it. Both keys must appear: a list
 * stays null until its key is matched, and missingField throws for either one still null. An empty
 * JSON array gives an empty list instead. toJson always writes both keys, beforeVehicle first, in
 * the same array form.
 */
package com.jalrirel.android.graphqlapi.internal.adapter

import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter

import com.jalrirel.android.graphqlapi.internal.OmniGetBootAndBeforeQuery

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.obj
import com.apollographql.apollo.api.missingField

object OmniGetBootAndBeforeQuery_ResponseAdapter_OmniGetBootAndBefore :
    Adapter<OmniGetBootAndBeforeQuery.OmniGetBootAndBefore> {
  /**
   * Order matters here: selectName returns the position in this list, so index 0 routes to
   * beforeVehicle and index 1 to boot in the when below.
   */
  private val RESPONSE_NAMES: List<String> = listOf("beforeVehicle", "boot")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      OmniGetBootAndBeforeQuery.OmniGetBootAndBefore {
    var _beforeVehicle: ArrayList<OmniGetBootAndBeforeQuery.BeforeVehicle>? = null
    var _boot: ArrayList<OmniGetBootAndBeforeQuery.Boot>? = null

    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> {
          val beforeVehicleAdapter = OmniGetBootAndBeforeQuery_ResponseAdapter_BeforeVehicle.obj(true)
          // Starts the JSON array and returns the list to fill
          reader.beginArray()
          _beforeVehicle = ArrayList()
          // hasNext turns false at the closing bracket, so an array of three entries adds three
          // elements and an empty array adds none.
          while (reader.hasNext()) {
            _beforeVehicle.add(beforeVehicleAdapter.fromJson(reader, customScalarAdapters))
          }
          reader.endArray()
        }
        1 -> {
          val bootAdapter = OmniGetBootAndBeforeQuery_ResponseAdapter_Boot.obj(true)
          reader.beginArray()
          _boot = ArrayList()
          while (reader.hasNext()) {
            _boot.add(bootAdapter.fromJson(reader, customScalarAdapters))
          }
          reader.endArray()
        }
        else -> break
      }
    }

    return OmniGetBootAndBeforeQuery.OmniGetBootAndBefore(
        beforeVehicle = _beforeVehicle ?: missingField(reader, "beforeVehicle"),
        boot = _boot ?: missingField(reader, "boot")
    )
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, `value`:
      OmniGetBootAndBeforeQuery.OmniGetBootAndBefore) {
    writer.name("beforeVehicle")
    val beforeVehicleAdapter = OmniGetBootAndBeforeQuery_ResponseAdapter_BeforeVehicle.obj(true)
    writer.beginArray()
    for (item in value.beforeVehicle) {
      beforeVehicleAdapter.toJson(writer, customScalarAdapters, item)
    }
    writer.endArray()
    writer.name("boot")
    val bootAdapter = OmniGetBootAndBeforeQuery_ResponseAdapter_Boot.obj(true)
    writer.beginArray()
    for (item in value.boot) {
      bootAdapter.toJson(writer, customScalarAdapters, item)
    }
    writer.endArray()
  }
}
