/*
 * Turns a settings entry into its view, returning null where an implementation offers none.
 */
package com.jalrirel.android.settings.data.action

import android.content.Context
import android.view.View

interface SettingItemConverter {
    fun convert(context: Context, action: SettingItemAction): View?
}
