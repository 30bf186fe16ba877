/*
 * Kodein type token for the nested LanguageSupportInterceptor.LocalePreferencesProvider type,
 * usable as a binding key.
 */
package com.jalrirel.android.settings

import com.jalrirel.android.api.LanguageSupportInterceptor

import org.kodein.type.TypeReference

@Suppress("ClassName")
class LocalePreferencesProviderType : TypeReference<LanguageSupportInterceptor.LocalePreferencesProvider>()
