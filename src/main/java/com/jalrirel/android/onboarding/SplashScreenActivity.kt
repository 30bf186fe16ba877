/*
 * Runs the splash screen by turning each state from the injected view model into one UI step. Most
 * steps are suspending calls on the injected UI client, such as Google Play fixes, user setup,
 * organization retry, premium prompts and the sensor question. When a step returns, the activity
 * reports its outcome to the view model through a matching callback. A state equal to the last one
 * handled is ignored, so the same step is not started twice. The flow ends by opening the main
 * screen, or by finishing the activity when the user declines setup or a retry.
 */
package com.jalrirel.android.onboarding

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import androidx.activity.result.ActivityResult
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import com.jalrirel.android.activityresult.CoroutineContractLauncher
import com.jalrirel.android.activityresult.coroutineActivityResultLauncher
import com.jalrirel.android.extensions.bindDiAware
import com.jalrirel.android.extensions.getGooglePlayApiResolvableErrorIntentIfNeeded
import com.jalrirel.android.main.MainActivity
import com.jalrirel.two.databinding.ActivitySplashScreenBinding
import kotlinx.coroutines.launch
import org.kodein.di.instance

class SplashScreenActivity : AppCompatActivity() {
    private val diAware = bindDiAware()
    private val viewModel: SplashScreenViewModel by diAware.instance()
    private val firstLaunchTracker: FirstLaunchTracker by diAware.instance()
    private val uiClient: SplashUiClient by diAware.instance()

    private val binding by lazy { ActivitySplashScreenBinding.inflate(layoutInflater) }

    /**
     * The last state acted on; onState compares each new state against it with equality and skips
     * a match.
     */
    private var latestState: SplashScreenViewModel.State? = null
    /**
     * Becomes true only after the upsell link call returns. The next onResume then reports the
     * link as shown once and clears the flag.
     */
    private var showingUpsellLink = false

    /**
     * Lets resolveGooglePlay suspend until the launched resolution intent returns a result.
     */
    internal val activityLauncher: CoroutineContractLauncher<Intent, ActivityResult> =
        coroutineActivityResultLauncher(this)

    public override fun onCreate(savedState: Bundle?) {
        super.onCreate(savedState)
        setContentView(binding.root)
        binding.splashBuildName.text = getFormattedBuildName()
    }

    public override fun onResume() {
        super.onResume()
        firstLaunchTracker.checkForFirstLaunch()
        if (showingUpsellLink) {
            viewModel.shownUpsellLink()
            showingUpsellLink = false
        }
    }

    public override fun onStart() {
        super.onStart()

        // LiveData redelivers its current value when observation becomes active. That repeat is
        // dropped by the equality check in onState.
        viewModel.stateLiveData.observe(this) { onState(it) }
    }

    private fun onState(state: SplashScreenViewModel.State) {
        if (state == latestState) {
            return
        }

        latestState = state

        // Every branch except goToMain runs its step in lifecycleScope, so a pending step is
        // cancelled if the activity is destroyed. ResolvePremium states launch their own
        // coroutines in handleResolvePremium.
        when (state) {
            SplashScreenViewModel.State.ResolvingGooglePlayServices ->
                lifecycleScope.launch { resolveGooglePlay() }
            SplashScreenViewModel.State.ShowingUserSetup ->
                lifecycleScope.launch { goToUserSetup() }
            is SplashScreenViewModel.State.AwaitingOrganizationLoadRetry ->
                lifecycleScope.launch { organizationLoadRetry(state.userOrgId) }
            is SplashScreenViewModel.State.ResolvePremium -> {
                handleResolvePremium(state)
            }
            SplashScreenViewModel.State.SplashSetupComplete -> goToMain()
            SplashScreenViewModel.State.AskingIfPurchasedSensor ->
                lifecycleScope.launch { showPurchasedSensorAskDialog(this@SplashScreenActivity) }
        }
    }

    /**
     * Same pattern as onState: each premium variant shows its UI in a coroutine, and most then
     * call the matching "shown" method on the view model.
     */
    private fun handleResolvePremium(premium: SplashScreenViewModel.State.ResolvePremium) {
        when (premium) {
            SplashScreenViewModel.State.ResolvePremium.WinbackSellOnLaunch ->
                lifecycleScope.launch { showExpSellOnLaunch() }
            is SplashScreenViewModel.State.ResolvePremium.SubscriptionActivation ->
                lifecycleScope.launch {
                    showSubscriptionActivation(premium.email, premium.code)
                }
            SplashScreenViewModel.State.ResolvePremium.SubscriptionLinkedDialog ->
                lifecycleScope.launch { showSubscriptionLinkedDialog() }
            SplashScreenViewModel.State.ResolvePremium.PostAccountUpsell ->
                lifecycleScope.launch { showPostAccountUpsell() }
            is SplashScreenViewModel.State.ResolvePremium.UpsellLink ->
                lifecycleScope.launch { showUpsellLink(premium) }
        }
    }

    // Version name and commit of this build, one per line
    private fun getFormattedBuildName(): String =
        String.format(
            "%s\n%s",
            "7.33.8",
            "957d5c1c39"
        )

    private fun goToMain() {
        MainActivity.launch(this)
    }

    suspend fun goToUserSetup() {
        val result = uiClient.getUserFromUserSetup(this)
        // A null result means setup gave back no user, so the splash closes instead of reporting
        // to the view model.
        if (result == null) {
            finish()
        } else {
            val (user, setupMethod) = result
            viewModel.gotUserFromUserSetup(user, setupMethod)
        }
    }

    suspend fun resolveGooglePlay() {
        // No intent is launched when there is nothing to resolve. Either way the view model is
        // told resolution finished, and the activity result itself is not examined.
        getGooglePlayApiResolvableErrorIntentIfNeeded()
            ?.let { activityLauncher.launch(it) }
        viewModel.googlePlayServicesResolved()
    }

    suspend fun organizationLoadRetry(userOrgId: Int) {
        // The user's choice decides between asking the view model to reload the same organization
        // id and closing the screen.
        val shouldRetry = uiClient.showOrganizationRetryDialog(this)
        if (shouldRetry) {
            viewModel.retryOrganizationLoad(userOrgId)
        } else {
            finish()
        }
    }

    suspend fun showUpsellLink(state: SplashScreenViewModel.State.ResolvePremium.UpsellLink) {
        uiClient.showUpsellLink(this, Uri.parse(state.link))
        showingUpsellLink = true
    }

    suspend fun showPostAccountUpsell() {
        uiClient.showPostAccountUpsell(this)
        viewModel.shownPostAccountCreateUpsell()
    }

    suspend fun showExpSellOnLaunch() {
        uiClient.showWinbackSellOnLaunch(this)
        viewModel.shownWinbackSellOnLaunch()
    }

    suspend fun showSubscriptionActivation(email: String, code: String) {
        val linked = uiClient.showSubscriptionActivationUi(this, email, code)
        // Whatever the activation UI returns is passed straight to the view model.
        viewModel.shownSubscriptionActivation(linked)
    }

    suspend fun showSubscriptionLinkedDialog() {
        uiClient.showSubscriptionLinkDialog(this)
        viewModel.shownSubscriptionLinkedDialog()
    }

    /**
     * The one caller in this activity passes itself as the activity.
     */
    suspend fun showPurchasedSensorAskDialog(activity: SplashScreenActivity) {
        val isPurchasedFixd = uiClient.askIfUserHasSensor(activity)
        viewModel.askedIfPurchasedSensor(isPurchasedFixd)
    }

    companion object {
        fun launch(context: Context, clearBackStack: Boolean) {
            val intent = Intent(context, SplashScreenActivity::class.java)
            if (clearBackStack) {
                // With CLEAR_TASK, any activities already in the task are removed, so the splash
                // screen starts as the root of a fresh task.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
            }
            context.startActivity(intent)
        }
    }
}
