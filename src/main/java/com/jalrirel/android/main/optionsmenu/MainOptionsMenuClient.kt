package com.jalrirel.android.main.optionsmenu

import android.view.Menu
import android.view.MenuItem

import com.jalrirel.android.main.MainActivity

/**
 * Client of the main options menu: it can add items to the menu and react to their selection.
 */
interface MainOptionsMenuClient {

    /** Lets the client modify the passed menu before it is displayed. */
    suspend fun onOptionsMenu(activity: MainActivity, menu: Menu)

    /** Called when an item of the main options menu is selected. */
    suspend fun itemSelected(activity: MainActivity, item: MenuItem)
}
