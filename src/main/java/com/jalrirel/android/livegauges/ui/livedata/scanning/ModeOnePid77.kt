/*
 * Returns the second value unchanged, so the call must yield at least two values.
 */
package com.jalrirel.android.livegauges.ui.livedata.scanning

internal object ModeOnePid77 : (ByteArray) -> Double {
  override fun invoke(byteArray: ByteArray): Double {
    val temperature = ModeOnePid.getDoublesFromByteArray(byteArray)[1]
    return temperature
  }
}
