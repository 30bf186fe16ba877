/*
 * Shows a checklist dialog over exactly the log types passed to the constructor, labelling each
 * item with its localized name.
 */
package com.jalrirel.android.logbook

import android.content.Context
import com.jalrirel.android.controllers.ChecklistDialog

class LogTypeDialog(title: String, context: Context, private val logTypes: List<LogTypeItem>) :
    ChecklistDialog<LogTypeItem>(title, context) {
    override fun getStringFromObject(item: LogTypeItem): String {
        return item.localizedName
    }

    override fun getObjects(): List<LogTypeItem> {
        return logTypes
    }
}
