/*
 * Passes this activity and the given menu to the options menu client.
 */
package com.jalrirel.android.main

import android.view.Menu

internal suspend fun MainActivity.showOptionsMenu(menu: Menu) {
    optionsMenuClient.onOptionsMenu(this, menu)
}
