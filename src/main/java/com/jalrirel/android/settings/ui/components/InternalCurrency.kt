/*
 * Wraps a Currency so its text is the default-locale display name.
 */
package com.jalrirel.android.settings.ui.components

import java.util.Currency

data class InternalCurrency(val currency: Currency) {
    override fun toString(): String {
        return currency.displayName
    }
}
