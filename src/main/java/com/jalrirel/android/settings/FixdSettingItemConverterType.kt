/*
 * Kodein type token for FixdSettingItemConverter, read from the generic superclass.
 */
package com.jalrirel.android.settings

import org.kodein.type.TypeReference

@Suppress("ClassName")
class FixdSettingItemConverterType : TypeReference<FixdSettingItemConverter>()
