/*
 * Hosts the premium activation flow. The launch intent carries the activation code as a primitive
 * arg, the view model receives those args, and the view model's state stream chooses which child
 * fragment is shown. From onStart the activity listens to states and events: a Subscribed state
 * marks it as activated, and the three error events each open a dialog. The child fragments call
 * back through the parent interfaces this class implements, either submitting a code to the view
 * model or leaving through back handling.
 */
package com.jalrirel.android.onboarding.resolveuser.premiumactivate

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import com.jalrirel.android.arguments.addPrimitiveArgs
import com.jalrirel.android.arguments.primitiveArgs
import com.jalrirel.android.controllers.LoadingDialogFragment
import com.jalrirel.android.extensions.bindDiAware
import com.jalrirel.android.extensions.disposeOnStop
import com.jalrirel.android.framework.ChildFragmentSwitcher
import com.jalrirel.android.onboarding.premiumactivate.internal.ActivatePremiumViewModel
import com.jalrirel.android.onboarding.premiumactivate.internal.CongratsFragment
import com.jalrirel.android.onboarding.premiumactivate.internal.EnterActivationCodeFragment
import com.jalrirel.two.R
import org.kodein.di.instance

/**
 * EnterActivationCodeFragment reads the same literal key from this activity's primitive args to
 * pre-fill its field.
 */
private const val ACTIVATION_CODE_KEY = "ACTIVATION_CODE_KEY"

class ActivatePremiumActivity : AppCompatActivity(),
    EnterActivationCodeFragment.EnterActivationCodeFragmentParent,
    CongratsFragment.ExternalSubscriptionCongratsParent {

    companion object {
        fun getLaunchIntent(context: Context, activationCode: String): Intent =
            Intent(context, ActivatePremiumActivity::class.java).withActivationCode(activationCode)

        private fun Intent.withActivationCode(code: String): Intent =
            this.addPrimitiveArgs { put(ACTIVATION_CODE_KEY, code) }
    }

    private val diAware = bindDiAware()

    // The view model receives the activity's primitive args (e.g. the activation code)
    private val viewModel: ActivatePremiumViewModel by diAware.instance(fArg = { primitiveArgs })

    /**
     * Set once a Subscribed state arrives and never cleared; onDestroy turns it into the final
     * result code.
     */
    private var wasActivated = false

    /**
     * Lazy, so the fragment manager is first touched when a state arrives. Each state maps to one
     * fragment: Subscribing to code entry, Subscribed to congratulations, and Loading to a loading
     * dialog. Every change between states fades.
     */
    private val switcher: ChildFragmentSwitcher<ActivatePremiumViewModel.State> by lazy {
        ChildFragmentSwitcher(
            supportFragmentManager,
            R.id.child_fragment_container,
            object : ChildFragmentSwitcher.Animator<ActivatePremiumViewModel.State> {
                override fun getAnimation(
                    oldKey: ActivatePremiumViewModel.State,
                    newKey: ActivatePremiumViewModel.State
                ) = ChildFragmentSwitcher.AnimationType.FADE
            }
        ) { state: ActivatePremiumViewModel.State ->
            when (state) {
                ActivatePremiumViewModel.State.Subscribing -> EnterActivationCodeFragment.newInstance()
                ActivatePremiumViewModel.State.Subscribed -> CongratsFragment.newInstance()
                is ActivatePremiumViewModel.State.Loading -> LoadingDialogFragment.newInstance(
                    state.displayActivationCode?.let {
                        // For a code "ABC" the dialog text is the activating string formatted with
                        // "ABC"; a null code passes null to the loading fragment instead.
                        resources.getString(R.string.activating, it)
                    }
                )
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_test_external_subscription)
    }

    override fun onDestroy() {
        // Reports cancelled unless a Subscribed state was seen, so leaving from the code entry
        // screen gives RESULT_CANCELED.
        setResult(if (wasActivated) RESULT_OK else RESULT_CANCELED)
        super.onDestroy()
    }

    override fun onStart() {
        super.onStart()

        // The result is recorded before the child switch, so RESULT_OK is already set when the
        // congrats screen is requested.
        viewModel.stateStream.subscribe { state ->
            if (state is ActivatePremiumViewModel.State.Subscribed) {
                wasActivated = true
                setResult(RESULT_OK)
            }
            switcher.setChildState(state)
        }.disposeOnStop(this)

        // Events such as activation errors are handled separately from states, so an error dialog
        // can appear without changing which child is shown.
        viewModel.eventStream.subscribe { event ->
            onEvent(event)
        }.disposeOnStop(this)
    }

    override fun activationCodeEntered(code: String) {
        viewModel.registrationCodeEntered(code)
    }

    override fun onGoBackToAppClicked() {
        // Leaves through the activity's normal back handling instead of finishing directly.
        onBackPressed()
    }

    private fun onEvent(event: ActivatePremiumViewModel.Event) {
        when (event) {
            ActivatePremiumViewModel.Event.Error.AlreadyTaken -> {
                showErrorDialog(R.string.activation_code_taken_message)
            }
            ActivatePremiumViewModel.Event.Error.InvalidCode -> {
                showErrorDialog(R.string.invalid_activation_code_message)
            }
            ActivatePremiumViewModel.Event.Error.NetworkError -> {
                showErrorDialog(R.string.network_error_message)
            }
            else -> {
                // nothing to do
            }
        }
    }

    /**
     * Takes a string resource id; the OK button has no listener, so tapping it or cancelling just
     * dismisses the dialog.
     */
    private fun showErrorDialog(message: Int) {
        AlertDialog.Builder(this).apply {
            setMessage(message)
            setPositiveButton(R.string.ok, null)
            setCancelable(true)
        }.create().show()
    }
}
