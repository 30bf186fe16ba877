/*
 * Reads the current locale from the application context's configuration, fresh on every access.
 */
package com.jalrirel.android.utils

import android.content.Context
import android.content.res.Configuration
import android.os.Build
import java.util.Locale

class AndroidCurrentLocaleProvider(
        private val applicationContext: Context
) : CurrentLocaleProvider {
    private val configuration: Configuration
        get() = applicationContext.resources.configuration

    override val currentLocale: Locale
        get() = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            // API 24 and up take the first, highest-priority entry of the locale list; older
            // releases use the deprecated single field.
            configuration.locales[0]
        } else {
            @Suppress("DEPRECATION")
            configuration.locale
        }
}
