/*
 * Registers the dialog navigator as the IndicatorLibraryNavigator in a Kodein module, and the
 * provider builds a new navigator for each lookup.
 */
package com.jalrirel.android.indicatorlibrarydefault

import com.jalrirel.android.indicatorlibrary.IndicatorLibraryNavigator
import org.kodein.di.DI
import org.kodein.di.bind
import org.kodein.di.provider

val DefaultIndicatorLibraryModule = DI.Module("DefaultIndicatorLibraryModule") {
    bind<IndicatorLibraryNavigator>() with provider { DefaultDialogIndicatorLibraryNavigator() }
}
