package com.jalrirel.android.settings

import ag.p_2
import kotlin.jvm.functions.Function1
import kotlin.jvm.internal.Lambda

public object FixdSettingItemConverterBinding : Lambda<FixdSettingItemConverter>(1),
        Function1<p_2<*>, FixdSettingItemConverter> {
    /**
     * No dependencies, so the scope argument goes unused.
     */
    override fun invoke(singleton: p_2<*>): FixdSettingItemConverter = FixdSettingItemConverter()
}
