/*
 * Runs at creation and leaves the decision on whether to show scan preparation to
 * showScanPrepIfNeeded.
 */
package com.jalrirel.android.main

internal suspend fun MainActivity.showScanPrepOnCreate() {
    showScanPrepIfNeeded()
}
