/*
 * Carries one resource tile's title, subtitle, drawable id and link.
 */
package com.jalrirel.android.oilpage.internal.components

data class OilWearItemResource(
    val title: String,
    val subtitle: String,
    val id: Int,
    val urlString: String
)
