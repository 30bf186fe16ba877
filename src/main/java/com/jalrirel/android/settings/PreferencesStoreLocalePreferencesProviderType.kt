/*
 * Kodein type token for PreferencesStoreLocalePreferencesProvider, so that concrete provider can
 * be bound or looked up by type.
 */
package com.jalrirel.android.settings

import com.jalrirel.android.settings.data.utils.PreferencesStoreLocalePreferencesProvider

import org.kodein.type.TypeReference

@Suppress("ClassName")
class PreferencesStoreLocalePreferencesProviderType : TypeReference<PreferencesStoreLocalePreferencesProvider>()
