/*
 * Opens a web search for the given query through an ACTION_WEB_SEARCH intent, and does nothing
 * when no installed activity can handle that intent.
 */
package com.jalrirel.android.recalls.internal

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent

object WebSearch {

    private fun activityNotFoundSafe(action: () -> Unit) {
        try {
            action()
        } catch (activityNotFoundException: ActivityNotFoundException) {
            // No web browser
        }
    }

    fun startSearch(context: Context, queryString: String) {
        activityNotFoundSafe {
            context.startActivity(Intent(Intent.ACTION_WEB_SEARCH).apply {
                // The "query" extra is the key that web search handlers read the search text from.
                putExtra("query", queryString)
            })
        }
    }
}
