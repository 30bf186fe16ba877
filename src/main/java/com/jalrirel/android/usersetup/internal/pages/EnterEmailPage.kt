/*
 * A Compose screen that collects an email address and requests a one-time code for it. The caller
 * owns the email value and the request state, while the page keeps only two things locally:
 * whether the continue button shows and a validation error. Typing clears the error and passes the
 * new value up. The keyboard's done action and the continue button both go through submit, which
 * checks the text before calling requestOtp. A failed request state adds a network error under the
 * field, and a footer turns the terms and privacy phrases into tappable links.
 */
package com.jalrirel.android.usersetup.internal.pages

import androidx.compose.foundation.Image
import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.ClickableText
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import com.jalrirel.android.componentlibrary.ButtonStyle
import com.jalrirel.android.componentlibrary.Dimensions
import com.jalrirel.android.componentlibrary.GenericBottomBar
import com.jalrirel.android.componentlibrary.GenericButton
import com.jalrirel.android.componentlibrary.GenericScaffold
import com.jalrirel.android.componentlibrary.GenericTextField
import com.jalrirel.android.componentlibrary.GenericTopBar
import com.jalrirel.android.componentlibrary.ScrollableColumn
import com.jalrirel.android.extensions.isValidEmail
import com.jalrirel.android.usersetup.R
import com.jalrirel.android.usersetup.internal.UserSetupViewModel
import kotlinx.coroutines.delay

@Suppress("MaxLineLength", "UNUSED_ANONYMOUS_PARAMETER")
@Composable
internal fun EnterEmailPage(
    email: TextFieldValue,
    onEmailChange: (TextFieldValue) -> Unit,
    requestOtp: (email: String) -> Unit,
    goToTerms: () -> Unit,
    goToPrivacy: () -> Unit,
    state: UserSetupViewModel.State,
    onPageViewed: () -> Unit,
    onGoBackToLanding: () -> Unit,
) {
    // Follows the validity of the current email, so the continue bar appears only while the text
    // passes isValidEmail; submit also writes it.
    var showContinue by remember { mutableStateOf(false) }
    // Null means no error is shown; only submit sets it, and any edit in the field clears it.
    var emailError by remember { mutableStateOf<String?>(null) }

    // Keyed on Unit, so onPageViewed runs once when the page enters composition, not on each
    // recomposition.
    LaunchedEffect(Unit) {
        onPageViewed()
    }

    // Restarts whenever the TextFieldValue changes, which includes selection changes as well as
    // text; it resets to false first so the bar disappears as soon as an edit makes the text
    // invalid.
    LaunchedEffect(email) {
        showContinue = false
        if (email.text.isValidEmail()) {
            showContinue = true
        }
    }

    // Shared by the keyboard done action and the continue button. It hides the bar and clears the
    // error first. Invalid text sets the error and returns without calling requestOtp, leaving the
    // bar hidden until the text becomes valid again. Valid text shows the bar and passes the raw,
    // untrimmed text to requestOtp.
    fun submit() {
        showContinue = false
        emailError = null

        if (email.text.isValidEmail().not()) {
            emailError = "Invalid Email"
            return
        }

        showContinue = true
        requestOtp(email.text)
    }

    GenericScaffold(
        topBar = {
            GenericTopBar(
                title = stringResource(R.string.enter_email),
                onBackPressed = onGoBackToLanding,
            )
        },
    ) {
        // The scrollable area takes weight 1 so the optional bottom bar keeps its natural height
        // below it instead of scrolling away.
        Column {
            ScrollableColumn(
                modifier =
                    Modifier.padding(
                        horizontal = Dimensions.SMALL_PADDING,
                        vertical = 0.dp,
                    ).weight(1f),
            ) {
                // Remembered so the same instance is attached to the text field and used by the
                // delayed focus effect further down.
                val focusRequester = remember { FocusRequester() }

                Spacer(modifier = Modifier.height(Dimensions.SMALL_PADDING))

                val isDark = isSystemInDarkTheme()

                // The header follows the system dark setting, not any app-level theme choice.
                val painter =
                    if (isDark) {
                        painterResource(R.drawable.fixd_landing_header_dark)
                    } else {
                        painterResource(R.drawable.fixd_landing_header)
                    }

                // A null contentDescription marks the image as decorative for accessibility
                // services.
                Image(
                    painter = painter,
                    contentDescription = null,
                    modifier =
                        Modifier.padding(
                            horizontal = Dimensions.LARGE_PADDING * 3,
                            vertical = 0.dp,
                        ),
                )

                Spacer(modifier = Modifier.height(Dimensions.STANDARD_PADDING))

                Text(
                    text = stringResource(R.string.otp_body),
                    modifier =
                        Modifier.padding(horizontal = Dimensions.STANDARD_PADDING, vertical = 0.dp),
                    textAlign = TextAlign.Center,
                )

                Spacer(modifier = Modifier.height(Dimensions.STANDARD_PADDING))

                // The change handler clears emailError before forwarding, so an earlier "Invalid
                // Email" message does not linger while the user corrects the text.
                GenericTextField(
                    text = email,
                    hint = stringResource(R.string.login_hint_email),
                    onValueChange = {
                        emailError = null
                        onEmailChange(it)
                    },
                    errorText = emailError,
                    onDone = { submit() },
                    focusRequester = focusRequester,
                    keyboardType = KeyboardType.Email,
                    color = MaterialTheme.colorScheme.onSurface,
                    shape = RoundedCornerShape(10),
                )

                // Shown only while the caller's state is RequestOtpFailed. It is independent of
                // the local emailError, so both can appear at once.
                if (state is UserSetupViewModel.State.RequestOtpFailed) {
                    Spacer(modifier = Modifier.height(Dimensions.STANDARD_PADDING))
                    Text(
                        text = stringResource(R.string.network_error_message),
                        color = Color(0xFFFF0033),
                        fontWeight = FontWeight.Medium,
                        textAlign = TextAlign.Center,
                    )
                }

                Spacer(modifier = Modifier.height(Dimensions.LARGE_PADDING))

                Text(
                    text = stringResource(R.string.otp_body_continue),
                    modifier =
                        Modifier.padding(horizontal = Dimensions.STANDARD_PADDING, vertical = 0.dp),
                    textAlign = TextAlign.Center,
                )

                FooterView(
                    goToPrivacy = goToPrivacy,
                    goToTerms = goToTerms,
                )

                // Runs once per entry into composition. It waits 200 ms, then moves focus to the
                // email field.
                LaunchedEffect(Unit) {
                    // Request focus after a short delay
                    delay(200)
                    focusRequester.requestFocus()
                }
            }

            // The bar is omitted entirely while the text is invalid. Its button reruns submit,
            // which validates again before requesting a code.
            if (showContinue) {
                GenericBottomBar(
                    content = {
                        GenericButton(
                            modifier = Modifier.fillMaxWidth(),
                            text = stringResource(id = R.string.continue_button),
                            onClick = {
                                submit()
                            },
                            style = ButtonStyle.Confirmation,
                            fontWeight = FontWeight.Medium,
                        )
                    },
                )
            }
        }
    }
}

/**
 * Builds one centered sentence with two tagged ranges and maps a tap on either range to its
 * navigation callback.
 */
@Composable
private fun FooterView(
    goToPrivacy: () -> Unit,
    goToTerms: () -> Unit,
) {
    Spacer(modifier = Modifier.height(Dimensions.LARGE_PADDING))

    val annotatedText =
        buildAnnotatedString {
            append(text = stringResource(R.string.by_creating_an_account_you_agree_to_the))

            // The annotation value is empty, so only the tag identifies the link. The pop after
            // the styled text ends the range, so the plain text that follows is not tappable.
            pushStringAnnotation(tag = "terms", annotation = "")

            withStyle(
                SpanStyle(
                    color = Color(0xFF25AE4E),
                    fontWeight = FontWeight.Medium,
                ),
            ) {
                append(text = stringResource(R.string.terms_of_use))
            }

            pop()

            append(text = stringResource(R.string.and_you_acknowledge_that_you_have_read_the))

            // Same pattern as the terms link, under the tag that the click handler checks for the
            // privacy policy.
            pushStringAnnotation(tag = "policy", annotation = "")

            withStyle(
                SpanStyle(
                    color = Color(0xFF25AE4E),
                    fontWeight = FontWeight.Medium,
                ),
            ) {
                append(text = stringResource(R.string.privacy_policy))
            }

            pop()

            append(".")
        }
    // onClick receives the character offset of the tap, and each tag is looked up at exactly that
    // offset. The two ranges do not overlap, so at most one callback fires, and taps on the
    // untagged text do nothing.
    ClickableText(
        text = annotatedText,
        style =
            TextStyle(
                color = MaterialTheme.colorScheme.onBackground,
                textAlign = TextAlign.Center,
            ),
        onClick = {
            annotatedText.getStringAnnotations(tag = "policy", start = it, end = it)
                .firstOrNull()
                ?.let { goToPrivacy() }

            annotatedText.getStringAnnotations(tag = "terms", start = it, end = it)
                .firstOrNull()
                ?.let { goToTerms() }
        },
    )
}
