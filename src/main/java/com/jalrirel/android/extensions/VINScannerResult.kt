/*
 * Defines three scanner outcomes, each mapped to its own tracking string.
 */
package com.jalrirel.android.extensions

enum class VINScannerResult {
    EXIT,
    FOUND_VIN,
    SUBMITTED_VIN;

    companion object {
        /**
         * Exhaustive, so any new constant needs a branch.
         */
        fun VINScannerResult.trackingName() = when (this) {
            EXIT -> "exit"
            FOUND_VIN -> "foundVIN"
            SUBMITTED_VIN -> "submittedVIN"
        }
    }
}
