/*
 * Supplies the locale the app should treat as current.
 */
package com.jalrirel.android.utils

import java.util.Locale

interface CurrentLocaleProvider {
    val currentLocale: Locale
}
