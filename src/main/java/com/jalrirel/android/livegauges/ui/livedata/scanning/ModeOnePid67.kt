/*
 * Subtracts 40 from the first value, so 0 gives −40 and 100 gives 60.
 */
package com.jalrirel.android.livegauges.ui.livedata.scanning

internal object ModeOnePid67 : (ByteArray) -> Double {
  override fun invoke(byteArray: ByteArray): Double {
    val airFlowRate = ModeOnePid.getDoublesFromByteArray(byteArray)[0]
    return airFlowRate - 40
  }
}
