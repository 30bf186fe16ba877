/*
 * Shows the mechanic hotline screen and handles its two bottom-bar actions: dialing an injected
 * phone number, or opening the premium sell page and refreshing premium state if the user
 * subscribed there. Callers start it through launch, which stores a PremiumSellEntryPoint in the
 * intent's primitive args, and getFlow reads it back when a call is logged. The Compose tree
 * observes the view model's premium-state LiveData, so each refresh redraws the header, bottom bar
 * and review section. Both onResume and a successful sell-page result trigger that refresh.
 */
package com.jalrirel.android.repairtools.mechanichotline

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.activity.enableEdgeToEdge
import androidx.appcompat.app.AppCompatActivity
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.lifecycle.lifecycleScope
import com.jalrirel.android.activityresult.LaunchesActivityResultContracts
import com.jalrirel.android.activityresult.activityForResultLauncher
import com.jalrirel.android.appbilling.UserPremiumStatus
import com.jalrirel.android.arguments.addPrimitiveArgs
import com.jalrirel.android.arguments.primitiveArgs
import com.jalrirel.android.componentlibrary.Dimensions
import com.jalrirel.android.componentlibrary.GenericCard
import com.jalrirel.android.componentlibrary.GenericScaffold
import com.jalrirel.android.componentlibrary.GenericTopBar
import com.jalrirel.android.componentlibrary.ScrollableColumn
import com.jalrirel.android.extensions.bindDiAware
import com.jalrirel.android.premiumsell.EngagementBloat
import com.jalrirel.android.premiumsell.PremiumFeature
import com.jalrirel.android.premiumsell.PremiumSellEntryPoint
import com.jalrirel.android.premiumsell.didSubscribeFromSellPage
import com.jalrirel.android.premiumsell.getPremiumSellPageIntent
import com.jalrirel.android.repairtools.R
import com.jalrirel.android.repairtools.mechanichotline.internal.MechanicHotlineEngagementService
import com.jalrirel.android.repairtools.mechanichotline.internal.MechanicHotlineViewModel
import com.jalrirel.android.repairtools.mechanichotline.internal.MechanicHotlineViewModel.PremiumState
import com.jalrirel.android.repairtools.mechanichotline.internal.views.MechanicHotlineAiMechanic
import com.jalrirel.android.repairtools.mechanichotline.internal.views.MechanicHotlineBottomBarButton
import com.jalrirel.android.repairtools.mechanichotline.internal.views.MechanicHotlineCodeHeader
import com.jalrirel.android.repairtools.mechanichotline.internal.views.MechanicHotlineHelpList
import com.jalrirel.android.repairtools.mechanichotline.internal.views.MechanicHotlineNonPremiumReview
import com.jalrirel.android.repairtools.mechanichotline.internal.views.MechanicHotlineOperatingHours
import com.jalrirel.android.utils.PhoneCallHelper
import com.squareup.moshi.Moshi
import org.kodein.di.instance
import androidx.activity.result.ActivityResult
import kotlinx.coroutines.launch

class MechanicHotlineActivity : AppCompatActivity() {
    /**
     * The delegated properties below all resolve through this binding, so it must be declared
     * before them.
     */
    private val diAware = bindDiAware()

    private val viewModel: MechanicHotlineViewModel by diAware.instance()
    private val moshi: Moshi by diAware.instance()
    /**
     * Its launch suspends until the started activity finishes and returns the ActivityResult that
     * getPremiumAction inspects.
     */
    private val activityLauncher: LaunchesActivityResultContracts<Intent, ActivityResult> =
        activityForResultLauncher()
    private val phoneCallHelper: PhoneCallHelper by diAware.instance()
    private val engagement: MechanicHotlineEngagementService by diAware.instance()
    /**
     * The tag selects one particular String binding, which is first read when the call button is
     * pressed.
     */
    private val phoneNumber: String by diAware.instance("MechanicHotlinePhoneNumber")

    companion object {
        // Written by getLaunchIntent and read by getFlow, so both must use this same key.
        private const val CFM_FLOW_KEY = "CFM_FLOW_KEY"

        // Use this entry point to start the screen, since it supplies the flow argument that
        // getFlow later requires.
        fun launch(context: Context, flow: PremiumSellEntryPoint) {
            context.startActivity(getLaunchIntent(context, flow))
        }

        private fun getLaunchIntent(
            context: Context,
            flow: PremiumSellEntryPoint
        ): Intent {
            return Intent(context, MechanicHotlineActivity::class.java).addPrimitiveArgs {
                put(CFM_FLOW_KEY, flow)
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        enableEdgeToEdge()

        setContent {
            // Until the LiveData emits a value, the page renders as if premium is not supported.
            val premiumState by viewModel.premiumStateLD.observeAsState(PremiumState.PremiumIsNotSupported)

            MechanicHotlinePage(premiumState, viewModel.userId)
        }
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, so coming back from the dialer or the sell page logs another page
        // view.
        engagement.shownCallMechanicPage()
        viewModel.userSubscribedToPremium()
    }

    @Composable
    private fun MechanicHotlinePage(
        state: PremiumState,
        userId: Int,
    ) {
        GenericScaffold(
            topBar = {
                GenericTopBar(
                    stringResource(R.string.mechanic_hotline_title),
                    onBackPressed = {
                        onBackPressedDispatcher.onBackPressed()
                    }
                )
            },
            bottomBar = {
                MechanicHotlineBottomBarButton(state, { callMechanicAction() }, { getPremiumAction(it) })
            },
            content = {
                ScrollableColumn {
                    // userId is read directly from the view model rather than observed, so only
                    // premiumState changes cause recomposition.
                    MechanicHotlineCodeHeader(state, userId)

                    Spacer(modifier = Modifier.height(Dimensions.LARGE_PADDING))
                    GenericCard { MechanicHotlineGenericCardContent() }

                    Spacer(modifier = Modifier.height(Dimensions.LARGE_PADDING))
                    MechanicHotlineHelpList()

                    MechanicHotlineNonPremiumReview(state)

                    Spacer(modifier = Modifier.height(Dimensions.LARGE_PADDING))
                    MechanicHotlineOperatingHours()

                    Spacer(modifier = Modifier.height(Dimensions.LARGE_PADDING))
                    MechanicHotlineAiMechanic()
                }
            }
        )
    }

    private fun callMechanicAction() {
        // Logs the entry-point flow before dialing, so the event is recorded even if the call
        // never connects.
        engagement.calledAMechanic(getFlow())
        phoneCallHelper.startPhoneCall(this, phoneNumber)
    }

    /**
     * The cast throws if the activity was started without the CFM_FLOW_KEY argument, for example
     * by an intent not built in launch.
     */
    private fun getFlow() = primitiveArgs[CFM_FLOW_KEY] as PremiumSellEntryPoint

    private fun getPremiumAction(userPremiumStatus: UserPremiumStatus) {
        // The sell page is always tagged as opened from MECHANIC_HOTLINE_PAGE for the HOTLINE
        // feature, whatever flow this activity was launched with.
        val premiumSellPageIntent = getPremiumSellPageIntent(
            EngagementBloat(PremiumSellEntryPoint.MECHANIC_HOTLINE_PAGE, PremiumFeature.HOTLINE),
            moshi
        )
        // The coroutine is tied to lifecycleScope, so it is cancelled if the activity is destroyed
        // while it waits.
        lifecycleScope.launch {
            val result = activityLauncher.launch(premiumSellPageIntent)
            // Only a confirmed subscription triggers a refresh, and a cancelled or failed purchase
            // leaves the state unchanged.
            if (result.didSubscribeFromSellPage()) {
                viewModel.userSubscribedToPremium()
            }
        }
    }
}
