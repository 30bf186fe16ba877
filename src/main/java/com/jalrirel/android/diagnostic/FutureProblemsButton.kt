/*
 * A custom view for the future-problems button that shows or hides its card from a view model's
 * state stream. A tap on the button records engagement and then notifies the view model. When the
 * view model emits a launch event, the view resolves the selected vehicle inside the activity's
 * lifecycle scope and starts the issue forecast with it. Subscriptions are made on attach and
 * handed to disposeOnDetach, and the question-mark icon opens a cancelable explanation dialog.
 */
package com.jalrirel.android.diagnostic

import android.content.Context
import android.util.AttributeSet
import android.view.View

import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.AppCompatImageView
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.lifecycleScope

import com.jalrirel.android.basepremium.PremiumEngagement
import com.jalrirel.android.extensions.requireActivity
import com.jalrirel.android.extensions.requireBaseActivity
import com.jalrirel.android.framework.controller.Arguments
import com.jalrirel.android.framework.controller.BaseActivity
import com.jalrirel.android.framework.controller.BaseCustomView
import com.jalrirel.android.framework.controller.emptyArguments
import com.jalrirel.android.issueforecastui.IssueForecastPresenter
import com.jalrirel.android.vehiclemanagementuibase.VehicleManagementUI
import com.jalrirel.two.R

import kotlinx.coroutines.launch

import org.kodein.di.instance

class FutureProblemsButton : BaseCustomView {

    /**
     * The children are added at construction, so the getter-based lookups below can find them by
     * the time the view is attached.
     */
    init {
        inflate(context, R.layout.button_future_problems, this)
    }

    private val viewModel: FutureProblemsViewModel by dependencyProvider.instance<Arguments, FutureProblemsViewModel>(arg = emptyArguments())
    private val engagement: PremiumEngagement by dependencyProvider.instance()
    private val vehicleManagementUI: VehicleManagementUI by dependencyProvider.instance()
    private val issueForecast: IssueForecastPresenter by dependencyProvider.instance()

    /**
     * Each of these getters calls findViewById on every access rather than caching the view.
     */
    private val questionMark: AppCompatImageView
        get() = findViewById(R.id.question_mark)
    private val baseLayout: CardView
        get() = findViewById(R.id.base_layout)
    private val buttonLayout: ConstraintLayout
        get() = findViewById(R.id.button_layout)

    /**
     * The two-argument form, which layout inflation calls, forwards 0 as defStyleAttr to the
     * three-argument constructor.
     */
    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Every attach subscribes again, and each subscription is passed to disposeOnDetach.
        disposeOnDetach(viewModel.stateStream.subscribe(::onState))
        disposeOnDetach(viewModel.eventStream.subscribe(::onEvent))
        questionMark.setOnClickListener { showInformativeDialog(context) }
        // The engagement event is recorded before the view model is told of the click.
        buttonLayout.setOnClickListener {
            engagement.futureProblemsButtonClicked()
            viewModel.clicked()
        }
    }

    private fun onState(state: FutureProblemsViewModel.State) {
        // Only ON and OFF change visibility; any other state leaves the card as it is.
        when(state) {
            FutureProblemsViewModel.State.ON -> {
                baseLayout.visibility = View.VISIBLE
            }
            FutureProblemsViewModel.State.OFF -> {
                baseLayout.visibility = View.GONE
            }
            else -> { }
        }
    }

    private fun onEvent(event: FutureProblemsViewModel.Event) {
        when(event) {
            // Resolving the vehicle is a suspend call, so it is launched in the activity's
            // lifecycleScope instead of running directly in the stream callback.
            FutureProblemsViewModel.Event.LaunchIssueForecast -> requireActivity().lifecycleScope.launch {
                goToIssueForecast(requireBaseActivity())
            }
        }
    }
    private suspend fun goToIssueForecast(activity: BaseActivity) {
        // If no vehicle is resolved, the method returns and the forecast is not started.
        val vehicle = vehicleManagementUI.resolveSelectedVehicleFromOutsideMain(activity) ?: return
        issueForecast.start(activity, vehicle)
    }

    private fun showInformativeDialog(context: Context): Unit = with(AlertDialog.Builder(context)) {
        setMessage(R.string.future_problems_explanation)
        // A null listener means OK only dismisses the dialog.
        setPositiveButton(R.string.ok, null)
        setCancelable(true)
        create().show()
    }
}
