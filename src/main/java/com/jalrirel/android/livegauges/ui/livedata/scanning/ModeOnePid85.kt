/*
 * Uses the same 0.78125a − 100 mapping on the first value, so 256 would give 100.
 */
package com.jalrirel.android.livegauges.ui.livedata.scanning

internal object ModeOnePid85 : (ByteArray) -> Double {
  override fun invoke(byteArray: ByteArray): Double {
    val a = ModeOnePid.getDoublesFromByteArray(byteArray)[0]
    return 0.78125 * a - 100
  }
}
