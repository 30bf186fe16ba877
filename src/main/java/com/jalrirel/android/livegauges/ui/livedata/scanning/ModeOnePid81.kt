/*
 * Computes 100v/255 on the first value, multiplying before dividing, so 51 gives 20.
 */
package com.jalrirel.android.livegauges.ui.livedata.scanning

internal object ModeOnePid81 : (ByteArray) -> Double {
  override fun invoke(byteArray: ByteArray): Double {
    val percentage = ModeOnePid.getDoublesFromByteArray(byteArray)[0]
    return (100 * percentage) / 255
  }
}
