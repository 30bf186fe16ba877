package com.jalrirel.android.settings

import org.kodein.type.p_2

/**
 * FixdSettingItemConverter comes from this same package, so it needs no import.
 */
@Suppress("ClassName")
class FixdSettingItemConverterType : p_2<FixdSettingItemConverter>()
