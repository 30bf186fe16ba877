/*
 * Describes one snackbar: its message and button resources, its colours and display length, and
 * what happens when the button is pressed or the snackbar is swiped.
 */
package com.jalrirel.android.snackbar

import android.content.Context
import com.jalrirel.android.framework.controller.BaseActivity

interface SnackbarItem {

    interface SnackbarStyle {
        val mainTextColorRes: Int
        val actionTextColorRes: Int
        val showLength: Int
    }

    val engagementName: String

    val messageRes: Int

    val buttonTextRes: Int
    val style: SnackbarStyle

    suspend fun onAction(activity: BaseActivity)

    /**
     * The default does nothing, so an item only overrides it when a swipe needs handling.
     */
    fun onSnackbarItemSwipedAway(context: Context) {}
}
