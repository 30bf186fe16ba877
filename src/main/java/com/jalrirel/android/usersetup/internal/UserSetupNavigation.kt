/*
 * Builds the nested user setup navigation graph: a landing page, an email entry page, a code entry
 * page and a retry dialog, with an OTP deep link attached to the graph route. Each destination
 * resolves a UserSetupViewModel, Mixpanel and other services from Kodein DI. It observes the view
 * model's stateLD and eventLD. It shows a LoadingDialog while state is Loading and handles
 * one-shot events in a LaunchedEffect, calling clearEvent after each one. Control moves from
 * landing to email to code by navigate calls that carry otp_email and otp_code as query arguments.
 * A LoggedIn event on landing or code ends the flow through loginSuccess.
 */
package com.jalrirel.android.usersetup.internal

import android.app.Activity
import android.net.Uri
import androidx.activity.compose.BackHandler
import androidx.compose.foundation.layout.Column
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextRange
import androidx.compose.ui.text.input.TextFieldValue
import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavHostController
import androidx.navigation.NavType
import androidx.navigation.compose.composable
import androidx.navigation.compose.dialog
import androidx.navigation.compose.navigation
import androidx.navigation.navArgument
import androidx.navigation.navDeepLink
import com.jalrirel.android.componentlibrary.ButtonStyle
import com.jalrirel.android.componentlibrary.LoadingDialog
import com.jalrirel.android.componentlibrary.dialogs.DialogButton
import com.jalrirel.android.componentlibrary.dialogs.GenericDialog
import com.jalrirel.android.documentviewer.DocumentViewer
import com.jalrirel.android.extensions.locale
import com.jalrirel.android.logger.LogManager
import com.jalrirel.android.mixpanel.Mixpanel
import com.jalrirel.android.session.SessionClient
import com.jalrirel.android.session.User
import com.jalrirel.android.usersetup.R
import com.jalrirel.android.usersetup.internal.pages.EnterCodePage
import com.jalrirel.android.usersetup.internal.pages.EnterEmailPage
import com.jalrirel.android.usersetup.internal.pages.LandingPage
import com.jalrirel.android.utils.BrowserLauncher
import com.jalrirel.android.utils.nonFatalError
import kotlinx.coroutines.delay
import org.kodein.di.compose.localDI
import org.kodein.di.instance

/**
 * Runs inside the caller's NavHost builder. loginSuccess is called with the user from a LoggedIn
 * event, and resolveGooglePlay is awaited before the landing page acts on a deep link.
 */
internal fun NavGraphBuilder.addUserSetupNavHost(
    navController: NavHostController,
    loginSuccess: (User) -> Unit,
    resolveGooglePlay: suspend () -> Unit,
) {
    val landing = UserSetupNavPath.Landing.path
    val setup = UserSetupNavPath.Setup.path
    // Both query values in the pattern map to the graph arguments below. Those arguments are
    // nullable with null defaults, so they read as null when no value arrives.
    val deepLink = navDeepLink {
        uriPattern = "assets.example/?otp_email={otp_email}&otp_code={otp_code}"
    }
    // Nested graph whose route is Setup and whose start is Landing. The landing destination reads
    // otp_email and otp_code from its own back stack entry arguments.
    navigation(
        startDestination = landing,
        route = setup,
        arguments = listOf(
            navArgument("otp_email") {
                type = NavType.StringType
                nullable = true
                defaultValue = null
            },
            navArgument("otp_code") {
                type = NavType.StringType
                nullable = true
                defaultValue = null
            }
        ),
        deepLinks = listOf(deepLink)
    ) {
        composable(UserSetupNavPath.Landing.path) {
            val di = localDI()
            val viewModel: UserSetupViewModel by di.instance()
            val browserLauncher: BrowserLauncher by di.instance()
            val mixpanel: Mixpanel by di.instance()
            val sessionClient: SessionClient by di.instance()

            val context = LocalContext.current
            // Until the LiveData emits, state reads as AwaitingSubmission. eventLD has no initial
            // value, so event starts as null.
            val state = viewModel.stateLD.observeAsState(UserSetupViewModel.State.AwaitingSubmission).value
            val event = viewModel.eventLD.observeAsState().value

            val otpEmail = it.arguments?.getString("otp_email")
            val otpCode = it.arguments?.getString("otp_code")

            val locale = context.locale

            // rememberSaveable keeps the flag across configuration changes and saved state
            // restoration, so a handled link is not replayed when the screen is recreated.
            var deepLinkConsumed by rememberSaveable { mutableStateOf(false) }

            // Disabled handler that would finish the host activity
            BackHandler(enabled = false) {
                (context as? Activity)?.finish()
            }

            // Handles the OTP deep link at most once
            LaunchedEffect(otpEmail, otpCode) {

                // Suspends here until the caller's work finishes, so session and deep link
                // handling wait behind it.
                resolveGooglePlay()

                // A cached session takes priority over any OTP link. The view model loads the
                // session for the current locale and the link is ignored.
                val cachedSession = sessionClient.cachedSession
                if (cachedSession != null) {
                    viewModel.loadSession(locale)
                    deepLinkConsumed = true
                    return@LaunchedEffect
                }

                // If otp_email is lacking, there is no point in acting on the deep link
                if (otpEmail.isNullOrEmpty()) {
                    deepLinkConsumed = true
                    return@LaunchedEffect
                }

                // Without an otp_code, or once the deep link was consumed, exit early
                if (otpCode.isNullOrEmpty() || deepLinkConsumed) {
                    deepLinkConsumed = true
                    return@LaunchedEffect
                }

                delay(200)
                // Clears everything above Landing and keeps Landing, then pushes EnterEmail and
                // EnterCode. Back from the code page then lands on a prefilled email page.
                // Uri.encode keeps characters such as '+' and '@' intact inside the query value.
                navController.popBackStack(UserSetupNavPath.Landing.path, inclusive = false)
                navController.navigate("${UserSetupNavPath.EnterEmail.path}?otp_email=${Uri.encode(otpEmail)}")
                navController.navigate("${UserSetupNavPath.EnterCode.path}?otp_email=${Uri.encode(otpEmail)}&otp_code=$otpCode")
                deepLinkConsumed = true
            }

            // Getting started opens the email page with no otp_email, so its field starts empty.
            LandingPage(
                onGettingStarted = { navController.navigate(UserSetupNavPath.EnterEmail.path) },
                buySensor = { SensorSellPageLauncher(browserLauncher).start(context) },
                onPageViewed = { mixpanel.sawLandingPage() },
            )
            if (state is UserSetupViewModel.State.Loading) {
                LoadingDialog()
            }

            // Events
            LaunchedEffect(event) {
                if (event is UserSetupViewModel.Event.LoggedIn) {
                    loginSuccess(event.user)
                    viewModel.clearEvent()
                }

                if (event is UserSetupViewModel.Event.RetryCheckSession) {
                    // Opens the dialog destination defined at the end of this graph.
                    navController.navigate(UserSetupNavPath.RetryCheckSessionDialog.path)
                    viewModel.clearEvent()
                }
            }
        }

        // otp_email is an optional query argument; when it is omitted it reads as null.
        composable(
            route = UserSetupNavPath.EnterEmail.path + "?otp_email={otp_email}",
            arguments = listOf(
                navArgument("otp_email") {
                    type = NavType.StringType
                    defaultValue = null
                    nullable = true
                }
            )
        ) {

            val di = localDI()
            val viewModel: UserSetupViewModel by di.instance()
            val documentViewer: DocumentViewer by di.instance()
            val mixpanel: Mixpanel by di.instance()

            val state = viewModel.stateLD.observeAsState(UserSetupViewModel.State.AwaitingSubmission).value
            val event = viewModel.eventLD.observeAsState().value

            val context = LocalContext.current

            val otpEmail = it.arguments?.getString("otp_email") ?: ""
            var emailField by remember { mutableStateOf(TextFieldValue(otpEmail, TextRange(otpEmail.length))) }

            EnterEmailPage(
                email = emailField,
                onEmailChange = {
                    emailField = it
                },
                requestOtp = {
                    mixpanel.requestedOtp()
                    viewModel.requestForOtpSubmitted(it, context.locale)
                },
                goToTerms = { documentViewer.showTos(context) },
                goToPrivacy = { documentViewer.showPrivacyPolicy(context) },
                state = state,
                onPageViewed = { mixpanel.sawOtp() },
                onGoBackToLanding = { navController.popBackStack() },
            )

            if (state is UserSetupViewModel.State.Loading) {
                LoadingDialog()
            }

            // Events
            LaunchedEffect(event) {
                // Uses the field's current text, not the navigation argument, so an edited email
                // is the one passed on to the code page.
                if (event == UserSetupViewModel.Event.RequestOtpSuccess) {
                    navController.navigate("${UserSetupNavPath.EnterCode.path}?otp_email=${Uri.encode(emailField.text)}")
                    viewModel.clearEvent()
                }
            }
        }

        // otp_email has no default and is not nullable, so it is required. otp_code is optional
        // and defaults to null.
        composable(
            route = UserSetupNavPath.EnterCode.path + "?otp_email={otp_email}&otp_code={otp_code}",
            arguments = listOf(
                navArgument("otp_email") {
                    type = NavType.StringType
                },
                navArgument("otp_code") {
                    type = NavType.StringType
                    nullable = true
                    defaultValue = null
                }
            )
        ) {
            val di = localDI()
            val viewModel: UserSetupViewModel by di.instance()
            val mixpanel: Mixpanel by di.instance()

            val logger = LogManager.getLogger()

            val focusManager = LocalFocusManager.current

            val context = LocalContext.current

            val state = viewModel.stateLD.observeAsState(UserSetupViewModel.State.AwaitingSubmission).value
            val event = viewModel.eventLD.observeAsState().value

            val email = it.arguments?.getString("otp_email")

            // Guards against a missing email. It reports a non-fatal error, returns to Landing and
            // stops composing the rest of this page.
            if (email == null) {
                di.nonFatalError("otp_email navigation argument is required")
                navController.popBackStack(UserSetupNavPath.Landing.path, inclusive = false)
                return@composable
            }

            // A missing code becomes an empty string, which prefills an empty field and skips the
            // automatic login below.
            val code = it.arguments?.getString("otp_code") ?: ""
            var codeField by remember { mutableStateOf(TextFieldValue(code, TextRange(code.length))) }

            // Keyed on Unit, so it runs once per entry into the composition. Login is submitted
            // automatically only when both email and code arrived, which happens on the deep link
            // path.
            LaunchedEffect(Unit) {
                if (email.isNotEmpty() && code.isNotEmpty()) {
                    viewModel.loginSubmitted(
                        email = email,
                        code = code,
                        locale = context.locale
                    )
                    logger.i("VerifyOTP: ", "deep linked for login \uD83D\uDD17")
                }
            }

            EnterCodePage(
                onPageViewed = { mixpanel.sawOtpVerify() },
                email = email,
                code = codeField,
                onCodeChange = { codeField = it },
                state = state,
                onRequestOtpAgain = {
                    mixpanel.requestedOtp()
                    viewModel.requestForOtpSubmitted(it, context.locale)
                    codeField = codeField.copy(text = "")
                },
                submitOtp = { email, code -> viewModel.loginSubmitted(email, code, context.locale) },
                onGoBackToEmail = { navController.popBackStack() },
            )

            if (state is UserSetupViewModel.State.Loading) {
                LoadingDialog()
            }

            // Events
            LaunchedEffect(event) {
                if (event is UserSetupViewModel.Event.LoggedIn) {
                    // Focus is cleared before leaving the flow, which dismisses the keyboard of
                    // the code field.
                    focusManager.clearFocus()
                    loginSuccess(event.user)
                    viewModel.clearEvent()
                }
            }
        }

        // Dialogs
        dialog(route = UserSetupNavPath.RetryCheckSessionDialog.path) {

            val di = localDI()
            val viewModel: UserSetupViewModel by di.instance()
            val sessionClient: SessionClient by di.instance()

            val locale = LocalContext.current.locale

            // Title and text are empty and dismissal does nothing, so the dialog closes only
            // through one of its buttons.
            GenericDialog(
                title = { },
                text = { },
                onDismissRequest = { },
                confirmButton = {
                    Column(horizontalAlignment = Alignment.CenterHorizontally) {
                        // Pops the dialog first, then asks the view model to load the session
                        // again. A repeated failure can emit RetryCheckSession and reopen this
                        // dialog.
                        DialogButton(
                            text = stringResource(R.string.try_again),
                            onClick = {
                                navController.popBackStack()
                                viewModel.loadSession(locale)
                            }
                        )
                        // The offline option appears only when a cached session holds a user; that
                        // user is handed to offlineLogin.
                        sessionClient.cachedSession?.user?.let { user ->
                            DialogButton(
                                text = stringResource(R.string.offline_mode),
                                style = ButtonStyle.Destructive,
                                onClick = {
                                    navController.popBackStack()
                                    viewModel.offlineLogin(user)
                                },
                            )
                        }
                        // Cancel only closes the dialog, which leaves the landing page showing
                        // with no session loaded.
                        DialogButton(
                            text = stringResource(R.string.cancel),
                            style = ButtonStyle.Neutral,
                            onClick = { navController.popBackStack() }
                        )
                    }
                }
            )
        }
    }
}
