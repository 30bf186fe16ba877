/*
 * Kodein type token for SettingItemConverter, read from the generic superclass argument.
 */
package com.jalrirel.android.settings

import com.jalrirel.android.settings.data.action.SettingItemConverter

import org.kodein.type.TypeReference

@Suppress("ClassName")
class SettingItemConverterType : TypeReference<SettingItemConverter>()
