/*
 * Describes one maintenance resource entry: its text, drawable, click action and premium flag.
 */
package com.jalrirel.android.mainactivity.maintenancepage.learnabout

import androidx.annotation.DrawableRes

data class MaintenanceItemResource(
    val title: String,
    val subtitle: String,
    @DrawableRes val id: Int,
    val action: () -> Unit,
    val isPremium: Boolean = false
)
