/*
 * Remembers in SharedPreferences whether the premium home page has ever been selected, with tag as
 * the preference key. hasVisitedBefore reads that flag, which defaults to false, and nothing here
 * sets it back to false.
 */
package com.jalrirel.android.main.mainpager

import android.content.Context
import android.content.Context.MODE_PRIVATE
import android.content.SharedPreferences
import com.jalrirel.android.mainactivity.MainActivityInterface

class SeenPremiumHomeStore(
    private val applicationContext: Context,
) : MainPagerFragment.MainPageSelectedListener {

    override val tag = "HAS_VISITED_PREMIUM_SELECT_KEY"

    override suspend fun onSelected(context: Context, mainPage: MainActivityInterface.MainPage) {
        if (mainPage == MainActivityInterface.MainPage.PREMIUM_HOME) {
            reportPremiumHomeSeen()
        }
    }

    fun hasVisitedBefore() = hasVisited

    /**
     * Looked up on every access rather than cached.
     */
    private val prefs: SharedPreferences get() = applicationContext.getSharedPreferences("FIXD", MODE_PRIVATE)

    private fun reportPremiumHomeSeen() {
        hasVisited = true
    }

    private var hasVisited: Boolean
        get() = prefs.getBoolean(tag, false)
        set(value) {
            // apply writes to disk asynchronously, but the in-memory preferences update at once,
            // so a read right after sees the new value.
            prefs.edit().putBoolean(tag, value).apply()
        }
}
