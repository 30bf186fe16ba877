package com.jalrirel.android.wearitems.selector

import org.kodein.di.android.ClosestKt
import android.view.View
import org.kodein.di.DI
import xf.e_2
import xf.f
import xf.n0_2
import xf.s0_2

/**
 * Lets a View act as the DI-aware receiver, with the container reached through the view's context.
 */
internal class ViewDiAware(private val view: View) : f {

    // DI container obtained lazily through the view
    private val diDelegate: Lazy<DI> = ClosestKt.v(view, "context").a(this, ViewDiAware::di)

    override val di: DI
        get() = diDelegate.value

    override val diContext: n0_2<*>
        get() = e_2.b

    /**
     * No trigger is supplied.
     */
    override val diTrigger: s0_2?
        get() = null
}
