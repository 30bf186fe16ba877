/*
 * Hosts a Compose live-data screen whose content follows the state that LiveDataViewModel
 * publishes through stateLD. Lifecycle events seen inside the composition start the view model on
 * resume and stop it on pause, stop or destroy. The Activity's own onStop also stops it.
 * Orientation is kept both in local Compose state and on the view model, so the lock and the
 * stored value change together. UI callbacks from LiveDataNavHost feed Mixpanel tracking, the
 * persisted rating-dialog timestamp and onboarding progress.
 */
package com.jalrirel.android.livedata

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.activity.enableEdgeToEdge
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.lifecycle.Lifecycle
import com.jalrirel.android.arguments.addPrimitiveArgs
import com.jalrirel.android.componentlibrary.rememberLifecycleEvent
import com.jalrirel.android.extensions.bindDiAware
import com.jalrirel.android.extensions.currentDate
import com.jalrirel.android.extensions.shouldShowRating
import com.jalrirel.android.extensions.trackRating
import com.jalrirel.android.livedata.internal.LiveDataInput
import com.jalrirel.android.livedata.internal.LiveDataNavHost
import com.jalrirel.android.livedata.internal.LiveDataViewModel
import com.jalrirel.android.livedata.internal.liveDataAddGauge
import com.jalrirel.android.livedata.internal.liveDataLoaded
import com.jalrirel.android.livedata.internal.liveDataStartAddGauge
import com.jalrirel.android.livedata.internal.liveDataViewed
import com.jalrirel.android.livedata.internal.pages.LockScreenOrientation
import com.jalrirel.android.mixpanel.Mixpanel
import com.jalrirel.android.onboarding.OnboardingManager
import com.jalrirel.android.onboarding.OnboardingTask
import com.jalrirel.android.persistence.PersistenceService
import com.squareup.moshi.Moshi
import androidx.appcompat.app.AppCompatActivity
import org.kodein.di.instance

class LiveDataActivity : AppCompatActivity() {

    /**
     * The delegated properties below are all resolved through this diAware binding rather than
     * constructed here.
     */
    private val diAware = bindDiAware()
    private val mixpanel by diAware.instance<Mixpanel>()
    private val persistence by diAware.instance<PersistenceService>()

    private val viewModel: LiveDataViewModel by diAware.instance()
    private val onboardingManager by diAware.instance<OnboardingManager>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        enableEdgeToEdge()

        setContent {
            // Connecting is what the screen shows until stateLD emits its first value.
            val state by viewModel.stateLD.observeAsState(LiveDataViewModel.State.Connecting)

            val lifecycleEvent = rememberLifecycleEvent()

            // Seeded once from the view model, so the screen starts with the stored orientation;
            // writing it triggers recomposition of LockScreenOrientation.
            var orientation by remember {
                mutableIntStateOf(viewModel.orientation)
            }

            // Restarts whenever a new lifecycle event arrives, so each resume tracks a view and
            // calls onStart again, for example when returning from the background.
            LaunchedEffect(lifecycleEvent) {
                when (lifecycleEvent) {
                    Lifecycle.Event.ON_RESUME -> {
                        mixpanel.liveDataViewed()
                        viewModel.onStart()
                    }

                    // Pause and stop usually arrive in sequence, and the Activity's onStop
                    // override also calls onStop, so the view model can be stopped several times
                    // per cycle.
                    Lifecycle.Event.ON_PAUSE,
                    Lifecycle.Event.ON_STOP,
                    Lifecycle.Event.ON_DESTROY,
                    -> {
                        viewModel.onStop()
                    }

                    // These events need no action here.
                    Lifecycle.Event.ON_START,
                    Lifecycle.Event.ON_CREATE,
                    Lifecycle.Event.ON_ANY,
                    -> Unit
                }
            }

            // Reapplied on every recomposition with the latest orientation state.
            LockScreenOrientation(orientation)

            LiveDataNavHost(
                state = state,
                reportGauges = viewModel::reportGauges,
                onRatingSelected = { rating ->
                    mixpanel.trackRating("live data rating", rating)
                },
                handleRatingDialog = { shouldShow ->
                    val timestamp = persistence.getSingle("LiveDataActivityLastSeenDate", Long::class.java)
                        ?: 0L // 0 = Jan 1st 1970

                    if (shouldShowRating(timestamp)) {
                        // Shown only when shouldShowRating accepts the stored timestamp, where a
                        // missing key reads as 0. Saving currentDate afterwards makes the next
                        // check measure from this showing.
                        shouldShow()
                        persistence.setSingle("LiveDataActivityLastSeenDate", currentDate, Long::class.java)
                    } else {
                        // When no dialog is due, the screen simply closes.
                        finish()
                    }
                },
                retryConnection = {
                    viewModel.onStart()
                },
                orientation = viewModel.orientation,
                setOrientation = { newOrientation ->
                    orientation = newOrientation
                    viewModel.orientation = newOrientation
                },
                liveDataLoadedEvent = { dataCount ->
                    mixpanel.liveDataLoaded(dataCount)
                },
                startedAddGaugeEvent = {
                    mixpanel.liveDataStartAddGauge()
                },
                addGaugeEvent = { dataType, unit, format ->
                    mixpanel.liveDataAddGauge(dataType, unit, format)
                    onboardingManager.markTaskDone(OnboardingTask.ADD_LIVE_DATA_GAUGE)
                },
            )
        }
    }

    /**
     * Stops the view model before the superclass call, independently of the Compose lifecycle
     * effect.
     */
    override fun onStop() {
        viewModel.onStop()
        super.onStop()
    }

    /**
     * The intent carries the input as primitive extras, produced by serializing liveDataInput with
     * the given Moshi instance.
     */
    companion object {
        fun getLaunchIntent(
            context: Context,
            moshi: Moshi,
            liveDataInput: LiveDataInput,
        ) = Intent(context, LiveDataActivity::class.java)
            .addPrimitiveArgs(liveDataInput.toPrimitiveArgs(moshi))
    }
}
