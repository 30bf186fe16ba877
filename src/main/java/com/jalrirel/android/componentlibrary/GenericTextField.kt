/*
 * Wraps the Material 3 OutlinedTextField in two overloads that give text inputs one look and one
 * keyboard setup: one takes a plain String, the other a TextFieldValue, which also carries
 * selection and composition. Both build the same pieces before drawing: an optional hint
 * placeholder, error state and supporting text from errorText, KeyboardOptions from the caller's
 * settings, and KeyboardActions that forward IME presses to optional callbacks. The caller owns
 * the text state: each edit leaves through onValueChange and shows only once the caller passes the
 * new value back in.
 */
package com.jalrirel.android.componentlibrary

import androidx.compose.material3.OutlinedTextFieldDefaults
import androidx.compose.material3.OutlinedTextField
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardCapitalization
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.unit.sp
import androidx.compose.material3.MaterialTheme

/**
 * String overload, and the only one that takes a leading icon, minLines, maxLines and enabled.
 */
@Composable
fun GenericTextField(
    modifier: Modifier = Modifier,
    text: String,
    hint: String? = null,
    onValueChange: (String) -> Unit,
    errorText: String? = null,
    onGo: (() -> Unit)? = null,
    onDone: (() -> Unit)? = null,
    onNext: (() -> Unit)? = null,
    onFocus: (() -> Unit)? = null,
    onSend: (() -> Unit)? = null,
    focusRequester: FocusRequester? = null,
    imeAction: ImeAction = ImeAction.Go,
    capitalization: KeyboardCapitalization = KeyboardCapitalization.None,
    keyboardType: KeyboardType = KeyboardType.Text,
    autoCorrect: Boolean = false,
    color: Color? = null,
    filled: Boolean = false,
    trailingIcon: (@Composable () -> Unit)? = null,
    leadingIcon: (@Composable () -> Unit)? = null,
    shape: Shape = OutlinedTextFieldDefaults.shape,
    maxLines: Int = 1,
    minLines: Int = 1,
    enabled: Boolean = true,
) {
    // A null hint leaves the placeholder slot empty, while any non-null hint, even an empty one,
    // is drawn at a fixed 14.sp.
    val hintPlaceholder: (@Composable () -> Unit)? =
        if (hint == null) null else { { Text(hint, fontSize = 14.sp) } }

    // The error state checks for blank text, but the supporting text below checks only for null,
    // so errorText = "  " shows a blank supporting line with no error colouring, while null shows
    // neither.
    val isError = !errorText.isNullOrBlank()

    val keyboardOptions = KeyboardOptions(
        capitalization = capitalization,
        autoCorrect = autoCorrect,
        keyboardType = keyboardType,
        imeAction = imeAction,
    )

    // All four handlers are always set, and each calls its callback only when the caller gave one.
    // Which key the keyboard shows comes from imeAction, so for example the default Go fires onGo.
    val actions = KeyboardActions(
        onDone = { onDone?.invoke() },
        onGo = { onGo?.invoke() },
        onNext = { onNext?.invoke() },
        onSend = { onSend?.invoke() },
    )

    // The message uses ColorErrorRed and 14.sp, the same size as the hint.
    val errorMessage: (@Composable () -> Unit)? =
        if (errorText == null) null else { { Text(errorText, color = ColorErrorRed, fontSize = 14.sp) } }

    // singleLine follows maxLines: the default 1 gives a single-line field, while maxLines = 3
    // turns singleLine off and lets the field grow between minLines and 3 lines. In the colours, a
    // caller's color overrides focused, unfocused and disabled text but not error text, and filled
    // paints only the unfocused container, since the focused one stays transparent.
    OutlinedTextField(
        value = text,
        onValueChange = onValueChange,
        modifier = modifier
            // Focus handling is only attached when a requester is supplied.
            .conditional(focusRequester != null) {
                // The !! holds only because this block runs when focusRequester is non-null.
                // onFocusChanged also fires on focus loss, so the isFocused check limits onFocus
                // to focus gain.
                focusRequester(focusRequester!!)
                    .onFocusChanged { if (it.isFocused) onFocus?.invoke() }
            }
            .fillMaxWidth(),
        enabled = enabled,
        placeholder = hintPlaceholder,
        leadingIcon = leadingIcon,
        trailingIcon = trailingIcon,
        supportingText = errorMessage,
        isError = isError,
        keyboardOptions = keyboardOptions,
        keyboardActions = actions,
        singleLine = maxLines == 1,
        minLines = minLines,
        maxLines = maxLines,
        shape = shape,
        colors = OutlinedTextFieldDefaults.colors(
            unfocusedBorderColor = Color(0xFF879299),
            focusedTextColor = color ?: MaterialTheme.colorScheme.onBackground,
            unfocusedTextColor = color ?: MaterialTheme.colorScheme.onBackground,
            disabledTextColor = color ?: MaterialTheme.colorScheme.onBackground,
            errorTextColor = MaterialTheme.colorScheme.onBackground,
            focusedBorderColor = Color(0xFF25AE4E),
            unfocusedContainerColor = if (filled) MaterialTheme.colorScheme.background else Color.Transparent,
            focusedContainerColor = Color.Transparent,
            errorBorderColor = ColorErrorRed,
            focusedPlaceholderColor = Color(0xFF879299),
            unfocusedPlaceholderColor = Color(0xFF879299),
            focusedLabelColor = Color(0xFF879299),
            unfocusedLabelColor = Color(0xFF879299),
        ),
    )
}

/**
 * TextFieldValue overload, used when the caller must read or set the cursor and selection. It is
 * always single-line and has no leading icon or enabled flag, so OutlinedTextField's own enabled
 * default applies.
 */
@Composable
fun GenericTextField(
    modifier: Modifier = Modifier,
    text: TextFieldValue,
    hint: String? = null,
    onValueChange: (TextFieldValue) -> Unit,
    errorText: String? = null,
    onGo: (() -> Unit)? = null,
    onDone: (() -> Unit)? = null,
    onNext: (() -> Unit)? = null,
    onFocus: (() -> Unit)? = null,
    onSend: (() -> Unit)? = null,
    focusRequester: FocusRequester? = null,
    imeAction: ImeAction = ImeAction.Go,
    capitalization: KeyboardCapitalization = KeyboardCapitalization.None,
    keyboardType: KeyboardType = KeyboardType.Text,
    autoCorrect: Boolean = false,
    color: Color? = null,
    filled: Boolean = false,
    trailingIcon: (@Composable () -> Unit)? = null,
    shape: Shape = OutlinedTextFieldDefaults.shape,
) {
    // Same hint rule as the String overload: a null hint leaves no placeholder.
    val hintPlaceholder: (@Composable () -> Unit)? =
        if (hint == null) null else { { Text(hint, fontSize = 14.sp) } }

    // As above, blank errorText gives supporting text without the error state.
    val isError = !errorText.isNullOrBlank()

    val keyboardOptions = KeyboardOptions(
        capitalization = capitalization,
        autoCorrect = autoCorrect,
        keyboardType = keyboardType,
        imeAction = imeAction,
    )

    // Callbacks left null make their IME action do nothing here.
    val actions = KeyboardActions(
        onDone = { onDone?.invoke() },
        onGo = { onGo?.invoke() },
        onNext = { onNext?.invoke() },
        onSend = { onSend?.invoke() },
    )

    // A null errorText leaves the supporting slot empty.
    val errorMessage: (@Composable () -> Unit)? =
        if (errorText == null) null else { { Text(errorText, color = ColorErrorRed, fontSize = 14.sp) } }

    // singleLine and maxLines are fixed here, so newlines typed into a caller's value are not
    // shown on extra lines. The colour set matches the String overload.
    OutlinedTextField(
        value = text,
        onValueChange = onValueChange,
        modifier = modifier
            // Focus handling is only attached when a requester is supplied.
            .conditional(focusRequester != null) {
                // Same guard and focus-gain filter as the String overload.
                focusRequester(focusRequester!!)
                    .onFocusChanged { if (it.isFocused) onFocus?.invoke() }
            }
            .fillMaxWidth(),
        placeholder = hintPlaceholder,
        trailingIcon = trailingIcon,
        supportingText = errorMessage,
        isError = isError,
        keyboardOptions = keyboardOptions,
        keyboardActions = actions,
        singleLine = true,
        maxLines = 1,
        shape = shape,
        colors = OutlinedTextFieldDefaults.colors(
            unfocusedBorderColor = Color(0xFF879299),
            focusedTextColor = color ?: MaterialTheme.colorScheme.onBackground,
            unfocusedTextColor = color ?: MaterialTheme.colorScheme.onBackground,
            disabledTextColor = color ?: MaterialTheme.colorScheme.onBackground,
            errorTextColor = MaterialTheme.colorScheme.onBackground,
            focusedBorderColor = Color(0xFF25AE4E),
            unfocusedContainerColor = if (filled) MaterialTheme.colorScheme.background else Color.Transparent,
            focusedContainerColor = Color.Transparent,
            errorBorderColor = ColorErrorRed,
            focusedPlaceholderColor = Color(0xFF879299),
            unfocusedPlaceholderColor = Color(0xFF879299),
            focusedLabelColor = Color(0xFF879299),
            unfocusedLabelColor = Color(0xFF879299),
        ),
    )
}
