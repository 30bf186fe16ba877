/*
 * Scales the first value by 100/255, so 255 gives 100 and 51 gives 20.
 */
package com.jalrirel.android.livegauges.ui.livedata.scanning

internal object ModeOnePid66 : (ByteArray) -> Double {
  override fun invoke(byteArray: ByteArray): Double {
    val airFlowRate = ModeOnePid.getDoublesFromByteArray(byteArray)[0]
    return airFlowRate * (100.0 / 255)
  }
}
