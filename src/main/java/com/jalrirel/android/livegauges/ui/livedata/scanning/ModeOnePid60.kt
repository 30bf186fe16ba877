/*
 * Computes 25.6a + 0.1b − 40 from the first two values, so a=0 and b=0 gives −40.
 */
package com.jalrirel.android.livegauges.ui.livedata.scanning

internal object ModeOnePid60 : (ByteArray) -> Double {
  override fun invoke(byteArray: ByteArray): Double {
    val (a, b) = ModeOnePid.getDoublesFromByteArray(byteArray)
    return 25.6 * a + 0.1 * b - 40
  }
}
