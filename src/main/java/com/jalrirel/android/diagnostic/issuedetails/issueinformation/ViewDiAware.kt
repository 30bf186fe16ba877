package com.jalrirel.android.diagnostic.issuedetails.issueinformation

import org.kodein.di.android.ClosestKt
import android.view.View

import org.kodein.di.DI

import xf.e_2
import xf.f
import xf.n0_2
import xf.s0_2

// Resolves dependencies through the DI container reachable from the view's context
class ViewDiAware(val view: View) : f {
	/**
	 * The container is read through the view's "context" property, so the view must exist before
	 * di is used.
	 */
	override val di: DI by ClosestKt.v(view, "context").a(this, ViewDiAware::di)

	override val diContext: n0_2<*> get() = e_2.b
	override val diTrigger: s0_2? get() = null
}
