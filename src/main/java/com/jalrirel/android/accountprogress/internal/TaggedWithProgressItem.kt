/*
 * Lets an object report the progress item it serves and match against one.
 */
package com.jalrirel.android.accountprogress.internal

import com.jalrirel.android.accountprogress.ProgressItem

interface TaggedWithProgressItem {
    val progressItem: ProgressItem

    fun isTaggedWith(item: ProgressItem) = progressItem == item
}
