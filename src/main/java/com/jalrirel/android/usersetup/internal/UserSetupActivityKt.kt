/*
 * Hosts the user setup flow as a sliding navigation graph of landing, email and code pages. The
 * email and code fields live in remembered state here, so they survive moves between pages. The
 * caller passes view-model state and a one-shot event: a successful code request moves the user to
 * the code page, and a logged-in event hands the user to loginSuccess. Each event is cleared once
 * handled. An app link whose query carries both email and code prefills the fields, builds the
 * back stack to the code page and submits the code once.
 */
@file:JvmName("UserSetupActivityKt")

package com.jalrirel.android.usersetup.internal

import android.net.Uri
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.text.TextRange
import androidx.compose.ui.text.input.TextFieldValue
import androidx.navigation.NavHostController
import androidx.navigation.compose.composable
import androidx.navigation.compose.rememberNavController
import com.jalrirel.android.componentlibrary.dialogs.GenericDialog
import com.jalrirel.android.componentlibrary.SlidingNavHost
import com.jalrirel.android.logger.Logger
import com.jalrirel.android.session.User
import com.jalrirel.android.usersetup.internal.UserSetupActivity.Companion.UserSetupNavPath
import com.jalrirel.android.usersetup.internal.UserSetupViewModel.Event
import com.jalrirel.android.usersetup.internal.pages.EnterCodePage
import com.jalrirel.android.usersetup.internal.pages.EnterEmailPage
import com.jalrirel.android.usersetup.internal.pages.LandingPage

@Composable
internal fun UserSetupNavHost(
    navController: NavHostController = rememberNavController(),
    appLinkUriString: String? = null,
    state: UserSetupViewModel.State,
    event: Event?,
    loginSuccess: (User) -> Unit,
    requestOtp: (email: String) -> Unit,
    submitOtp: (email: String, code: String) -> Unit,
    clearEvent: () -> Unit,
    showPrivacyPolicy: () -> Unit,
    showTos: () -> Unit,
    goToBuySensor: () -> Unit,
    logger: Logger? = null,
    sawLandingPage: () -> Unit,
    sawOtp: () -> Unit,
    sawOtpVerify: () -> Unit
) {
    // Both query parameters are null when there is no link or the parameter is absent, and the
    // fields then start empty.
    val uri = if (appLinkUriString != null) Uri.parse(appLinkUriString) else null
    val otpDeepLinkedEmail = uri?.getQueryParameter("otp_email")
    val otpDeepLinkedCode = uri?.getQueryParameter("otp_code")
    // The cursor sits after the last prefilled character, so a 10-character otp_email gives
    // TextRange(10). Because remember has no key, a later appLinkUriString does not reset the
    // field.
    var email by remember { mutableStateOf(TextFieldValue(otpDeepLinkedEmail.orEmpty(), TextRange(otpDeepLinkedEmail?.length?:0))) }
    var code by remember { mutableStateOf(TextFieldValue(otpDeepLinkedCode.orEmpty(), TextRange(otpDeepLinkedCode?.length?:0))) }

    SlidingNavHost(navController, UserSetupNavPath.Landing.path) {
        composable(UserSetupNavPath.Landing.path) { LandingPage(
            onGettingStarted = { navController.navigate(UserSetupNavPath.EnterEmail.path) },
            buySensor = goToBuySensor,
            onPageViewed = sawLandingPage
        ) }
        composable(UserSetupNavPath.EnterEmail.path) { EnterEmailPage(
            email = email,
            onEmailChange = { email = it },
            requestOtp = requestOtp,
            goToTerms = showTos,
            goToPrivacy = showPrivacyPolicy,
            state = state,
            onPageViewed = sawOtp,
            onGoBackToLanding = { navController.navigateUp() }
        ) }
        composable(UserSetupNavPath.EnterCode.path) { EnterCodePage(
            submitOtp = submitOtp,
            email = email.text,
            code = code,
            onCodeChange = { code = it },
            state = state,
            onPageViewed = sawOtpVerify,
            onRequestOtpAgain = requestOtp,
            onGoBackToEmail = { navController.navigateUp() }
        ) }
    }
    // The dialog ignores dismiss requests, so it stays up for as long as state is Loading.
    if (state is UserSetupViewModel.State.Loading) {
        GenericDialog(icon = { CircularProgressIndicator() }, onDismissRequest = {}) { Text("Doing things...") }
    }
    LaunchedEffect(key1 = event) {
        when (event) {
            is Event.LoggedIn -> { loginSuccess.invoke(event.user) }
            Event.RequestOtpSuccess -> {
                val route = navController.currentDestination?.route
                // Navigating only when off the code page keeps a second code request from
                // EnterCodePage from pushing a duplicate entry.
                if (route != null && route != UserSetupNavPath.EnterCode.path) {
                    navController.navigate(UserSetupNavPath.EnterCode.path)
                }
            }
            else -> {}
        }
        // Clearing after every key, null included, resets event so that a later equal event, such
        // as another RequestOtpSuccess, changes the key and restarts this effect.
        clearEvent()
    }
    // A deep link carrying both email and code skips straight to verification
    LaunchedEffect(key1 = Unit) {
        if (uri != null && email.text.isNotEmpty() && code.text.isNotEmpty()) {
            // Pushing the email page first puts it under the code page, so navigateUp from the
            // code page returns to email entry.
            navController.navigate(UserSetupNavPath.EnterEmail.path)
            navController.navigate(UserSetupNavPath.EnterCode.path)
            submitOtp(email.text, code.text)
            logger?.i("VerifyOTP: ", "deep linked for login \uD83D\uDD17")
        }
    }
}
