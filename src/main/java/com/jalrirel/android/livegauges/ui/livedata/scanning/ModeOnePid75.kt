/*
 * Returns 256a + b from the first two values, so a=0 and b=255 gives 255.
 */
package com.jalrirel.android.livegauges.ui.livedata.scanning

internal object ModeOnePid75 : (ByteArray) -> Double {
  override fun invoke(byteArray: ByteArray): Double {
    val (a, b) = ModeOnePid.getDoublesFromByteArray(byteArray)
    return 256 * a + b
  }
}
