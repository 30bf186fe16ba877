/*
 * Builds CurrencyStore.Impl for the DI container from the PersistenceService that the same
 * container already binds.
 */
package com.jalrirel.android.settings

import org.kodein.di.bindings.NoArgBindingDI
import com.jalrirel.android.persistence.PersistenceService
import com.jalrirel.android.store.CurrencyStore
import kotlin.jvm.functions.Function1
import org.kodein.di.instance
import kotlin.jvm.internal.Lambda

public object CurrencyStoreImplBinding : Lambda<CurrencyStore.Impl>(1),
        Function1<NoArgBindingDI<*>, CurrencyStore.Impl> {
    /**
     * The parameter name says nothing about scope. The binding that registers this object decides
     * how often it runs.
     */
    override fun invoke(singleton: NoArgBindingDI<*>): CurrencyStore.Impl = CurrencyStore.Impl(singleton
            .instance<PersistenceService>())
}
