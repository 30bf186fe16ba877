/*
 * Turns the first two values from the byte array into 25.6a + 0.1b − 40, which is (256a+b)/10 −
 * 40, so a=1 and b=10 gives −13.4.
 */
package com.jalrirel.android.livegauges.ui.livedata.scanning

internal object ModeOnePid59 : (ByteArray) -> Double {
  override fun invoke(byteArray: ByteArray): Double {
    val (a, b) = ModeOnePid.getDoublesFromByteArray(byteArray)
    return 25.6 * a + 0.1 * b - 40
  }
}
