/*
 * A suspending source of a single SnackbarItem, which the snackbar view model consumes.
 */
package com.jalrirel.android.snackbar

interface SnackbarItemProvider {
    suspend fun getSnackbarItem(): SnackbarItem
}
