/*
 * Shows a debug dialog for choosing how the app's VIN override is set: force a typed VIN, force
 * the vinless mode, or turn the override off. The typed text lives in saveable state. Outside
 * preview mode, that text is seeded from the store's current Force mode. Every button except
 * Cancel goes through one callback, which writes a VinOverrideMode to the debug store and then
 * closes the dialog. In preview mode that callback does nothing, so the dialog renders without a
 * DI container.
 */
package com.jalrirel.android.settings.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.res.stringResource
import com.jalrirel.android.componentlibrary.Dimensions
import com.jalrirel.android.componentlibrary.GenericTextField
import com.jalrirel.android.componentlibrary.ButtonStyle
import com.jalrirel.android.componentlibrary.PreviewMode
import com.jalrirel.android.componentlibrary.dialogs.DialogButton
import com.jalrirel.android.componentlibrary.dialogs.GenericDialog
import com.jalrirel.android.debugmode.debug.DebugModeConfigStore
import com.jalrirel.android.debugmode.debug.VinOverrideMode
import com.jalrirel.android.settings.R
import org.kodein.di.compose.localDI
import org.kodein.di.instance

@Composable
fun VinOverrideDialog(
    onBackPressed: () -> Unit,
) {
    // The text field starts empty and keeps its typed text across configuration changes.
    val vinState = rememberSaveable {
        mutableStateOf("")
    }

    // This val is declared without a value and assigned once in each branch below, so the buttons
    // always call a callback that matches the current mode.
    val setVinlessOverride: (VinOverrideMode) -> Unit

    // The preview branch skips localDI and the store entirely, and Cancel still calls
    // onBackPressed.
    if (PreviewMode.current) {
        setVinlessOverride = { }
    } else {
        val kodein = localDI()
        val debugModeConfigStore: DebugModeConfigStore by kodein.instance()
        // The store's config is collected as state, so this holds its latest value and recomposes
        // when it changes.
        val debugModeConfigFlow by debugModeConfigStore.configFlow.collectAsState()

        // Pre-fill the field with the currently forced VIN, if any
        LaunchedEffect(key1 = Unit) {
            // Keyed on Unit, the effect runs once when the dialog enters composition and reads
            // whatever the config holds at that moment.
            val overrideMode = debugModeConfigFlow.vinOverrideMode
            if (overrideMode is VinOverrideMode.Force) {
                val forcedVin = overrideMode.vin
                // A Force mode with a null VIN leaves the field empty.
                if (forcedVin != null) {
                    vinState.value = forcedVin
                }
            }
        }

        // The store is written before the dialog is dismissed.
        setVinlessOverride = {
            debugModeConfigStore.setVinOverrideMode(it)
            onBackPressed()
        }
    }

    GenericDialog(
        title = {
            Text(text = "VIN Override")
        },
        onDismissRequest = onBackPressed,
        text = {
            Column(
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                Text(text = "Override how the app reads VIN")
                Spacer(modifier = Modifier.height(Dimensions.STANDARD_PADDING))
                val focusManager = LocalFocusManager.current
                val focusRequester = remember { FocusRequester() }
                // Keyed on focusManager, the same lambda is reused across recompositions; pressing
                // Done only clears focus and sets nothing.
                val onTap: () -> Unit = remember(focusManager) {
                    { focusManager.clearFocus() }
                }

                GenericTextField(
                    text = vinState.value,
                    onValueChange = { vinState.value = it },
                    hint = "Enter Forced VIN",
                    onDone = onTap,
                    focusRequester = focusRequester,
                )
            }
        },
        dismissButton = { Column {
            DialogButton(
                text = "Disable Override",
                onClick = { setVinlessOverride(VinOverrideMode.Disabled) },
                style = ButtonStyle.Destructive
            )

            DialogButton(
                text = stringResource(R.string.cancel),
                onClick = onBackPressed,
                style = ButtonStyle.Neutral,
            )
        } },
        confirmButton = { Column {
            // Blank input is ignored and the dialog stays open; otherwise the text is trimmed, so
            // "  ABC  " is stored as "ABC".
            DialogButton(
                text = "Set Forced VIN",
                style = ButtonStyle.Confirmation,
                onClick = {
                    if (vinState.value.isNotBlank()) {
                        setVinlessOverride(
                            VinOverrideMode.Force(vinState.value.trim())
                        )
                    }
                },
            )

            // This button writes ForceDisabled, a different mode from the Disabled sent by Disable
            // Override, and it ignores the text field.
            DialogButton(
                text = "Set Vinless",
                style = ButtonStyle.Confirmation,
                onClick = { setVinlessOverride(VinOverrideMode.ForceDisabled) },
            )
        } }
    )
}
