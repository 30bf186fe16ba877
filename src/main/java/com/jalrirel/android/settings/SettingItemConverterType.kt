package com.jalrirel.android.settings

import com.jalrirel.android.settings.data.action.SettingItemConverter

import org.kodein.type.p_2

/**
 * Keeps the SettingItemConverter type, distinct from FixdSettingItemConverter, as the generic
 * argument.
 */
@Suppress("ClassName")
class SettingItemConverterType : p_2<SettingItemConverter>()
