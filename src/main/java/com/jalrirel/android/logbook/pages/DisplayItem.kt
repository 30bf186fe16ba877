/*
 * A list row is either a wrapped LogbookItem or a date header holding already formatted text.
 */
package com.jalrirel.android.logbook.pages

import com.jalrirel.android.logbookapi.models.LogbookItem

sealed class DisplayItem(){
    data class LogbookDisplayItem(
        val logbookItem: LogbookItem
    ): DisplayItem()
    data class DateHeader(val formattedDate: String): DisplayItem()
}
