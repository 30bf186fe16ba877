/*
 * Creates a RecallAlertsItem within an Activity binding context, building its Styler first from
 * two dependencies resolved from the container.
 */
package com.jalrirel.android.main.condition.footer

import android.app.Activity

import com.jalrirel.android.main.condition.footer.items.RecallAlertsItem

import org.kodein.di.bindings.NoArgBindingDI
import org.kodein.di.instance

internal object RecallAlertsItemFactory : (NoArgBindingDI<Activity>) -> RecallAlertsItem {
	override fun invoke(context: NoArgBindingDI<Activity>): RecallAlertsItem {
		val styler = RecallAlertsItem.Styler(
			context.directDI.instance(),
			context.directDI.instance()
		)
		// A further dependency, inferred from the constructor's parameter type, is passed ahead of
		// the styler.
		return RecallAlertsItem(
				context.directDI.instance(),
				styler
        )
	}
}
