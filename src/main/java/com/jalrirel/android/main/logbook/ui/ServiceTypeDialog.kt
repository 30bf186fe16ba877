/*
 * Presents the given service types in a ChecklistDialog, labeling each entry by its localized name
 * while the item itself keeps its English name.
 */
package com.jalrirel.android.main.logbook.ui

import android.content.Context

import com.jalrirel.android.controllers.ChecklistDialog

class ServiceTypeDialog(
    title: String,
    context: Context,
    private val serviceTypes: List<ServiceTypeItem>
) : ChecklistDialog<ServiceTypeItem>(title, context) {
    override fun getStringFromObject(item: ServiceTypeItem): String = item.localizedName

    override val objects: List<ServiceTypeItem>
        get() = serviceTypes
}
