/*
 * Joins the first two values as 256a + b, so a=1 and b=2 gives 258.
 */
package com.jalrirel.android.livegauges.ui.livedata.scanning

internal object ModeOnePid74 : (ByteArray) -> Double {
  override fun invoke(byteArray: ByteArray): Double {
    val (a, b) = ModeOnePid.getDoublesFromByteArray(byteArray)
    return 256 * a + b
  }
}
