/*
 * Lets a plain View act as a Kodein DIAware by finding the closest DI container through
 * view.closestDI(), resolved lazily when di is first read. It keeps the default diContext, and
 * with a null diTrigger, injected values are retrieved on first access.
 */
package com.jalrirel.android.wearitems.selector

import android.view.View
import org.kodein.di.DI
import org.kodein.di.DIAware
import org.kodein.di.DIContext
import org.kodein.di.DITrigger
import org.kodein.di.android.closestDI

internal class ViewDiAware(private val view: View) : DIAware {

    // DI container obtained lazily through the view
    private val diDelegate: Lazy<DI> = view.closestDI().provideDelegate(this, ViewDiAware::di)

    override val di: DI
        get() = diDelegate.value

    override val diContext: DIContext<*>
        get() = super.diContext

    override val diTrigger: DITrigger?
        get() = null
}
