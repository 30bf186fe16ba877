/*
 * Defines main-thread hooks that let a diagnostic report activity hand options-menu creation and
 * item selection to injected code.
 */
package com.jalrirel.android.diagnostic

import android.view.Menu
import android.view.MenuItem

import androidx.annotation.MainThread

@MainThread
interface DiagnosticReportOptionsMenuInjectable {
    fun onOptionsMenuCreated(activity: DiagnosticReportActivity, menu: Menu)
    fun optionsMenuSelected(activity: DiagnosticReportActivity, item: MenuItem)
}
