/*
 * Supplies the Kodein module that resolves IndicatorLibraryNavigator to a decorator wrapped around
 * the default dialog navigator.
 */
package com.jalrirel.android.indicatorlibrary

import com.jalrirel.android.indicatorlibrary.internal.DefaultDialogIndicatorLibraryNavigator
import com.jalrirel.android.indicatorlibrary.internal.IndicatorLibraryNavigator
import org.kodein.di.DI
import org.kodein.di.bind
import org.kodein.di.provider

val FixdIndicatorLibraryModule = DI.Module("FixdIndicatorLibraryModule") {
	// A provider binding builds a new delegate and decorator on every retrieval, not a shared
	// instance.
	bind<IndicatorLibraryNavigator>() with provider {
		val delegate = DefaultDialogIndicatorLibraryNavigator()
		FixdIndicatorLibraryNavigatorDecorator(delegate)
	}
}
