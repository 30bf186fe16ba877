/*
 * Returns the first value as it is, with no scaling or offset applied.
 */
package com.jalrirel.android.livegauges.ui.livedata.scanning

internal object ModeOnePid8 : (ByteArray) -> Double {
  override fun invoke(byteArray: ByteArray): Double {
    val trimPercent = ModeOnePid.getDoublesFromByteArray(byteArray)[0]
    return trimPercent
  }
}
