/*
 * A checklist dialog over the caller's service types that labels each entry by its localizedName
 * and reuses ChecklistDialog for everything else.
 */
package com.jalrirel.android.logbook

import android.content.Context
import com.jalrirel.android.controllers.ChecklistDialog

class ServiceTypeDialog(title: String, context: Context, private val serviceTypes: List<ServiceTypeItem>): ChecklistDialog<ServiceTypeItem>(title, context) {

    override fun getStringFromObject(item: ServiceTypeItem): String = item.localizedName
    override fun getObjects(): List<ServiceTypeItem> = serviceTypes

}
