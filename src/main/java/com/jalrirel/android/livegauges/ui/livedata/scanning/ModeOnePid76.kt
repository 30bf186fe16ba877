/*
 * Returns the first value unchanged and reads only index 0 of the result.
 */
package com.jalrirel.android.livegauges.ui.livedata.scanning

internal object ModeOnePid76 : (ByteArray) -> Double {
  override fun invoke(byteArray: ByteArray): Double {
    val temperature = ModeOnePid.getDoublesFromByteArray(byteArray)[0]
    return temperature
  }
}
