/*
 * Shows the single text field of the save-favorite-gauges dialog. It reads and writes the name and
 * error states that the caller owns, so the submit action sees the same values.
 */
package com.jalrirel.android.livedata.internal.pages

import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.res.stringResource
import com.jalrirel.android.componentlibrary.GenericTextField
import com.jalrirel.android.componentlibrary.surfaceOnDialogColor
import com.jalrirel.android.livedata.R

/**
 * Composable content of the dialog displayed in [LiveDataPage]
 * to save a set of favorite gauges
 *
 */
internal class AddFavoriteGaugeSetDialogContent(
    private val focusRequester: FocusRequester,
    private val dashboardName: MutableState<String>,
    private val nameError: MutableState<String>
) : @Composable() () -> Unit {

    @Composable
    override fun invoke() {
        // Each edit stores the new name and clears the error to an empty string. A message set by
        // a rejected submit therefore disappears as soon as the user changes the name.
        GenericTextField(
            value = dashboardName.value,
            label = stringResource(R.string.name_this_dashboard),
            onValueChange = {
                dashboardName.value = it
                nameError.value = ""
            },
            error = nameError.value,
            focusRequester = focusRequester,
            backgroundColor = surfaceOnDialogColor
        )
    }

}
