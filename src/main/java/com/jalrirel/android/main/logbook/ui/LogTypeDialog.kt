/*
 * Shows the given log types as a checklist dialog, labelling each entry with its localized name.
 */
package com.jalrirel.android.main.logbook.ui

import android.content.Context
import com.jalrirel.android.controllers.ChecklistDialog

class LogTypeDialog(
        title: String,
        context: Context,
        private val logTypes: List<LogTypeItem>
) : ChecklistDialog<LogTypeItem>(title, context) {

    override fun getObjects(): List<LogTypeItem> {
        return logTypes
    }

    override fun getStringFromObject(item: LogTypeItem): String {
        return item.localizedName
    }
}
