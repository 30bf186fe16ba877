/*
 * Returns the first value times 100/255, so 153 gives 60 and 51 gives 20.
 */
package com.jalrirel.android.livegauges.ui.livedata.scanning

internal object ModeOnePid72 : (ByteArray) -> Double {
  override fun invoke(byteArray: ByteArray): Double {
    val turbochargerA = ModeOnePid.getDoublesFromByteArray(byteArray)[0]
    return turbochargerA * (100.0 / 255)
  }
}
