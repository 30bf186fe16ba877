/*
 * Renders the VIN input row of a vehicle entry card: an editable or locked text field, a scanner
 * button when editing is allowed, and a locked-VIN notice otherwise. The class only stores values
 * and callbacks. Its invoke extension on ColumnScope must run inside a Column. It keeps no state
 * of its own and instead reads and writes the caller's MutableState objects. Edits flow out
 * through enteredVinState and vinError, submission goes through onSubmitVin, and the scanner
 * button hands control to goToVinScanner.
 */
package com.jalrirel.android.vehicleui.vinentry

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.background
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.res.vectorResource
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.jalrirel.android.componentlibrary.Dimensions
import com.jalrirel.android.componentlibrary.GenericTextField
import com.jalrirel.android.componentlibrary.genericTextFieldColors
import com.jalrirel.android.extensions.nullIfBlank
import com.jalrirel.android.obdii.VinValidator
import com.jalrirel.android.obdii.models.Vin
import com.jalrirel.android.vehicleui.R
import kotlin.text.Regex

/**
 * The VIN that is shown (enteredVin) is a plain snapshot, separate from the state that edits write
 * to (enteredVinState). The field therefore shows new text only once the caller rebuilds this
 * object from the updated state.
 */
class VinEntryCardContent(
    private val isEditVinEnabled: Boolean,
    private val enteredVin: String,
    private val enteredVinState: MutableState<String>,
    private val alphaNumericRegex: Regex,
    private val vinLocallyInvalidEvent: suspend (String) -> Unit,
    private val localFocusManager: FocusManager,
    private val submitVin: (String) -> Unit,
    private val focusRequester: FocusRequester,
    private val goToVinScanner: () -> Unit,
    private val vinError: MutableState<String>
) {
    @Composable
    operator fun ColumnScope.invoke() {
        Row(
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            val colors = MaterialTheme.colorScheme
            // Each keystroke first empties vinError, so a stale message goes away as soon as the
            // user types. The text then passes through VinValidator.sanitizeVin, and every match
            // of alphaNumericRegex is deleted before the result is stored. Submitting passes the
            // enteredVin snapshot, not enteredVinState, to onSubmitVin along with vinError.
            // weight(1f) lets the field fill whatever width the row has left beside the button.
            GenericTextField(
                value = enteredVin,
                onValueChange = { vin ->
                    vinError.value = ""
                    enteredVinState.value = alphaNumericRegex.replace(VinValidator.sanitizeVin(Vin(vin)).value, "")
                },
                label = stringResource(R.string.enter_your_vin),
                isError = vinError.value.nullIfBlank()?.toString(),
                imeAction = ImeAction.Default,
                onClick = { onSubmitVin(enteredVin, vinLocallyInvalidEvent, localFocusManager, submitVin, vinError) },
                focusRequester = focusRequester,
                disabledTextColor = genericTextFieldColors(false, colors.surfaceContainer),
                isEnabled = isEditVinEnabled,
                modifier = Modifier
                    .padding(Dimensions.SMALL_PADDING)
                    .weight(1f)
            )
            // The scanner button appears only when the VIN may be edited, so a locked VIN cannot
            // be replaced by scanning either.
            if (isEditVinEnabled) {
                Spacer(modifier = Modifier.height(Dimensions.STANDARD_PADDING))
                IconButton(
                    onClick = goToVinScanner,
                    modifier = Modifier
                        .size(40.dp)
                        .background(
                            color = colors.background,
                            shape = RoundedCornerShape(10.dp)
                        )
                ) {
                    Icon(
                        imageVector = ImageVector.vectorResource(R.drawable.ic_vins_scanner),
                        contentDescription = stringResource(R.string.clear_button_content_description),
                        modifier = Modifier.size(24.dp)
                    )
                }
                Spacer(modifier = Modifier.height(Dimensions.LARGE_PADDING))
            }
        }

        // A locked VIN gets a centered notice instead, placed below the row in the surrounding
        // Column.
        if (!isEditVinEnabled) {
            Text(
                text = stringResource(R.string.the_above_vin_was_scanned_from_your_vehicle_and_cannot_be_changed),
                fontSize = 18.sp,
                textAlign = TextAlign.Center,
                modifier = Modifier
                    .padding(horizontal = Dimensions.LARGE_PADDING),
            )
            Spacer(modifier = Modifier.height(Dimensions.LARGE_PADDING))
        }
    }
}
