/*
 * Holds one resource tile's texts, drawable id and link string.
 */
package com.jalrirel.android.wiperspage.internal.compose

data class WiperWearItemResource(
    val title: String,
    val subtitle: String,
    val id: Int,
    val urlString: String
)
