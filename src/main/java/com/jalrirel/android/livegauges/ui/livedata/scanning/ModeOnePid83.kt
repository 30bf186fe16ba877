/*
 * Maps the first value a to 0.78125a − 100, so 128 gives 0 and 0 gives −100.
 */
package com.jalrirel.android.livegauges.ui.livedata.scanning

internal object ModeOnePid83 : (ByteArray) -> Double {
  override fun invoke(byteArray: ByteArray): Double {
    val a = ModeOnePid.getDoublesFromByteArray(byteArray)[0]
    return 0.78125 * a - 100
  }
}
