package com.jalrirel.android

import org.kodein.di.bindings.Scope
import org.kodein.di.bindings.ScopeRegistry
import com.jalrirel.android.framework.controller.BaseService

/**
 * Allows for service scoped dependencies to automatically acquire the retained dependency provider from the service
 */

object ServiceRetainedScope : Scope<BaseService> {
    /**
     * Each service brings its own registry, so entries are not shared between services.
     */
    override fun getRegistry(context: BaseService): ScopeRegistry {
        return context.dependencyProvider.registry
    }
}
