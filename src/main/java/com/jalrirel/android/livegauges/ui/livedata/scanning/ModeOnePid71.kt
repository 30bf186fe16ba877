/*
 * Scales the first value by 100/255, so 0 stays 0 and 255 gives 100.
 */
package com.jalrirel.android.livegauges.ui.livedata.scanning

internal object ModeOnePid71 : (ByteArray) -> Double {
  override fun invoke(byteArray: ByteArray): Double {
    val pressure = ModeOnePid.getDoublesFromByteArray(byteArray)[0]
    return pressure * (100.0 / 255)
  }
}
