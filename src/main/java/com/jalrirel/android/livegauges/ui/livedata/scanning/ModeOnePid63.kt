/*
 * Returns 0.256a + 0.001b, which is (256a+b)/1000, so a=1 and b=0 gives 0.256.
 */
package com.jalrirel.android.livegauges.ui.livedata.scanning

internal object ModeOnePid63 : (ByteArray) -> Double {
  override fun invoke(byteArray: ByteArray): Double {
    val (a, b) = ModeOnePid.getDoublesFromByteArray(byteArray)
    return 0.256 * a + 0.001 * b
  }
}
