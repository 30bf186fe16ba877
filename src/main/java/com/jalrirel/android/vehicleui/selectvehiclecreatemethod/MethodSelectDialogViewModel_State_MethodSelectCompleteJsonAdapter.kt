package com.jalrirel.android.vehicleui.selectvehiclecreatemethod

import kotlin.text.StringsKt

import com.jalrirel.android.vehicleui.VehicleCreateMethod
import com.jalrirel.android.vehicleui.selectvehiclecreatemethod.MethodSelectDialogViewModel.State
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi

import com.squareup.moshi.JsonReader.Options
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter

import com.squareup.moshi.internal.Util

import kotlin.collections.EmptySet

class MethodSelectDialogViewModel_State_MethodSelectCompleteJsonAdapter(moshi: Moshi) :
    JsonAdapter<State.MethodSelectComplete>() {

  /**
   * Index 0 is "method", and the when branch below depends on this order.
   */
  private val options: Options = Options.a("method")

  private val vehicleCreateMethodAdapter: JsonAdapter<VehicleCreateMethod> =
      moshi.c<VehicleCreateMethod>(VehicleCreateMethod::class.java, EmptySet.w,
      "method")

  override fun toString(): String =
      StringsKt.h(76, "GeneratedJsonAdapter(MethodSelectDialogViewModel.State.MethodSelectComplete)", "toString(...)")

  override fun fromJson(reader: JsonReader): State.MethodSelectComplete? {
    var method: VehicleCreateMethod? = null
    reader.f()
    while (reader.hasNext()) {
      when (reader.M(options)) {
        -1 -> {
          reader.S()
          reader.D()
        }
        // An explicit null for "method" throws. A repeated "method" key overwrites the earlier
        // value.
        0 -> {
          method = vehicleCreateMethodAdapter.fromJson(reader) ?: throw Util.o("method",
              "method", reader)
        }
      }
    }
    reader.E()
    return when {
      // An object with no "method" key throws instead of producing a state without a method.
      method == null -> throw Util.i("method", "method", reader)
      else -> State.MethodSelectComplete(method)
    }
  }

  override fun toJson(writer: JsonWriter, value_: State.MethodSelectComplete?) {
    // Null is never written as JSON null. Callers needing that must wrap the adapter as the
    // message says.
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.f()
    writer.E("method")
    vehicleCreateMethodAdapter.toJson(writer, value_.method)
    writer.n()
  }
}
