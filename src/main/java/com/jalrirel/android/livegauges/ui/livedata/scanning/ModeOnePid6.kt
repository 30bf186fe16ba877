/*
 * Maps the first value v to v/1.28 − 100, so 128 gives 0 and 0 gives −100.
 */
package com.jalrirel.android.livegauges.ui.livedata.scanning

internal object ModeOnePid6 : (ByteArray) -> Double {
  override fun invoke(byteArray: ByteArray): Double {
    val fuelFactor = ModeOnePid.getDoublesFromByteArray(byteArray)[0]
    return (fuelFactor / 1.28) - 100
  }
}
