/*
 * Round-trips the vehicle vin through Arguments, with toArguments writing it under VEHICLE_ID_KEY
 * and fromArgs reading it back from the same key.
 */
package com.jalrirel.android.livegauges.ui.livedata

import com.jalrirel.android.framework.controller.Arguments
import com.jalrirel.android.framework.controller.ArgumentsBuilder

class LiveDataInput(
  val vin: String
) {
  fun toArguments(): Arguments {
    return ArgumentsBuilder().apply {
      put(
        "VEHICLE_ID_KEY",
        vin
      )
    }.build()
  }

  companion object {
    fun fromArgs(arguments: Arguments): LiveDataInput {
      // A missing key or a non-String value throws IllegalArgumentException naming the key and the
      // arguments.
      val vin = arguments.raw["VEHICLE_ID_KEY"] as? String
        ?: throw IllegalArgumentException(
          "Expected key VEHICLE_ID_KEY of type ${String::class.java} in arguments $arguments"
        )
      return LiveDataInput(vin)
    }
  }
}
