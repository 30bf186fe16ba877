/*
 * Builds an AccountProgressItem from an account progress update service and a styler, both
 * resolved by type from the injection container when this no-argument provider runs.
 */
package com.jalrirel.android.main.condition.footer

import com.jalrirel.android.accountprogress.AccountProgressUpdateService

import org.kodein.di.bindings.NoArgBindingDI
import org.kodein.di.instance

internal object AccountProgressItemFactory : (NoArgBindingDI<Any>) -> AccountProgressItem {
	override fun invoke(context: NoArgBindingDI<Any>): AccountProgressItem {
		// The service is resolved before the styler
		val service: AccountProgressUpdateService = context.directDI.instance()
		val styler: AccountProgressItem.AccountProgressStyler = context.directDI.instance()
		// The constructor takes the styler first and the service second, the reverse of the order
		// they are resolved in above.
		return AccountProgressItem(
				styler,
				service
		)
	}
}
