/*
 * Starts a system web search for a query string. If no installed app handles ACTION_WEB_SEARCH,
 * the call quietly does nothing and the caller sees no exception.
 */
package com.jalrirel.android.recallsdefault.internal

import android.app.SearchManager
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent

internal object WebSearch {

    /**
     * Only ActivityNotFoundException is caught; any other exception from function still reaches
     * the caller.
     */
    private fun activityNotFoundSafe(function: () -> Unit) {
        try {
            function()
        } catch (e: ActivityNotFoundException) {
            // No app can handle a web search; nothing to do.
        }
    }

    fun startSearch(context: Context, queryString: String) {
        activityNotFoundSafe {
            context.startActivity(
                Intent(Intent.ACTION_WEB_SEARCH).apply {
                    // SearchManager.QUERY carries the search text that the handling app reads.
                    putExtra(SearchManager.QUERY, queryString)
                }
            )
        }
    }
}
