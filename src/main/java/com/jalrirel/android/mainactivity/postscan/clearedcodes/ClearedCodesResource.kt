/*
 * Holds the icon, string ids and tap action for one extra-option tile.
 */
package com.jalrirel.android.mainactivity.postscan.clearedcodes

data class ClearedCodesResource(
    val icon: Int,
    val title: Int,
    val subtitle: Int,
    private val isPremium: Boolean,
    val onTap:() -> Unit
)
