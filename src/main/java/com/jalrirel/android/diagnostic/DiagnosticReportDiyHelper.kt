/*
 * Declares one operation for showing a DIY update prompt when needed.
 */
package com.jalrirel.android.diagnostic

interface DiagnosticReportDiyHelper {
    fun showDiyUpdateIfNecessary()
}
