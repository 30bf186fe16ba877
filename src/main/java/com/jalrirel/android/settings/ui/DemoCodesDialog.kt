/*
 * Shows a dialog for setting the demo-mode codes override in DebugModeConfigStore. Two text fields
 * collect comma-separated stored and pending codes. The buttons either parse both fields and set a
 * codes override, set a no-codes override, or disable the override, and each then calls
 * onBackPressed to close the dialog. In preview mode the three actions do nothing, so no DI lookup
 * happens. extractCodes normalises the typed text and keeps only well-formed codes.
 */
package com.jalrirel.android.settings.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusDirection
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.res.stringResource
import androidx.compose.material3.Text
import com.jalrirel.android.componentlibrary.ButtonStyle
import com.jalrirel.android.componentlibrary.Dimensions
import com.jalrirel.android.componentlibrary.GenericTextField
import com.jalrirel.android.componentlibrary.surfaceOnDialogColor
import com.jalrirel.android.componentlibrary.dialogs.DialogButton
import com.jalrirel.android.componentlibrary.dialogs.GenericDialog
import com.jalrirel.android.componentlibrary.previewMode
import com.jalrirel.android.debugmode.debug.DebugModeConfigStore
import com.jalrirel.android.debugmode.debug.DemoMode
import com.jalrirel.android.settings.R
import kotlinx.coroutines.delay
import org.kodein.di.compose.localDI
import org.kodein.di.instance
import java.util.Locale

@Composable
fun DemoCodesDialog(onBackPressed: () -> Unit) {
    // rememberSaveable keeps the typed text across configuration changes as well as
    // recompositions.
    var storedCodesString by rememberSaveable { mutableStateOf("") }
    var pendingCodesString by rememberSaveable { mutableStateOf("") }

    val setCodes: () -> Unit
    val setNoCodes: () -> Unit
    val disableOverride: () -> Unit
    // The store is only looked up outside preview, so previews can render without a DI container.
    if (previewMode.current) {
        setCodes = { }
        setNoCodes = { }
        disableOverride = { }
    } else {
        // This is a delegated property, so the store is fetched when a button lambda first reads
        // it.
        val debugModeConfigStore by localDI().instance<DebugModeConfigStore>()
        // Both fields are parsed only when the button is clicked, and bad entries are silently
        // dropped: "P0123,foo" stores just P0123, and an empty field gives an empty list.
        setCodes = {
            val storedCodes = extractCodes(storedCodesString)
            val pendingCodes = extractCodes(pendingCodesString)
            debugModeConfigStore.setCodesOverride(DemoMode.DemoCodes(storedCodes, pendingCodes))
            onBackPressed.invoke()
        }
        setNoCodes = {
            debugModeConfigStore.setNoCodesOverride()
            onBackPressed.invoke()
        }
        disableOverride = {
            debugModeConfigStore.disableCodesOverride()
            onBackPressed.invoke()
        }
    }

    GenericDialog(
        title = {},
        text = {
            var focusRequester = remember { FocusRequester() }
            var focusManager = LocalFocusManager.current
            Column(
                verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start
            ) {
                Text("Enter codes like: P0123,P0420-FF,P0100")
                Spacer(modifier = Modifier.padding(Dimensions.STANDARD_PADDING))
                // This field gets the focus requester, and its Next action moves focus to the
                // pending field.
                GenericTextField(
                    text = storedCodesString, hint = "Stored", onValueChange = {
                        storedCodesString = it
                    }, onNext = {
                        focusManager.moveFocus(FocusDirection.Next)
                    },
                    focusRequester = focusRequester,
                    maxLines = 1,
                )
                Spacer(modifier = Modifier.padding(Dimensions.STANDARD_PADDING))
                // Next on the last field clears focus instead of moving it further.
                GenericTextField(
                    text = pendingCodesString,
                    hint = "Pending",
                    onValueChange = {
                        pendingCodesString = it
                    },
                    onNext = { focusManager.clearFocus() },
                    maxLines = 1,
                )
                // The Unit key makes this effect run once when it enters composition, not on every
                // recomposition.
                LaunchedEffect(Unit) {
                    // Short delay before focusing the first field
                    delay(100)
                    focusRequester.requestFocus()
                }
            }
        },
        onDismissRequest = onBackPressed,
        confirmButton = {
            Column(horizontalAlignment = Alignment.End) {
                // The buttons are stacked in a column aligned to the end, rather than placed in a
                // row.
                DialogButton(text = "Set Codes", onClick = setCodes)
                DialogButton(text = "Set No Codes", onClick = setNoCodes)
                DialogButton(
                    text = "Disable Override",
                    onClick = disableOverride,
                    style = ButtonStyle.Destructive
                )
                DialogButton(
                    text = stringResource(R.string.cancel),
                    onClick = onBackPressed,
                    style = ButtonStyle.Neutral
                )
            }
        }
    )
}

/**
 * Only space characters are removed, and duplicates are kept. For example, " p0420-ff, P01,
 * x12345" becomes "P0420-FF,P01,X12345", which splits into three parts. Only P0420-FF passes: P01
 * is too short and X12345 has five digits.
 */
private fun extractCodes(codes: String): List<String> {
    // The pattern allows one letter, four digits, and then an optional dash followed by two
    // letters or digits, so a match is always 5 or 8 characters long.
    val extraneousCharsRegex = "^[a-zA-Z]\\d{4}(-[a-zA-Z0-9]{2})?$".toRegex()
    return codes.replace(" ", "").uppercase(Locale.ROOT).split(",").map { code ->
        if (extraneousCharsRegex.matches(code)) code.uppercase(Locale.ROOT) else ""
    }.filter { it.isNotEmpty() }.filter { it.length == 5 || it.length == 8 }
}
