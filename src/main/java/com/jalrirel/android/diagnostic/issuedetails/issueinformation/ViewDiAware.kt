package com.jalrirel.android.diagnostic.issuedetails.issueinformation

import org.kodein.di.android.ClosestKt
import android.view.View

import org.kodein.di.DI

import org.kodein.di.DIAwareKt
import org.kodein.di.DIAware
import org.kodein.di.DIContext
import org.kodein.di.DITrigger

// Resolves dependencies through the DI container reachable from the view's context
class ViewDiAware(val view: View) : DIAware {
	/**
	 * The container is read through the view's "context" property, so the view must exist before
	 * di is used.
	 */
	override val di: DI by ClosestKt.v(view, "context").a(this, ViewDiAware::di)

	override val diContext: DIContext<*> get() = DIAwareKt.b
	override val diTrigger: DITrigger? get() = null
}
