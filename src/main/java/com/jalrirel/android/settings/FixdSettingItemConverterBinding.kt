/*
 * Hands the DI container a new FixdSettingItemConverter, which needs no dependencies.
 */
package com.jalrirel.android.settings

import org.kodein.di.bindings.NoArgBindingDI
import kotlin.jvm.functions.Function1
import kotlin.jvm.internal.Lambda

public object FixdSettingItemConverterBinding : Lambda<FixdSettingItemConverter>(1),
        Function1<NoArgBindingDI<*>, FixdSettingItemConverter> {
    /**
     * The context argument is unused because the converter's constructor takes nothing.
     */
    override fun invoke(singleton: NoArgBindingDI<*>): FixdSettingItemConverter = FixdSettingItemConverter()
}
