/*
 * Combines the first two values as first times 2.56 plus second times 0.01, so 1 and 100 give
 * 3.56.
 */
package com.jalrirel.android.livegauges.ui.livedata.scanning

object ModeOnePid13 : (ByteArray) -> Double {
    override fun invoke(byteArray: ByteArray): Double {
        val doublesFromByteArray = ModeOnePid.getDoublesFromByteArray(byteArray)
        return (doublesFromByteArray[0] * 2.56) + (doublesFromByteArray[1] * 0.01)
    }

}
