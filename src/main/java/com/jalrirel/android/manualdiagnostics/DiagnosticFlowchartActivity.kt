/*
 * Runs a manual diagnostics flow in Compose. It renders the view model's state from LiveData,
 * which is either a question to answer or a resolution with a feedback survey, and it reacts to
 * the view model's navigation event by opening the indicator library. Answers go back to the view
 * model, call-to-action clicks go to the injected client, and survey answers are recorded as
 * analytics events. Dependencies are resolved through Kodein property delegates, so each one is
 * fetched on first access, not at construction.
 */
package com.jalrirel.android.manualdiagnostics

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.activity.enableEdgeToEdge
import androidx.activity.result.ActivityResult
import androidx.appcompat.app.AppCompatActivity
import androidx.compose.animation.AnimatedContent
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.lifecycle.lifecycleScope
import com.jalrirel.android.activityresult.LaunchesActivityResultContracts
import com.jalrirel.android.activityresult.activityForResultLauncher
import com.jalrirel.android.componentlibrary.Dimensions
import com.jalrirel.android.componentlibrary.GenericScaffold
import com.jalrirel.android.componentlibrary.GenericTopBar
import com.jalrirel.android.componentlibrary.ScrollableColumn
import com.jalrirel.android.extensions.bindDiAware
import com.jalrirel.android.indicatorlibrary.IndicatorLibraryActivity
import com.jalrirel.android.manualdiagnostics.internal.data.ActivityArgs
import com.jalrirel.android.manualdiagnostics.internal.ui.CallToActionClient
import com.jalrirel.android.manualdiagnostics.internal.ui.DiagnosticFlowchartViewModel
import com.jalrirel.android.manualdiagnostics.internal.ui.components.FeedbackView
import com.jalrirel.android.manualdiagnostics.internal.ui.components.ManualDiagnosticsBottomAppBar
import com.jalrirel.android.manualdiagnostics.internal.ui.components.QuestionView
import com.jalrirel.android.manualdiagnostics.internal.ui.components.ResolutionView
import com.jalrirel.android.mixpanel.Mixpanel
import com.jalrirel.android.mixpanel.trackEvent
import kotlinx.coroutines.launch
import org.kodein.di.instance

class DiagnosticFlowchartActivity : AppCompatActivity() {

    private val diAware = bindDiAware()

    internal val viewModel: DiagnosticFlowchartViewModel by diAware.instance()
    internal val callToActionClient: CallToActionClient by diAware.instance()
    internal val activityArgs: ActivityArgs by diAware.instance()
    /**
     * This is a field initializer, so the launcher exists before onCreate runs and before any
     * click handler can use it.
     */
    internal val activityLauncher: LaunchesActivityResultContracts<Intent, ActivityResult> = activityForResultLauncher()

    private val mixpanel: Mixpanel by diAware.instance()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        enableEdgeToEdge()

        setContent {
            // observeAsState yields null until the LiveData first emits, which is why both the
            // state and the event are nullable below.
            val state by viewModel.stateLD.observeAsState()
            val event by viewModel.eventLD.observeAsState()
            ManualDiagnosticsPage(state)

            // The branch list covers the single event type plus null, so nothing happens before an
            // event arrives.
            when (event) {
                DiagnosticFlowchartViewModel.Event.GoToDashLightLibraryEvent -> onGoToDashLightEvent()
                null -> {}
            }
        }
    }

    @Composable
    private fun ManualDiagnosticsPage(state: DiagnosticFlowchartViewModel.State?) {
        GenericScaffold(
            topBar = {
                GenericTopBar(
                    title = stringResource(R.string.additional_diagnostics),
                    onBackPressed = remember(this@DiagnosticFlowchartActivity) { { onBackPressedDispatcher.onBackPressed() } },
                )
            },
            bottomBar = {
                ManualDiagnosticsBottomAppBar(
                    state = state,
                    showFindMechanicButton = activityArgs.hasVehicleId(),
                    findMechanicClicked = remember(this@DiagnosticFlowchartActivity) { { callToActionClient.findMechanicClicked(this) } },
                    mechanicHotlineClicked = remember(this@DiagnosticFlowchartActivity) {
                        {
                            // The call runs in lifecycleScope, so its work is tied to the activity
                            // and cancelled when the activity is destroyed.
                            lifecycleScope.launch {
                                callToActionClient.mechanicHotlineClicked(this@DiagnosticFlowchartActivity, activityLauncher)
                            }
                        }
                    }
                )
            },
        ) {
            // The content lambda's state parameter shadows the outer one, so each animated frame
            // renders the state it was created for, not the latest.
            AnimatedContent(targetState = state, label = "") { state ->
                ScrollableColumn {
                    when (state) {
                        // Before the first emission, the column is left empty.
                        null -> {}

                        is DiagnosticFlowchartViewModel.State.WithQuestion ->
                            QuestionView(
                                question = state.question,
                                answerSelected = remember(this@DiagnosticFlowchartActivity) { { viewModel.answerSelected(it) } }
                            )

                        is DiagnosticFlowchartViewModel.State.WithResolution -> {
                            ResolutionView(state.allAnswers)

                            Spacer(Modifier.height(Dimensions.LARGE_PADDING))

                            FeedbackView(
                                feedbackAnswer = remember(this@DiagnosticFlowchartActivity) {
                                    { answer: String, question: Int -> answeredSurvey(answer, question) }
                                }
                            )
                        }
                    }
                }
            }
        }
    }

    /**
     * The find-mechanic button is shown only when a vehicle id was supplied; for example,
     * launch(context, null) hides it.
     */
    private fun ActivityArgs.hasVehicleId(): Boolean =
        vehicleId != null

    private fun onGoToDashLightEvent() {
        IndicatorLibraryActivity.launch(this)
        // Finishing here removes this screen from the back stack, so back from the indicator
        // library skips it.
        finish()
    }


    /**
     * For example, answering "yes" to question 2 tracks "answered survey" with survey question
     * "manual diagnostics 2" and answer "yes".
     */
    private fun answeredSurvey(answer: String, question: Int) {
        mixpanel.trackEvent("answered survey") {
            put("survey question", "manual diagnostics $question")
            put("answer", answer)
        }
    }

    companion object {

        /**
         * The nullable vehicle id goes into the intent, and the activity later reads it back
         * through the injected ActivityArgs.
         */
        fun launch(context: Context, vehicleId: Int?) =
            context.startActivity(ActivityArgs.activityIntentForVin(context, vehicleId))
    }
}
