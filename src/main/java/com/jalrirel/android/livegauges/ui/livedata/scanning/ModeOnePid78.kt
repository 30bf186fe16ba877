/*
 * Returns the third value unchanged, so fewer than three values makes the indexing fail.
 */
package com.jalrirel.android.livegauges.ui.livedata.scanning

internal object ModeOnePid78 : (ByteArray) -> Double {
  override fun invoke(byteArray: ByteArray): Double {
    val temperature = ModeOnePid.getDoublesFromByteArray(byteArray)[2]
    return temperature
  }
}
