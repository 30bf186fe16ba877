package com.jalrirel.android.diagnostic.issuedetails

import org.kodein.di.android.ClosestKt
import android.view.View

import org.kodein.di.DI

import xf.e_2
import xf.f
import xf.n0_2
import xf.s0_2

/**
 * Lets a View take part in DI lookups by delegation.
 */
class ViewDiAware(private val view: View): f {

    override val diContext: n0_2<*> get() = e_2.b

    override val diTrigger: s0_2? get() = null

    override val di: DI by ClosestKt.v(view, "context")
}
