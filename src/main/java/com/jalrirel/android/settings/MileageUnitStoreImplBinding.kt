/*
 * Builds MileageUnitStore.Impl for the DI container from its PersistenceService, in the same shape
 * as the currency store binding.
 */
package com.jalrirel.android.settings

import org.kodein.di.bindings.NoArgBindingDI
import com.jalrirel.android.persistence.PersistenceService
import com.jalrirel.android.utils.MileageUnitStore
import kotlin.jvm.functions.Function1
import org.kodein.di.instance
import kotlin.jvm.internal.Lambda

public object MileageUnitStoreImplBinding : Lambda<MileageUnitStore.Impl>(1),
        Function1<NoArgBindingDI<*>, MileageUnitStore.Impl> {
    /**
     * PersistenceService must already be bound in the container, because it is fetched by type
     * when this runs.
     */
    override fun invoke(singleton: NoArgBindingDI<*>): MileageUnitStore.Impl = MileageUnitStore.Impl(singleton
            .instance<PersistenceService>())
}
