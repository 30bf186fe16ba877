/*
 * Collects one tire's tread depth and hands it to the caller in inches when Save is pressed. The
 * depth comes either from a slider running from 0 to 10/32 inch or from millimetres typed into a
 * text field. The slider value, the entry mode and the typed text are state remembered in the
 * composition. Once manual entry is chosen the slider is hidden, and nothing on this page sets the
 * mode back.
 */
package com.jalrirel.android.tirespage.internal

import androidx.activity.compose.LocalOnBackPressedDispatcherOwner
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Slider
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.jalrirel.android.componentlibrary.ButtonStyle
import com.jalrirel.android.componentlibrary.GenericButton
import com.jalrirel.android.componentlibrary.GenericScaffold
import com.jalrirel.android.componentlibrary.GenericTextField
import com.jalrirel.android.componentlibrary.GenericTopBar
import com.jalrirel.android.tirespage.R
import com.jalrirel.android.wearitems.models.TireTread

/** A new tire's tread, in inches: the top of the penny's scale. */
private const val NEW_TREAD_INCHES = 10f / 32f
/**
 * Converts typed millimetres to inches: 7.9 mm / 25.4 ≈ 0.311 inch, just under 10/32 (0.3125).
 */
private const val MILLIMETERS_PER_INCH = 25.4

/**
 * The penny test for one tire: the user sets how deep the tread reaches on a penny (or types the
 * depth in millimetres) and saves it; [onContinue] gets the depth in inches.
 */
@Composable
internal fun PennyTestPage(
    position: TireTread.Position,
    reportedValue: Float?,
    onContinue: (Double) -> Unit,
) {
    val backDispatcher = LocalOnBackPressedDispatcherOwner.current?.onBackPressedDispatcher
    // Starts at the reported depth when there is one, else at 10/32 inch. Since remember has no
    // key, a different reportedValue after the first composition is ignored.
    var inches by remember { mutableStateOf(reportedValue ?: NEW_TREAD_INCHES) }
    var manualEntry by remember { mutableStateOf(false) }
    var millimeters by remember { mutableStateOf("") }

    GenericScaffold(topBar = {
        GenericTopBar(title = stringResource(R.string.penny_test_page_title), onBackPressed = { backDispatcher?.onBackPressed() })
    }) {
        Column(Modifier.padding(16.dp), horizontalAlignment = Alignment.CenterHorizontally) {
            Text(position.toTireName())
            Image(painterResource(R.drawable.us_penny), contentDescription = null, modifier = Modifier.size(160.dp))
            if (manualEntry) {
                GenericTextField(text = millimeters, hint = stringResource(R.string.tread_depth_mm), onValueChange = { millimeters = it })
            } else {
                // Shows the slider value in rounded 32nds, so 0.15625 inch shows as 5/32.
                Text("${Math.round(inches * 32)}/32\"")
                // Nine steps divide 0..10/32 into ten intervals, so each stop is exactly 1/32
                // inch.
                Slider(value = inches, onValueChange = { inches = it }, valueRange = 0f..NEW_TREAD_INCHES, steps = 9)
                GenericButton(text = stringResource(R.string.manual_entry), onClick = { manualEntry = true }, style = ButtonStyle.Neutral)
            }
            GenericButton(text = stringResource(R.string.save), style = ButtonStyle.Confirmation, onClick = {
                val typed = millimeters.toDoubleOrNull()
                when {
                    !manualEntry -> onContinue(inches.toDouble())
                    typed != null -> onContinue(typed / MILLIMETERS_PER_INCH)
                }
            })
        }
    }
}
