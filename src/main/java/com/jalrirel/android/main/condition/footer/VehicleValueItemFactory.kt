/*
 * Constructs a VehicleValueItem from its single dependency, resolved by type through the binding
 * context's directDI.
 */
package com.jalrirel.android.main.condition.footer

import org.kodein.di.bindings.NoArgBindingDI
import org.kodein.di.instance

internal object VehicleValueItemFactory : (NoArgBindingDI<Any>) -> VehicleValueItem {
	override fun invoke(context: NoArgBindingDI<Any>): VehicleValueItem {
		return VehicleValueItem(
				context.directDI.instance()
		)
	}
}
