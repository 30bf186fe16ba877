/*
 * Scales the first value by 100/255, so 255 gives 100 and 25.5 gives 10.
 */
package com.jalrirel.android.livegauges.ui.livedata.scanning

internal object ModeOnePid73 : (ByteArray) -> Double {
  override fun invoke(byteArray: ByteArray): Double {
    val exhaust = ModeOnePid.getDoublesFromByteArray(byteArray)[0]
    return exhaust * (100.0 / 255)
  }
}
