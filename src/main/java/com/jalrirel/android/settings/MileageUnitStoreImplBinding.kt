package com.jalrirel.android.settings

import ag.p_2
import com.jalrirel.android.persistence.PersistenceService
import com.jalrirel.android.utils.MileageUnitStore
import kotlin.jvm.functions.Function1
import org.kodein.di.instance
import kotlin.jvm.internal.Lambda

public object MileageUnitStoreImplBinding : Lambda<MileageUnitStore.Impl>(1),
        Function1<p_2<*>, MileageUnitStore.Impl> {
    /**
     * This is backed by PersistenceService, like CurrencyStore.Impl. A missing PersistenceService
     * binding fails when this is resolved.
     */
    override fun invoke(singleton: p_2<*>): MileageUnitStore.Impl = MileageUnitStore.Impl(singleton
            .instance<PersistenceService>())
}
