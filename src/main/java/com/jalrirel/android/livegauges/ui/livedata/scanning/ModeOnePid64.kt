/*
 * Combines two values as 256a+b and scales the sum by 100/255, so a=0 and b=255 gives 100.
 */
package com.jalrirel.android.livegauges.ui.livedata.scanning

internal object ModeOnePid64 : (ByteArray) -> Double {
  override fun invoke(byteArray: ByteArray): Double {
    val (a, b) = ModeOnePid.getDoublesFromByteArray(byteArray)
    return (256 * a + b) * (100.0 / 255)
  }
}
