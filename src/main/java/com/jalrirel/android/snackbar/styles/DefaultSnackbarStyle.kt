/*
 * Shared snackbar style with white message text, the app's primary color for the action, and
 * LENGTH_INDEFINITE so the snackbar stays until dismissed.
 */
package com.jalrirel.android.snackbar.styles

import com.jalrirel.android.snackbar.SnackbarItem
import com.jalrirel.two.R
import com.google.android.material.snackbar.Snackbar

object DefaultSnackbarStyle : SnackbarItem.SnackbarStyle {
    override val mainTextColorRes = R.color.white
    override val actionTextColorRes = R.color.app_primary_color
    override val showLength: Int = Snackbar.LENGTH_INDEFINITE
}
