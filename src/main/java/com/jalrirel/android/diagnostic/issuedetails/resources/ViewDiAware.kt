package com.jalrirel.android.diagnostic.issuedetails.resources

import android.view.View
import org.kodein.di.AnyDIContext
import org.kodein.di.DI
import org.kodein.di.DIAware
import org.kodein.di.DIContext
import org.kodein.di.DITrigger
import org.kodein.di.android.closestDI

// Resolves the DI container from the closest context of the given view.
internal class ViewDiAware(private val view: View) : DIAware {
    /**
     * Nearest DI container found from the view's context, resolved on first access.
     */
    override val di: DI by closestDI(view.context)

    override val diContext: DIContext<*>
        get() = AnyDIContext
    /**
     * No trigger: bindings resolve lazily.
     */
    override val diTrigger: DITrigger?
        get() = null
}
