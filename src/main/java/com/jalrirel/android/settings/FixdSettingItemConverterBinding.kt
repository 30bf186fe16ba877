package com.jalrirel.android.settings

import ag.p_2
import kotlin.jvm.functions.Function1
import yc.m_2

public object FixdSettingItemConverterBinding : m_2<FixdSettingItemConverter>(1),
        Function1<p_2<*>, FixdSettingItemConverter> {
    /**
     * No dependencies, so the scope argument goes unused.
     */
    override fun invoke(singleton: p_2<*>): FixdSettingItemConverter = FixdSettingItemConverter()
}
