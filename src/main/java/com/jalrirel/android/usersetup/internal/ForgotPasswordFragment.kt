/*
 * Runs the password-reset request screen: a locally validated email goes to the shared view model,
 * and the fragment redraws from the forgot-password states that the view model publishes. Each
 * state turns a loading dialog on or off and may prefill the email field. A success or an
 * unknown-email error shows the same acknowledgement dialog, and a network error shows an error
 * dialog. Dismissing either dialog reports back to the view model through a different
 * acknowledgement call. Observation starts in onStart, after onViewCreated has run, so the binding
 * exists before any state is drawn.
 */
package com.jalrirel.android.usersetup.internal

import android.app.AlertDialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import com.jalrirel.android.controllers.LoadingDialogFragment
import com.jalrirel.android.extensions.bindDiAware
import com.jalrirel.android.extensions.checkContainsValidEmail
import com.jalrirel.android.extensions.requireNonNullString
import com.jalrirel.android.extensions.toEditable
import com.jalrirel.android.user.UserClient.RequestResetPasswordResponse.Failure.RequestResetPasswordErrorReason
import com.jalrirel.android.user.UserClient.RequestResetPasswordResponse.Failure.RequestResetPasswordErrorReason.EMAIL_NOT_FOUND
import com.jalrirel.android.user.UserClient.RequestResetPasswordResponse.Failure.RequestResetPasswordErrorReason.NETWORK_ISSUE
import com.jalrirel.android.usersetup.R
import com.jalrirel.android.usersetup.UserSetupUIInjectables
import com.jalrirel.android.usersetup.UserSetupViewModel
import com.jalrirel.android.usersetup.UserSetupViewModel.ForgotPasswordState
import com.jalrirel.android.usersetup.UserSetupViewModel.ForgotPasswordState.AwaitingSubmission
import com.jalrirel.android.usersetup.databinding.FragmentForgotPasswordBinding
import com.jalrirel.android.utils.chainEditTexts
import org.kodein.di.instance

internal class ForgotPasswordFragment : Fragment() {
    /**
     * Set in onCreateView and read by every handler, so no handler may run before the view exists.
     */
    private lateinit var binding: FragmentForgotPasswordBinding
    /**
     * Holds the most recent loading dialog so turnOffLoadingDialog can dismiss it; it stays null
     * until the first Loading state, so an earlier dismiss does nothing.
     */
    private var loadingDialog: LoadingDialogFragment? = null
    private val forgotPasswordStateObserver = Observer<ForgotPasswordState> { onState(it) }

    /**
     * The view model, injectables and engagement below are all looked up through this one binding.
     */
    private val diAware = bindDiAware()
    private val viewModel by diAware.instance<UserSetupViewModel>()
    private val injectables by diAware.instance<UserSetupUIInjectables>()
    private val engagement by diAware.instance<UserSetupEngagement>()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = FragmentForgotPasswordBinding.inflate(inflater)
        return binding.root
    }

    override fun onResume() {
        super.onResume()

        // Reported on every resume, so coming back to this screen counts again.
        engagement.sawForgotPassword()
        userSetupActivity?.showToolbar()
    }

    override fun onStart() {
        super.onStart()

        // Observes with the fragment as lifecycle owner, so states arrive only while it is at
        // least started. The observer is one instance, which LiveData adds once: a later start
        // finds it registered and does not hand it the state it already handled again.
        viewModel.forgotPasswordStateLD.observe(this, forgotPasswordStateObserver)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The email field's chained action and the button both lead to the same validated
        // submission.
        listOf(binding.emailEditText).chainEditTexts { attemptRequestResetPassword() }
        binding.resetPasswordButton.setOnClickListener { attemptRequestResetPassword() }

        with(injectables) {
            bannerImage.bindToImageView(binding.bannerImage)
        }
    }

    private fun attemptRequestResetPassword() {
        // An invalid email stops here, so the view model is never called and no Loading state
        // follows.
        if (!binding.emailEditText.checkContainsValidEmail()) return
        viewModel.requestForResetPasswordSubmitted(binding.emailEditText.requireNonNullString())
    }

    /**
     * Each state decides the whole screen: Loading only adds the dialog, while the other two
     * states remove it first.
     */
    private fun onState(state: ForgotPasswordState) = when (state) {
        is ForgotPasswordState.AwaitingSubmission -> onAwaitingSubmission(state)
        ForgotPasswordState.Loading -> turnOnLoadingDialog()
        ForgotPasswordState.RequestSuccessful -> onRequestResetPasswordSuccessful()
    }

    private fun onAwaitingSubmission(state: AwaitingSubmission) {
        turnOffLoadingDialog()

        // Only a non-null suggestion replaces the field's text; null leaves whatever the user
        // typed.
        state.suggestedEmail?.let {
            binding.emailEditText.text = it.toEditable()
        }

        // The error is shown each time an AwaitingSubmission carrying it arrives, and closing the
        // dialog acknowledges it.
        state.forgotPasswordError?.let {
            handle(it)
        }
    }

    private fun onRequestResetPasswordSuccessful() {
        turnOffLoadingDialog()
        showEjectionDialog()
    }

    /**
     * EMAIL_NOT_FOUND gets the same dialog as a successful request, so the user sees one message
     * whether or not the email is known; any other reason shows nothing.
     */
    private fun handle(forgotPasswordError: RequestResetPasswordErrorReason) = when (forgotPasswordError) {
        NETWORK_ISSUE -> showNetworkErrorDialog()
        EMAIL_NOT_FOUND -> showEjectionDialog()
        else -> {}
    }

    /**
     * Any dismissal, whether OK or back, fires the listener, so the view model hears the
     * acknowledgement however the dialog closes.
     */
    private fun showEjectionDialog() {
        AlertDialog.Builder(requireContext())
            .setMessage(R.string.request_reset_password_dialog_message)
            .setPositiveButton(R.string.ok, null)
            .setCancelable(true)
            .setOnDismissListener {
                viewModel.acknowledgedResetPasswordComplete()
            }
            .create()
            .show()
    }

    private fun showNetworkErrorDialog() {
        AlertDialog.Builder(requireContext())
            .setTitle(R.string.error_title)
            .setMessage(R.string.network_error_message)
            .setPositiveButton(R.string.ok, null)
            .setCancelable(true)
            .setOnDismissListener {
                viewModel.acknowledgedFormSubmitError()
            }
            .create()
            .show()
    }

    private fun turnOnLoadingDialog() {
        // A new dialog is created for each Loading state, and the field keeps only the newest one.
        loadingDialog = LoadingDialogFragment.newInstance().also { it.show(childFragmentManager, "loading_dialog") }
    }

    private fun turnOffLoadingDialog() {
        loadingDialog?.dismiss()
    }

    companion object
}
