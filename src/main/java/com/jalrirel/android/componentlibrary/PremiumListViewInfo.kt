/*
 * Premium list view state: a required status flag, with an optional title, button label, click
 * action and title color.
 */
package com.jalrirel.android.componentlibrary

import androidx.compose.ui.graphics.Color

data class PremiumListViewInfo(
    val status: Boolean,
    val title: String? = null,
    val buttonTitle: String? = null,
    val buttonOnClick: (() -> Unit)? = null,
    val titleColor: Color? = null
)
