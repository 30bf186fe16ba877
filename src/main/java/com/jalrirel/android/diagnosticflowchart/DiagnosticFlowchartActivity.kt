/*
 * Hosts the diagnostic flowchart screen, switching between a question view and a final-answer view
 * according to the view model's state. The state and event subscriptions are made in onStart and
 * handed to disposeOnStop, so a restart subscribes again. Selected answers go back through
 * viewModel::answerSelected. A dash-light event opens the indicator library and closes this
 * screen.
 */
package com.jalrirel.android.diagnosticflowchart

import android.content.Context
import android.os.Bundle
import android.view.View
import androidx.appcompat.widget.Toolbar
import com.jalrirel.android.diagnosticflowchart.internal.data.ActivityArgs
import com.jalrirel.android.diagnosticflowchart.internal.ui.DiagnosticFlowchartViewModel
import com.jalrirel.android.diagnosticflowchart.internal.ui.DiagnosticFlowchartViewModel.GoToDashLightLibraryEvent
import com.jalrirel.android.diagnosticflowchart.internal.ui.DiagnosticFlowchartViewModel.State
import com.jalrirel.android.diagnosticflowchart.internal.ui.DiagnosticFlowchartViewModel.State.WithQuestion
import com.jalrirel.android.diagnosticflowchart.internal.ui.DiagnosticFlowchartViewModel.State.WithResolution
import com.jalrirel.android.diagnosticflowchart.internal.ui.FinalAnswerView
import com.jalrirel.android.diagnosticflowchart.internal.ui.QuestionView
import com.jalrirel.android.framework.controller.BaseActivity
import com.jalrirel.android.indicatorlibrary.IndicatorLibraryActivity
import com.jalrirel.two.R

class DiagnosticFlowchartActivity: BaseActivity() {
    /**
     * Each access calls findViewById, so these getters are usable only after setContentView has
     * run in onCreate.
     */
    val questionView: QuestionView get() = findViewById(R.id.question_view)
    val finalAnswerView: FinalAnswerView get() = findViewById(R.id.final_answer_view)
    val toolbar: Toolbar get() = findViewById(R.id.toolbar)

    val viewModel: DiagnosticFlowchartViewModel by bindViewModel()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_flowchart)
        giveToolbarBackButton(toolbar)
    }

    /**
     * The event carries nothing used here and only triggers navigation.
     */
    fun onEvent(event: GoToDashLightLibraryEvent) = onGoToDashLightEvent()

    fun onGoToDashLightEvent() {
        IndicatorLibraryActivity.launch(this)
        // Finishing removes the flowchart from the back stack, so pressing back in the library
        // does not return to it.
        finish()
    }

    override fun onStart() {
        super.onStart()

        // Subscribing here rather than in onCreate pairs each subscription with disposeOnStop, so
        // it is made again on every start.
        disposeOnStop(viewModel.stateStream.subscribe { onState(it) })
        disposeOnStop(viewModel.eventStream.subscribe { onEvent(it) })
    }

    fun onState(state: State) {
        when (state) {
            is WithQuestion -> onWithQuestionState(state)
            is WithResolution -> onWithFinalAnswerState(state)
        }
    }

    /**
     * Visibility is switched before binding, so only one of the two views is ever shown for a
     * given state.
     */
    fun onWithFinalAnswerState(resolution: WithResolution) {
        setShowingFinalAnswerView()
        finalAnswerView.bindAnswers(resolution.allAnswers)
    }

    /**
     * The callback is the view model's method, so answer choices drive the next state emitted on
     * stateStream.
     */
    fun onWithQuestionState(question: WithQuestion) {
        setShowingQuestionView()
        questionView.configure(
            question = question.question,
            onAnswerSelected = viewModel::answerSelected
        )
    }

    fun setShowingFinalAnswerView() {
        questionView.visibility = View.GONE
        finalAnswerView.visibility = View.VISIBLE
    }

    fun setShowingQuestionView() {
        questionView.visibility = View.VISIBLE
        finalAnswerView.visibility = View.GONE
    }

    companion object {
        /**
         * ActivityArgs builds the intent from the vin. DiagnosticFlowchartDrawerItem passes a
         * vehicleId here.
         */
        fun launch(context: Context, vin: Int) {
            context.startActivity(ActivityArgs.activityIntentForVin(context, vin))
        }
    }
}
