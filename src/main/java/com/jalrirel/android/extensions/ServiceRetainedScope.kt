/*
 * Kodein scope keyed by a BaseService, where each service supplies the registry held by its
 * dependencyProvider, so scoped instances are stored per service.
 */
package com.jalrirel.android.extensions

import com.jalrirel.android.framework.controller.BaseService

import org.kodein.di.bindings.Scope
import org.kodein.di.bindings.ScopeRegistry

object ServiceRetainedScope : Scope<BaseService> {
    override fun getRegistry(context: BaseService): ScopeRegistry {
        return context.dependencyProvider.registry
    }
}
