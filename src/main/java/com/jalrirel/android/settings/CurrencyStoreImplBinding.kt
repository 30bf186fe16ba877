package com.jalrirel.android.settings

import ag.p_2
import com.jalrirel.android.persistence.PersistenceService
import com.jalrirel.android.store.CurrencyStore
import kotlin.jvm.functions.Function1
import org.kodein.di.instance
import kotlin.jvm.internal.Lambda

public object CurrencyStoreImplBinding : Lambda<CurrencyStore.Impl>(1),
        Function1<p_2<*>, CurrencyStore.Impl> {
    /**
     * Wraps the PersistenceService resolved from the container. Resolution throws if no
     * PersistenceService is bound.
     */
    override fun invoke(singleton: p_2<*>): CurrencyStore.Impl = CurrencyStore.Impl(singleton
            .instance<PersistenceService>())
}
