package com.jalrirel.android.settings

import com.jalrirel.android.api.LanguageSupportInterceptor

import org.kodein.type.p_2

/**
 * Keeps the nested LocalePreferencesProvider type as its generic superclass argument.
 */
@Suppress("ClassName")
class LocalePreferencesProviderType : p_2<LanguageSupportInterceptor.LocalePreferencesProvider>()
