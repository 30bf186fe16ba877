/*
 * Builds the FixdConditionFooterViewModel from an activity binding context. It passes in two
 * tagged footer item lists and one untagged dependency.
 */
package com.jalrirel.android.main.condition.footer

import com.jalrirel.android.extensions.ActivityBindingContext

import org.kodein.di.instance

internal object FixdConditionFooterViewModelFactory : (ActivityBindingContext) -> FixdConditionFooterViewModel {
	override fun invoke(context: ActivityBindingContext): FixdConditionFooterViewModel {
		// The tags pick between two List<ConditionFooterItem> bindings: "Premium Supported" goes
		// first and "Premium Not Supported" second, so swapping them swaps the lists.
		return FixdConditionFooterViewModel(
				context.directDI.instance<List<ConditionFooterItem>>(tag = "Premium Supported"),
				context.directDI.instance<List<ConditionFooterItem>>(tag = "Premium Not Supported"),
                context.directDI.instance()
		)
	}
}
