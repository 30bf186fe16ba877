/*
 * Lets a view resolve dependencies from the closest DI container found through the view, using the
 * default context and no trigger.
 */
package com.jalrirel.android.diagnostic.issuedetails

import android.view.View

import org.kodein.di.DI

import org.kodein.di.DIAware
import org.kodein.di.DIContext
import org.kodein.di.DITrigger
import org.kodein.di.android.closestDI

class ViewDiAware(private val view: View): DIAware {

    override val diContext: DIContext<*> get() = super.diContext

    override val diTrigger: DITrigger? get() = null

    override val di: DI by view.closestDI()
}
