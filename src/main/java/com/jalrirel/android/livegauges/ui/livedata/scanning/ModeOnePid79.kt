/*
 * Multiplies the fourth value by 10, so 5 gives 50, and it needs at least four values.
 */
package com.jalrirel.android.livegauges.ui.livedata.scanning

internal object ModeOnePid79 : (ByteArray) -> Double {
  override fun invoke(byteArray: ByteArray): Double {
    val temperature = ModeOnePid.getDoublesFromByteArray(byteArray)[3]
    return temperature * 10
  }
}
