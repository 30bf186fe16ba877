package com.jalrirel.android.diagnostic.issuedetails

import org.kodein.di.android.ClosestKt
import android.view.View

import org.kodein.di.DI

import org.kodein.di.DIAwareKt
import org.kodein.di.DIAware
import org.kodein.di.DIContext
import org.kodein.di.DITrigger

/**
 * Lets a View take part in DI lookups by delegation.
 */
class ViewDiAware(private val view: View): DIAware {

    override val diContext: DIContext<*> get() = DIAwareKt.b

    override val diTrigger: DITrigger? get() = null

    override val di: DI by ClosestKt.v(view, "context")
}
