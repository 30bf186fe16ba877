/*
 * Supplies the default list of condition footer items: the FixdBlogItem object followed by five
 * items resolved by type.
 */
package com.jalrirel.android.main.condition.footer

import org.kodein.di.bindings.NoArgBindingDI
import org.kodein.di.instance

internal object FooterItemsFactory : (NoArgBindingDI<Any>) -> List<ConditionFooterItem> {
	override fun invoke(context: NoArgBindingDI<Any>): List<ConditionFooterItem> {
		// FixdBlogItem, FindMechanicItem and VehicleValueItem also appear in the alternate list.
		// That list replaces the other three with its own items.
		return listOf(
			FixdBlogItem,
			context.directDI.instance<FindMechanicItem>(),
			context.directDI.instance<RenlaNexItem>(),
			context.directDI.instance<EmissionsPrecheckItem>(),
			context.directDI.instance<IssueForecastItem>(),
			context.directDI.instance<VehicleValueItem>()
		)
	}
}
