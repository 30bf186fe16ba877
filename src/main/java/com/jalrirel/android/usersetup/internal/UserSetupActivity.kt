/*
 * Runs the sign-in screens and hands the signed-in user back to whoever started this activity.
 * Compose observes the view model's state and event LiveData and passes them to UserSetupNavHost
 * with callbacks. Those callbacks send OTP requests and logins to the view model, record analytics
 * and open documents or the browser. When login succeeds, the activity sets a result intent and
 * finishes. The companion builds the launch intent, writes the result intent and parses it, using
 * the same extra keys in both directions.
 */
package com.jalrirel.android.usersetup.internal

import android.content.Context
import android.content.Intent
import android.os.Bundle

import androidx.activity.compose.setContent
import androidx.appcompat.app.AppCompatActivity
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.platform.LocalContext

import com.jalrirel.android.documentviewer.DocumentViewer
import com.jalrirel.android.extensions.bindDiAware
import com.jalrirel.android.extensions.locale
import com.jalrirel.android.logger.Logger
import com.jalrirel.android.mixpanel.Mixpanel
import com.jalrirel.android.serialization.deserializeFromIntent
import com.jalrirel.android.serialization.serializeToIntent
import com.jalrirel.android.session.User
import com.jalrirel.android.usersetup.UserSetupUI
import com.jalrirel.android.utils.BrowserLauncher
import com.squareup.moshi.Moshi

import org.kodein.di.instance

internal class UserSetupActivity : AppCompatActivity() {

    /**
     * Each dependency below is looked up through this binding when it is first read, not when the
     * activity is built.
     */
    private val diAware = bindDiAware()

    private val viewModel by diAware.instance<UserSetupViewModel>()
    private val moshi by diAware.instance<Moshi>()
    private val documentViewer by diAware.instance<DocumentViewer>()
    private val browserLauncher by diAware.instance<BrowserLauncher>()
    private val mixpanel by diAware.instance<Mixpanel>()
    private val logger by diAware.instance<Logger>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContent {
            // The state stays AwaitingSubmission until the LiveData emits, and any later change
            // recomposes the content.
            val state = viewModel.stateLD.observeAsState(UserSetupViewModel.State.AwaitingSubmission).value
            // The event is null until one is posted, and the clearEvent callback resets it after
            // the UI handles it.
            val event = viewModel.eventLD.observeAsState().value
            val ctx = LocalContext.current
            // This is null when the activity was started from getLaunchIntent, because that intent
            // sets no extras.
            val appLinkUri: String? = intent.getStringExtra("appLinkUri")

            UserSetupNavHost(
                appLinkUriString = appLinkUri,
                state = state,
                event = event,
                loginSuccess = { user -> setLoggedInUserAndExit(user) },
                requestOtp = { email ->
                    mixpanel.requestedOtp()
                    viewModel.requestForOtpSubmitted(email, ctx.locale)
                },
                submitOtp = { email, otp -> viewModel.loginSubmitted(email, otp, ctx.locale) },
                clearEvent = { viewModel.clearEvent() },
                showPrivacyPolicy = { documentViewer.showPrivacyPolicy(ctx) },
                showTos = { documentViewer.showTos(ctx) },
                goToBuySensor = { SensorSellPageLauncher(browserLauncher).start(ctx) },
                logger = logger,
                sawLandingPage = { mixpanel.sawLandingPage() },
                sawOtp = { mixpanel.sawOtp() },
                sawOtpVerify = { mixpanel.sawOtpVerify() },
            )
        }
    }

    private fun setLoggedInUserAndExit(user: User) {
        // The result must be set before finish() so that the caller receives it.
        setResult(RESULT_OK, getLoggedInResultIntent(user, moshi))
        finish()
    }

    companion object {

        internal enum class UserSetupNavPath(val path: String) {
            Landing("landing-page"),
            EnterEmail("enter-email"),
            EnterCode("enter-code")
        }

        fun getLaunchIntent(context: Context): Intent {
            return Intent(context, UserSetupActivity::class.java)
        }

        /**
         * The method enum goes under METHOD_RESULT_KEY and the Moshi-serialised user under
         * USER_RESULT_KEY, the same keys the parse functions read.
         */
        fun getLoggedInResultIntent(user: User, moshi: Moshi) = Intent()
            .putExtra("METHOD_RESULT_KEY", UserSetupUI.UserSetupMethod.LOGGED_IN)
            .plusUser(user, moshi)

        /**
         * Throws when the intent has no user, for example a result that getLoggedInResultIntent
         * did not build.
         */
        fun parseUserResult(intent: Intent, moshi: Moshi): User {
            return moshi.deserializeFromIntent(intent, "USER_RESULT_KEY", User::class.java)
                ?: throw IllegalArgumentException("No user in result intent!!")
        }

        fun parseMethodResult(intent: Intent): UserSetupUI.UserSetupMethod {
            // If this extra is absent or of another type, the cast throws instead of returning
            // null.
            return intent.getSerializableExtra("METHOD_RESULT_KEY") as UserSetupUI.UserSetupMethod
        }

        /**
         * apply returns the same intent, so this call can be chained after putExtra.
         */
        private fun Intent.plusUser(user: User, moshi: Moshi) = apply {
            moshi.serializeToIntent(this, "USER_RESULT_KEY", user, User::class.java)
        }
    }
}
