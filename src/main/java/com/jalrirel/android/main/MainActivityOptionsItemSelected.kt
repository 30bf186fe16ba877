/*
 * Forwards a selected menu item, together with the activity, to the options menu client.
 */
package com.jalrirel.android.main

import android.view.MenuItem

internal suspend fun MainActivity.optionsItemSelected(item: MenuItem) {
    optionsMenuClient.itemSelected(this, item)
}
