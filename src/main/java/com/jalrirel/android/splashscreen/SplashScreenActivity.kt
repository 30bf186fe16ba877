/*
 * Runs the splash screen as a small state machine whose states come from a view model. onStart
 * observes the view model's state; each new state may resolve Google Play services, run user setup
 * with the stored app link, or open the main screen. The activity feeds results back through the
 * view model's callbacks, which yield the next state. appLinkUri is taken from the launching
 * intent and replaced by any later intent's data, and latestState keeps a repeated state from
 * starting its work twice.
 */
package com.jalrirel.android.splashscreen

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle

import androidx.activity.result.ActivityResult
import androidx.lifecycle.lifecycleScope

import org.kodein.di.DIAware

import com.jalrirel.android.activityresult.LaunchesActivityResultContracts
import com.jalrirel.android.activityresult.activityForResultLauncher
import com.jalrirel.android.arguments.emptyPrimitiveArgs
import com.jalrirel.android.extensions.bindDiAware
import com.jalrirel.android.extensions.getGooglePlayApiResolvableErrorIntentIfNeeded
import com.jalrirel.android.mainactivity.MainActivityLauncher
import com.jalrirel.android.mixpanel.Mixpanel
import com.jalrirel.android.splashscreen.databinding.ActivitySplashScreenBinding
import com.jalrirel.android.splashscreen.internal.FirstLaunchTracker
import com.jalrirel.android.splashscreen.internal.SplashScreenViewModel
import com.jalrirel.android.splashscreen.internal.SplashUiClient

import androidx.appcompat.app.AppCompatActivity

import kotlinx.coroutines.launch

import org.kodein.di.instance

class SplashScreenActivity : AppCompatActivity() {
    companion object {
        /**
         * FLAG_ACTIVITY_CLEAR_TASK only takes effect together with FLAG_ACTIVITY_NEW_TASK, so both
         * are added to start this screen in a fresh task with nothing behind it.
         */
        fun launch(context: Context, clearBackStack: Boolean) {
            val intent = Intent(context, SplashScreenActivity::class.java)
            if (clearBackStack) {
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK)
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            }
            context.startActivity(intent)
        }
    }

    /**
     * Each dependency below is resolved through this binding when the property is first read, not
     * when the activity is constructed.
     */
    private val diAware: DIAware = bindDiAware()

    private val viewModel: SplashScreenViewModel by diAware.instance()
    private val firstLaunchTracker: FirstLaunchTracker by diAware.instance()
    private val uiClient: SplashUiClient by diAware.instance()
    private val mainActivityLauncher: MainActivityLauncher by diAware.instance()
    private val mixpanel: Mixpanel by diAware.instance()

    internal var appLinkUri: Uri? = null

    /**
     * Last state handled by onState, compared by equality so a redelivered or repeated state is
     * ignored.
     */
    private var latestState: SplashScreenViewModel.State? = null

    private fun goToMain(context: Context) {
        context.startActivity(mainActivityLauncher.getBaseLaunchIntent(context))
    }

    /**
     * When setup yields no user, the activity simply finishes; otherwise the pair's first and
     * second parts go to the view model as user and method.
     */
    internal suspend fun goToUserSetup(uri: Uri?) {
        val userAndMethod = with(uiClient) { getUserFromUserSetup(uri) }
        if (userAndMethod == null) {
            finish()
        } else {
            viewModel.gotUserFromUserSetup(userAndMethod.first, userAndMethod.second)
        }
    }

    private fun onState(state: SplashScreenViewModel.State) {
        if (state == latestState) return
        latestState = state

        // Any state other than these three causes no action here.
        when (state) {
            SplashScreenViewModel.State.ResolvingGooglePlayServices -> {
                lifecycleScope.launch {
                    resolveGooglePlay()
                }
            }
            SplashScreenViewModel.State.ShowingUserSetup -> {
                lifecycleScope.launch {
                    goToUserSetup(appLinkUri)
                }
            }
            SplashScreenViewModel.State.SplashSetupComplete -> {
                goToMain(this)
            }
            else -> {
                // do nothing
            }
        }
    }

    internal val activityLauncher: LaunchesActivityResultContracts<Intent, ActivityResult> = activityForResultLauncher()

    /**
     * The view model is told Google Play services are resolved whether or not a resolution intent
     * was launched.
     */
    internal suspend fun resolveGooglePlay() {
        val errorIntent = getGooglePlayApiResolvableErrorIntentIfNeeded()
        if (errorIntent != null) {
            activityLauncher.launch(errorIntent)
        }

        viewModel.googlePlayServicesResolved()
    }

    /**
     * Inflated on first read, which happens in onCreate's setContentView.
     */
    private val binding: ActivitySplashScreenBinding by lazy {
        ActivitySplashScreenBinding.inflate(layoutInflater)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(binding.root)

        // appLinkUri stays null when the intent carries no data; a later link updates it in
        // onNewIntent.
        intent.data?.let { uri -> appLinkUri = uri }

        // Logged on every onCreate, so a recreated activity records another session.
        mixpanel.trackEvent("App Session", emptyPrimitiveArgs())
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)

        // A link that reaches this screen again is kept for user setup, as the launching one is.
        setIntent(intent)
        intent.data?.let { uri -> appLinkUri = uri }
    }

    override fun onResume() {
        super.onResume()

        // Runs on every resume, not only on the first one.
        firstLaunchTracker.checkForFirstLaunch()
    }

    override fun onStart() {
        super.onStart()

        // Observing with this activity as lifecycle owner delivers states only while the activity
        // is at least started.
        viewModel.stateLiveData.observe(this) { onState(it) }
    }
}
