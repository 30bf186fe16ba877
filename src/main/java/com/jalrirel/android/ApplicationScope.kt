/*
 * Kodein scope that returns the same single registry for every context, so scoped instances are
 * shared across the whole process.
 */
package com.jalrirel.android

import org.kodein.di.bindings.StandardScopeRegistry
import org.kodein.di.bindings.Scope
import org.kodein.di.bindings.ScopeRegistry

object ApplicationScope : Scope<Any> {
    private val registry = StandardScopeRegistry()

    override fun getRegistry(context: Any): ScopeRegistry {
        return registry
    }
}
