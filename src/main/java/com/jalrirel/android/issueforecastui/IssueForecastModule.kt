package com.jalrirel.android.issueforecastui

import org.kodein.di.DI

/**
 * Declares no bindings, so importing it adds nothing to the container.
 */
val issueForecastModule = DI.Module("IssueForecastModule") {
}
