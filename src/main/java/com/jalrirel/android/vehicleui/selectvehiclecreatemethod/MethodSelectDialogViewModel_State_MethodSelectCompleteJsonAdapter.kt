/*
 * Converts a MethodSelectComplete state to and from a JSON object with one "method" key, passing
 * the enum value to Moshi's adapter for VehicleCreateMethod. Reading skips unknown keys and throws
 * if "method" is null or absent. Writing throws on a null state unless the adapter is wrapped with
 * nullSafe.
 */
package com.jalrirel.android.vehicleui.selectvehiclecreatemethod

import com.jalrirel.android.vehicleui.VehicleCreateMethod
import com.jalrirel.android.vehicleui.selectvehiclecreatemethod.MethodSelectDialogViewModel.State
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi

import com.squareup.moshi.JsonReader.Options
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter

import com.squareup.moshi.internal.Util

class MethodSelectDialogViewModel_State_MethodSelectCompleteJsonAdapter(moshi: Moshi) :
    JsonAdapter<State.MethodSelectComplete>() {

  /**
   * selectName returns 0 for "method" and -1 for any other key.
   */
  private val options: Options = Options.of("method")

  private val vehicleCreateMethodAdapter: JsonAdapter<VehicleCreateMethod> =
      moshi.adapter<VehicleCreateMethod>(VehicleCreateMethod::class.java, emptySet(),
      "method")

  override fun toString(): String =
      buildString(76) { append("GeneratedJsonAdapter(MethodSelectDialogViewModel.State.MethodSelectComplete)") }

  override fun fromJson(reader: JsonReader): State.MethodSelectComplete? {
    var method: VehicleCreateMethod? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // For {"x":1,"method":...}, "x" and its value are skipped, then the method is read.
      when (reader.selectName(options)) {
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
        // If "method" appears twice, the later value replaces the earlier one.
        0 -> {
          method = vehicleCreateMethodAdapter.fromJson(reader) ?: throw Util.unexpectedNull("method",
              "method", reader)
        }
      }
    }
    reader.endObject()
    return when {
      // Still null here only when the key never appeared, so {} fails with a missing-property
      // error.
      method == null -> throw Util.missingProperty("method", "method", reader)
      else -> State.MethodSelectComplete(method)
    }
  }

  override fun toJson(writer: JsonWriter, value_: State.MethodSelectComplete?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("method")
    vehicleCreateMethodAdapter.toJson(writer, value_.method)
    writer.endObject()
  }
}
