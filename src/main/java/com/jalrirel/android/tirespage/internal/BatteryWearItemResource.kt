/*
 * Immutable value holding one battery wear item's title, subtitle, id and URL.
 */
package com.jalrirel.android.tirespage.internal

internal data class BatteryWearItemResource(
    val title: String,
    val subtitle: String,
    val id: Int,
    val urlString: String
)
