/*
 * Renders the one-time code entry screen of user setup. It shows a header image and the email the
 * code was sent to, takes a numeric code, and reports login failures carried in the state. The
 * caller owns the code value and its changes; this composable keeps only saveable flags for the
 * Continue bar and the two dialogs, plus a local error message. Submitting, from either the
 * keyboard's done action or the Continue button, goes through a local submit that checks the code
 * with isValidCode before calling submitOtp. Both back paths open a confirmation dialog, and only
 * confirming it calls onGoBackToEmail.
 */
package com.jalrirel.android.usersetup.internal.pages

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.Image
import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.imePadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.withStyle
import androidx.lifecycle.Lifecycle
import com.jalrirel.android.componentlibrary.ButtonStyle
import com.jalrirel.android.componentlibrary.Dimensions.LARGE_PADDING
import com.jalrirel.android.componentlibrary.Dimensions.SMALL_PADDING
import com.jalrirel.android.componentlibrary.GenericBottomBar
import com.jalrirel.android.componentlibrary.GenericButton
import com.jalrirel.android.componentlibrary.GenericScaffold
import com.jalrirel.android.componentlibrary.GenericTextField
import com.jalrirel.android.componentlibrary.GenericTopBar
import com.jalrirel.android.componentlibrary.ScrollableColumn
import com.jalrirel.android.componentlibrary.rememberLifecycleEvent
import com.jalrirel.android.extensions.isValidCode
import com.jalrirel.android.logger.Logger
import com.jalrirel.android.usersetup.R
import com.jalrirel.android.usersetup.internal.UserSetupViewModel.State
import com.jalrirel.android.usersetup.internal.UserSetupViewModel.State.LoginFailed
import com.jalrirel.android.usersetup.internal.dialogs.GoBackToEmailPageDialog
import com.jalrirel.android.usersetup.internal.dialogs.ResendCodeDialog
import kotlinx.coroutines.delay

@Composable
internal fun EnterCodePage(
    submitOtp: (email: String, code: String) -> Unit,
    email: String,
    code: TextFieldValue,
    onCodeChange: (TextFieldValue) -> Unit,
    state: State,
    logger: Logger? = null,
    onPageViewed: () -> Unit,
    onRequestOtpAgain: (email: String) -> Unit,
    onGoBackToEmail: () -> Unit,
) {
    // Keyed on Unit, so onPageViewed runs once when the page enters composition, not on each
    // recomposition.
    LaunchedEffect(Unit) {
        onPageViewed()
    }

    val lifecycleEvent = rememberLifecycleEvent()

    //Dismiss keyboard when the app leaves the screen
    val keyboard = LocalSoftwareKeyboardController.current
    // Restarts each time the lifecycle event changes, but only ON_STOP hides the keyboard; when no
    // keyboard controller is available the safe call does nothing.
    LaunchedEffect(lifecycleEvent) {
        if (lifecycleEvent == Lifecycle.Event.ON_STOP) {
            keyboard?.hide()
        }
    }

    // rememberSaveable keeps these flags and the error across configuration changes, so an open
    // dialog or a shown error survives rotation.
    var showContinue by rememberSaveable {
        mutableStateOf(false)
    }
    var resendCodeDialog by rememberSaveable { mutableStateOf(false) }
    //Ask before going back to the email page when hitting physical back button
    var goBackToEmailDialog by rememberSaveable {
        mutableStateOf(false)
    }
    // Null means no error. submit sets it for a code that fails isValidCode, and every edit in
    // onValueChange clears it.
    var codeError by rememberSaveable { mutableStateOf<String?>(null) }

    // Resets both flags first, so a failed check hides the Continue bar and shows only the new
    // error. On a valid code it shows Continue and passes the email and code text to submitOtp;
    // the result comes back later through state, for example as LoginFailed.
    fun submit() {
        showContinue = false
        codeError = null

        if (!code.text.isValidCode()) {
            codeError = "Invalid Code"
            return
        } else {
            showContinue = true
            submitOtp(email, code.text)
        }
    }

    // Catches the system back action while this page is composed, so leaving always goes through
    // GoBackToEmailPageDialog.
    BackHandler {
        goBackToEmailDialog = true
    }
    // Keyed on the whole TextFieldValue, so it reruns on text edits and also on cursor or
    // selection changes. It makes the Continue bar follow whether the current text passes
    // isValidCode, so typing a valid code shows the bar without submitting.
    LaunchedEffect(code) {
        showContinue = false
        if (code.text.isValidCode()) {
            showContinue = true
        }
    }

    GenericScaffold(
        topBar = {
            GenericTopBar(
                title = stringResource(R.string.enter_code),
                onBackPressed = {
                    goBackToEmailDialog = true
                },
            )
        },
    ) {

        Column(
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {

            // weight(1F) gives the scrolling content the space that is left over, so the bottom
            // bar, when shown, stays below it.
            ScrollableColumn(
                modifier = Modifier
                    .padding(horizontal = SMALL_PADDING)
                    .weight(1F),
                horizontalAlignment = Alignment.CenterHorizontally,
            ) {
                val focusRequester = remember {
                    FocusRequester()
                }

                Spacer(modifier = Modifier.height(SMALL_PADDING))

                // The header image follows the system dark theme setting.
                val isDarkTheme = isSystemInDarkTheme()

                val painter = if (isDarkTheme) {
                    painterResource(id = R.drawable.fixd_landing_header_dark)
                } else {
                    painterResource(id = R.drawable.fixd_landing_header)
                }

                Image(
                    painter = painter,
                    contentDescription = null,
                    modifier = Modifier
                        .padding(horizontal = LARGE_PADDING * 3),
                )

                Spacer(modifier = Modifier.height(LARGE_PADDING))

                // Builds one centered paragraph: the sent message, the email in bold green, a
                // period and a line break, then the instruction to enter the code.
                val fullText = buildAnnotatedString {
                    append(stringResource(id = R.string.login_verification_code_sent) + " ")
                    withStyle(SpanStyle(color = Color(0xFF25AE4E), fontWeight = FontWeight.Bold)) {
                        append(email)
                    }
                    append(".\n")
                    append(stringResource(R.string.login_verification_enter_code))
                }

                Text(
                    text = fullText,
                    textAlign = TextAlign.Center,
                )


                Spacer(modifier = Modifier.height(SMALL_PADDING))

                // Edits go to onCodeChange so the caller can update code. Clearing codeError here
                // hides an old validation error as soon as the user types.
                GenericTextField(
                    text = code,
                    hint = stringResource(R.string.login_hint_code),
                    errorText = codeError,
                    onValueChange = {
                        codeError = null
                        onCodeChange(it)
                    },
                    onDone = {
                        logger?.i("VerifyOTP: ", "enter key pressed on keyboard for login \ud83c\udfb9")
                        submit()
                    },
                    focusRequester = focusRequester,
                    keyboardType = KeyboardType.Number,
                    shape = RoundedCornerShape(10),
                )

                // The smart cast makes state.errorType readable. The when covers the three error
                // types, and each maps to its own message resource.
                if (state is LoginFailed) {

                    Spacer(modifier = Modifier.height(SMALL_PADDING))

                    Text(
                        text = stringResource(
                            id =
                            when (state.errorType) {
                                LoginFailed.ErrorType.INVALID_CODE ->
                                    R.string.invalid_login

                                LoginFailed.ErrorType.OTP_EXPIRED ->
                                    R.string.expired_activation_code_message

                                LoginFailed.ErrorType.UNKNOWN ->
                                    R.string.network_error_logging_in
                            }
                        ),
                        color = Color(0xFFFF0033),
                        fontWeight = FontWeight.Bold,
                        textAlign = TextAlign.Center,
                    )
                }

                Spacer(modifier = Modifier.height(LARGE_PADDING))

                Text(
                    text = stringResource(id = R.string.email_delay),
                    textAlign = TextAlign.Center,
                )

                // Opens the resend confirmation dialog instead of requesting a new code right
                // away.
                TextButton(
                    onClick = {
                        resendCodeDialog = true
                    },
                ) {
                    Text(text = stringResource(id = R.string.login_didnt_receive_code))
                }

                // Keyed on Unit, so it runs once when this content enters composition. It waits
                // 200 ms and then moves focus to the code field so the keyboard can come up.
                LaunchedEffect(Unit) {
                    delay(200)
                    focusRequester.requestFocus()
                }
            }

            // The Continue button appears only while the current code passes isValidCode.
            // imePadding keeps it above the on-screen keyboard.
            if (showContinue) {
                GenericBottomBar {
                    GenericButton(
                        modifier = Modifier
                            .fillMaxWidth()
                            .imePadding(),
                        text = stringResource(R.string.continue_button),
                        onClick = {
                            logger?.i("VerifyOTP: ", "sign in button pressed for login \u25b6\ufe0f")
                            submit()
                        },
                        style = ButtonStyle.Confirmation,
                        fontWeight = FontWeight.Bold,
                    )
                }
            }
        }
    }

    // Both dialogs sit outside the scaffold and depend only on their visible flags. Confirming
    // closes the dialog before calling onRequestOtpAgain with the same email.
    ResendCodeDialog(
        visible = resendCodeDialog,
        onDismissRequest = { resendCodeDialog = false },
        onResendCode = {
            resendCodeDialog = false
            onRequestOtpAgain(email)
        },
        email = email,
    )

    // Opened from both the top bar back arrow and the system back handler. Dismissing only clears
    // the flag, so the user stays on this page with the entered code kept.
    GoBackToEmailPageDialog(
        visible = goBackToEmailDialog,
        onDismissRequest = { goBackToEmailDialog = false },
        onGoBackToEmailPage = {
            goBackToEmailDialog = false
            onGoBackToEmail()
        },
    )
}
