/*
 * Uses the same 25.6a + 0.1b − 40 mapping, and destructuring needs at least two returned values.
 */
package com.jalrirel.android.livegauges.ui.livedata.scanning

internal object ModeOnePid61 : (ByteArray) -> Double {
  override fun invoke(byteArray: ByteArray): Double {
    val (a, b) = ModeOnePid.getDoublesFromByteArray(byteArray)
    return 25.6 * a + 0.1 * b - 40
  }
}
