/*
 * Assembles the alternate list of condition footer items. It combines the FixdBlogItem object with
 * items that are each resolved by type from the container.
 */
package com.jalrirel.android.main.condition.footer

import com.jalrirel.android.main.condition.footer.items.IndicatorLibraryItem
import com.jalrirel.android.main.condition.footer.items.LogbookItem

import org.kodein.di.bindings.NoArgBindingDI
import org.kodein.di.instance

internal object AlternateFooterItemsFactory : (NoArgBindingDI<Any>) -> List<ConditionFooterItem> {
	override fun invoke(context: NoArgBindingDI<Any>): List<ConditionFooterItem> {
		// The returned list keeps this order. A missing binding for any resolved item makes this
		// provider fail when it is invoked.
		return listOf(
			FixdBlogItem,
			context.directDI.instance<FindMechanicItem>(),
			context.directDI.instance<VehicleValueItem>(),
            context.directDI.instance<LiveDataItem>(),
            context.directDI.instance<LogbookItem>(),
			context.directDI.instance<IndicatorLibraryItem>()
			)
	}
}
