package com.jalrirel.android.debugconfiguration.internal

import android.view.View
import org.kodein.di.DITrigger
import org.kodein.di.DI
import org.kodein.di.DIAware
import org.kodein.di.DIAwareKt
import org.kodein.di.DIContext
import org.kodein.di.android.ClosestKt

// DI access bound to the closest DI container of the view's context.
class AbTestsViewDiAware(view: View) : DIAware {
    /**
     * view.context is captured when this object is built, inside the view's constructor.
     */
    override val di: DI by ClosestKt.l(view.context).a(this)

    override val diContext: DIContext
        get() = DIAwareKt.a

    override val diTrigger: DITrigger?
        get() = null
}
