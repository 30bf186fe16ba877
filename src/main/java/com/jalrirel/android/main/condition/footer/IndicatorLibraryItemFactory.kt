/*
 * A Kodein binding creator that returns a new IndicatorLibraryItem on each call. The item takes no
 * dependencies, so the scope argument is accepted but never used.
 */
package com.jalrirel.android.main.condition.footer

import com.jalrirel.android.main.condition.footer.items.IndicatorLibraryItem

import org.kodein.di.bindings.NoArgBindingDI

import kotlin.jvm.internal.Lambda

internal object IndicatorLibraryItemFactory : Lambda<IndicatorLibraryItem>(1),
	Function1<NoArgBindingDI<out Any>, IndicatorLibraryItem> {
	override operator fun invoke(
		scope: NoArgBindingDI<out Any>
	): IndicatorLibraryItem = IndicatorLibraryItem()
}
