package com.jalrirel.android.diagnostic.issuedetails.issueinformation

import android.view.View

import org.kodein.di.DI

import org.kodein.di.DIAware
import org.kodein.di.DIContext
import org.kodein.di.DITrigger
import org.kodein.di.android.closestDI

// Resolves dependencies through the DI container reachable from the view's context
class ViewDiAware(val view: View) : DIAware {
	/**
	 * The container is read through the view's "context" property, so the view must exist before
	 * di is used.
	 */
	override val di: DI by view.closestDI()

	override val diContext: DIContext<*> get() = super.diContext
	override val diTrigger: DITrigger? get() = null
}
