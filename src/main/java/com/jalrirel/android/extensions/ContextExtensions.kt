/*
 * Finds the AppCompatActivity behind a Context and reads or writes the app's locale. On Android 13
 * and later, the locale goes through the LocaleManager's per-app locale list. On older versions it
 * rewrites the resources configuration and the JVM default locale. It then recreates the hosting
 * activity, found through activityOrNull, so the activity reloads with the new locale.
 */
package com.jalrirel.android.extensions

import android.app.LocaleManager
import android.content.Context
import android.content.ContextWrapper
import android.content.res.Configuration
import android.os.Build
import android.os.LocaleList
import androidx.appcompat.app.AppCompatActivity
import java.util.Locale

/**
 * Unwraps ContextWrapper layers recursively; null when nothing in the chain is an AppCompatActivity.
 */
val Context.activityOrNull: AppCompatActivity?
    get() = when (this) {
        is AppCompatActivity -> this
        is ContextWrapper -> baseContext.activityOrNull
        else -> null
    }

/**
 * Reads the first per-app locale and falls back to Locale.getDefault() when that slot is null, for
 * example when no app locale has been set.
 */
var Context.locale: Locale get() = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
    (getSystemService(Context.LOCALE_SERVICE) as LocaleManager).applicationLocales[0] ?: Locale.getDefault()
} else {
    resources.configuration.toLocale()
}
    set(locale) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            (getSystemService(Context.LOCALE_SERVICE) as LocaleManager)
                .applicationLocales = LocaleList(locale)
        } else {
            // Builds a configuration with the new locale and applies it to the shared resources.
            Configuration(resources.configuration).apply {
                setLocale(locale)
                setLocales(LocaleList(locale))
            }.also {
                // Also sets the JVM default, so the Locale.getDefault() calls made later by this
                // process match the resources.
                Locale.setDefault(locale)
                @Suppress("DEPRECATION")
                resources.updateConfiguration(it, resources.displayMetrics)
            }

            // If no AppCompatActivity is found in the wrapper chain, nothing is recreated. Only
            // the configuration and the default locale change.
            activityOrNull?.recreate()
        }
    }

@Suppress("DEPRECATION")
private fun Configuration.toLocale(): Locale {
    return locales[0]
}
