/*
 * Divides 256a+b by 32768, so a=128 and b=0 gives 1.0, and the Double sum keeps the division
 * fractional.
 */
package com.jalrirel.android.livegauges.ui.livedata.scanning

internal object ModeOnePid65 : (ByteArray) -> Double {
  override fun invoke(byteArray: ByteArray): Double {
    val (a, b) = ModeOnePid.getDoublesFromByteArray(byteArray)
    return (256 * a + b) / (32768)
  }
}
