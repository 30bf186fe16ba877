/*
 * Divides 256a + b by 200, so a=1 and b=144 gives 400/200, which is 2.0.
 */
package com.jalrirel.android.livegauges.ui.livedata.scanning

internal object ModeOnePid82 : (ByteArray) -> Double {
  override fun invoke(byteArray: ByteArray): Double {
    val (a, b) = ModeOnePid.getDoublesFromByteArray(byteArray)
    return (256 * a + b) / 200
  }
}
