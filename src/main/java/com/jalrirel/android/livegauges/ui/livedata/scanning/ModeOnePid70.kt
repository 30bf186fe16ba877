/*
 * Scales the first value by 100/255, so 204 gives 80 and 255 gives 100.
 */
package com.jalrirel.android.livegauges.ui.livedata.scanning

internal object ModeOnePid70 : (ByteArray) -> Double {
  override fun invoke(byteArray: ByteArray): Double {
    val characteristics = ModeOnePid.getDoublesFromByteArray(byteArray)[0]
    return characteristics * (100.0 / 255)
  }
}
