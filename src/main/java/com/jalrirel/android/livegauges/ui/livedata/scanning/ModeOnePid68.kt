/*
 * Scales only the first value by 100/255, so 127.5 would give 50.
 */
package com.jalrirel.android.livegauges.ui.livedata.scanning

internal object ModeOnePid68 : (ByteArray) -> Double {
  override fun invoke(byteArray: ByteArray): Double {
    val airFlowRate = ModeOnePid.getDoublesFromByteArray(byteArray)[0]
    return airFlowRate * (100.0 / 255)
  }
}
