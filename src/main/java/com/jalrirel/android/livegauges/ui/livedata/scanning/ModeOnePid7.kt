/*
 * Triples the first value returned, so 10 gives 30 and 0 stays 0.
 */
package com.jalrirel.android.livegauges.ui.livedata.scanning

internal object ModeOnePid7 : (ByteArray) -> Double {
  override fun invoke(byteArray: ByteArray): Double {
    val trimPercent = ModeOnePid.getDoublesFromByteArray(byteArray)[0]
    return trimPercent * 3
  }
}
