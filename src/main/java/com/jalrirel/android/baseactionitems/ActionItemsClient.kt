/*
 * Suspending calls that count incomplete action items and run the selection flow for a user.
 */
package com.jalrirel.android.baseactionitems

import com.jalrirel.android.mainactivity.MainActivityInterface

interface ActionItemsClient {
    suspend fun incompleteItemsCount(): Int

    suspend fun runActionItemsSelectFlow(
        activityInterface: MainActivityInterface,
        userId: Int,
    )
}
