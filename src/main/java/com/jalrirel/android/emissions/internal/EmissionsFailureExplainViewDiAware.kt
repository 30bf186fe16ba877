/*
 * Lets a view pull Kodein bindings by using the DI container closest to it, with an unrestricted
 * context and no trigger.
 */
package com.jalrirel.android.emissions.internal

import android.view.View
import org.kodein.di.DI
import org.kodein.di.DIAware
import org.kodein.di.DIContext
import org.kodein.di.DITrigger
import org.kodein.di.android.closestDI

internal class EmissionsFailureExplainViewDiAware(val view: View) : DIAware {
    override val di: DI by view.closestDI()
    override val diContext: DIContext<*> get() = DIContext.Any
    override val diTrigger: DITrigger? = null
}
