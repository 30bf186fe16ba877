/*
 * Abstract Application base that joins Kodein dependency injection, keeping the default DI context
 * and supplying no trigger.
 */
package com.jalrirel.android

import android.app.Application

import org.kodein.di.DIAware
import org.kodein.di.DIContext
import org.kodein.di.DITrigger

abstract class BaseApplication : Application(), DIAware {

    override val diContext: DIContext<*>
        get() = super.diContext
    override val diTrigger: DITrigger?
        get() = null
}
