/*
 * A view model whose events each carry the SnackbarItem to display.
 */
package com.jalrirel.android.snackbar

import com.jalrirel.android.framework.viewmodel.Eventful

interface SnackbarItemViewModel : Eventful<SnackbarItemViewModel.SnackbarEvent> {

    data class SnackbarEvent(val snackbarItem: SnackbarItem)
}
