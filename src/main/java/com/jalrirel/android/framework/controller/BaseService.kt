/*
 * Ties a service's subscriptions and scoped dependencies to its lifetime. Disposables registered
 * through disposeOnDestroy go to a ProcessTracker, and onDestroy stops that tracker and clears the
 * provider's scope registry before the platform teardown. Lookups made through the provider use
 * the service itself as their DI context.
 */
package com.jalrirel.android.framework.controller

import android.app.Service
import com.jalrirel.android.framework.ProcessTracker
import org.kodein.di.DIAware
import org.kodein.di.DIContext
import org.kodein.type.erased
import org.kodein.di.android.closestDI
import org.kodein.di.bindings.StandardScopeRegistry
import io.reactivex.disposables.Disposable

abstract class BaseService : Service(), BaseController {

    override val dependencyProvider = ServiceDependencyProvider()

    private val processTracker = ProcessTracker()

    fun Disposable.disposeOnDestroy() {
        processTracker.addDisposable(this)
    }

    override fun onDestroy() {
        processTracker.stop()
        dependencyProvider.registry.clear()
        super.onDestroy()
    }

    inner class ServiceDependencyProvider : DIAware {
        val registry = StandardScopeRegistry()
        override val di by closestDI(this@BaseService)
        // lookups run for this service, so bindings scoped to it (ServiceRetainedScope) resolve
        override val diContext: DIContext<*> = DIContext(erased<BaseService>(), this@BaseService)
    }
}
