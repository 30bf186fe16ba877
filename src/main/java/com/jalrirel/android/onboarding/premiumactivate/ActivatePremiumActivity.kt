/*
 * Runs the premium activation screen. A code from the launch intent goes into the view model, and
 * codes typed later come back from EnterActivationCodeFragment through activationCodeEntered. In
 * onStart, the activity subscribes to the view model's state stream and its event stream. Each
 * state picks the child fragment shown in R.id.container. Each error event opens a dialog. Both
 * subscriptions are passed to disposeOnStop. Once any Subscribed state has been seen, wasActivated
 * stays true, and onDestroy turns that flag into the activity result.
 */
package com.jalrirel.android.onboarding.premiumactivate

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import com.jalrirel.android.controllers.LoadingDialogFragment
import com.jalrirel.android.framework.controller.ArgumentsBuilder
import com.jalrirel.android.framework.controller.BaseActivity
import com.jalrirel.android.framework.controller.ChildFragmentSwitcher
import com.jalrirel.android.framework.controller.arguments
import com.jalrirel.android.onboarding.premiumactivate.internal.ActivatePremiumViewModel
import com.jalrirel.android.onboarding.premiumactivate.internal.ActivatePremiumViewModel.Event
import com.jalrirel.android.onboarding.premiumactivate.internal.ActivatePremiumViewModel.State.Loading
import com.jalrirel.android.onboarding.premiumactivate.internal.ActivatePremiumViewModel.State.Subscribed
import com.jalrirel.android.onboarding.premiumactivate.internal.ActivatePremiumViewModel.State.Subscribing
import com.jalrirel.android.onboarding.premiumactivate.internal.CongratsFragment
import com.jalrirel.android.onboarding.premiumactivate.internal.EnterActivationCodeFragment
import com.jalrirel.two.R

internal class ActivatePremiumActivity : BaseActivity(),
    EnterActivationCodeFragment.EnterActivationCodeFragmentParent,
    CongratsFragment.ExternalSubscriptionCongratsParent {
    /**
     * The view model gets only the ACTIVATION_CODE_KEY slice of the arguments, which is the key
     * that getLaunchIntent writes.
     */
    private val viewModel: ActivatePremiumViewModel by bindViewModelWithArgs(
        { arguments.slice(ACTIVATION_CODE_KEY) }
    )

    /**
     * This is lazy, so the switcher is first built when a state arrives in onStart, after
     * setContentView has created R.id.container.
     */
    private val switcher by lazy {
        ChildFragmentSwitcher<ActivatePremiumViewModel.State>(supportFragmentManager, R.id.container, object: ChildFragmentSwitcher.Animator<ActivatePremiumViewModel.State>{
            override fun getAnimation(
                oldKey: ActivatePremiumViewModel.State,
                newKey: ActivatePremiumViewModel.State
            ): ChildFragmentSwitcher.AnimationType {
                // Every change of state uses a fade, whatever the old and new states are.
                return ChildFragmentSwitcher.AnimationType.FADE
            }
        }) {
            // A Loading state shows a loading dialog. With a displayActivationCode, its message is
            // the activating string formatted with that code. Without one, the dialog gets a null
            // message.
            when (it) {
                Subscribing -> EnterActivationCodeFragment.newInstance()
                Subscribed -> CongratsFragment.newInstance()
                is Loading -> LoadingDialogFragment.newInstance(it.displayActivationCode?.let { code ->
                    resources.getString(
                        R.string.activating,
                        code
                    )
                })
            }
        }
    }

    private var wasActivated: Boolean = false

    override fun activationCodeEntered(code: String) {
        viewModel.registrationCodeEntered(code)
    }

    override fun onGoBackToAppClicked() {
        onBackPressed()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_test_external_subscription)
    }

    override fun onDestroy() {
        // RESULT_OK means a Subscribed state was seen at some point, even if a later state
        // replaced it.
        setResult(if (wasActivated) Activity.RESULT_OK else Activity.RESULT_CANCELED)
        super.onDestroy()
    }

    override fun onStart() {
        super.onStart()
        disposeOnStop(viewModel.stateStream.subscribe {
            wasActivated = wasActivated || it is Subscribed
            switcher.setChildState(it)
        })

        disposeOnStop(viewModel.eventStream.subscribe {
            when (it) {
                is Event.Error -> when (it) {
                    // Each of the three error kinds maps to its own message, and all of them use
                    // the same dialog.
                    Event.Error.NetworkError -> showErrorDialog(R.string.network_error_message)
                    Event.Error.InvalidCode -> showErrorDialog(R.string.invalid_activation_code_message)
                    Event.Error.AlreadyTaken -> showErrorDialog(R.string.activation_code_taken_message)
                }
            }
        })
    }

    /**
     * The dialog has a single OK button with no listener, and it can also be dismissed by
     * canceling.
     */
    private fun showErrorDialog(text: Int) {
        val d = AlertDialog.Builder(this)
            .setMessage(getText(text))
            .setPositiveButton(R.string.ok, null)
            .setCancelable(true)
            .create()
        d.show()
    }


    companion object {
        private const val ACTIVATION_CODE_KEY = "ACTIVATION_CODE_KEY"
        /**
         * This is the way to pass an activation code in: the code is stored under
         * ACTIVATION_CODE_KEY, where the view model binding reads it.
         */
        fun getLaunchIntent(context: Context, activationCode: String): Intent {
            return Intent(context, ActivatePremiumActivity::class.java)
                .withActivationCode(activationCode)
        }

        private fun Intent.withActivationCode(activationCode: String): Intent {
            val builder = ArgumentsBuilder()
            builder.put(ACTIVATION_CODE_KEY, activationCode)
            builder.build().addToIntent(this)
            return this
        }
    }
}
