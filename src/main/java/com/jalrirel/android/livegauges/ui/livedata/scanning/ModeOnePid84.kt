/*
 * Applies 0.78125b − 100 to the second value, so 0 gives −100 and 128 gives 0.
 */
package com.jalrirel.android.livegauges.ui.livedata.scanning

internal object ModeOnePid84 : (ByteArray) -> Double {
  override fun invoke(byteArray: ByteArray): Double {
    val b = ModeOnePid.getDoublesFromByteArray(byteArray)[1]
    return 0.78125 * b - 100
  }
}
