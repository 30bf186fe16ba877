/*
 * Multiplies the first value by 10, so 7 gives 70 and 0 stays 0.
 */
package com.jalrirel.android.livegauges.ui.livedata.scanning

internal object ModeOnePid80 : (ByteArray) -> Double {
  override fun invoke(byteArray: ByteArray): Double {
    val temperature = ModeOnePid.getDoublesFromByteArray(byteArray)[0]
    return temperature * 10
  }
}
