/*
 * Binds IndicatorLibraryNavigator to a decorator around the dialog navigator, with BrowserLauncher
 * taken from the container. Mapped items open a web page, and the others fall back to the dialog.
 */
package com.jalrirel.android.indicatorlibraryfixd

import com.jalrirel.android.indicatorlibrary.IndicatorLibraryNavigator
import com.jalrirel.android.indicatorlibrarydefault.DefaultDialogIndicatorLibraryNavigator
import org.kodein.di.DI
import org.kodein.di.bind
import org.kodein.di.instance
import org.kodein.di.provider

val FixdIndicatorLibraryModule = DI.Module("FixdIndicatorLibraryModule") {
    bind<IndicatorLibraryNavigator>() with provider { FixdIndicatorLibraryNavigatorDecorator(
        DefaultDialogIndicatorLibraryNavigator(),
        instance()
    ) }
}
