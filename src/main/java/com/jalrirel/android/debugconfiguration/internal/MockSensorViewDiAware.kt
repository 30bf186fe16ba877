package com.jalrirel.android.debugconfiguration.internal

import android.view.View
import org.kodein.di.DITrigger
import org.kodein.di.DI
import org.kodein.di.DIAware
import org.kodein.di.DIContext
import org.kodein.di.android.closestDI

// DI access bound to the closest DI container of the view's context.
class MockSensorViewDiAware(view: View) : DIAware {
    /**
     * view.context is captured at construction, inside MockSensorView's constructor.
     */
    override val di: DI by closestDI(view.context)

    override val diContext: DIContext<*>
        get() = super.diContext

    override val diTrigger: DITrigger?
        get() = null
}
