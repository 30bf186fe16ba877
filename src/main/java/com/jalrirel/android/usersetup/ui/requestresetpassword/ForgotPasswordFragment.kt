/*
 * Collects an email address, checks it locally and passes it to RequestResetPasswordViewModel,
 * then reacts to that view model's state and event streams. Both subscriptions are made in onStart
 * and handed to disposeOnStop. State changes show or dismiss a loading dialog kept under a tag in
 * the child fragment manager. Events open alert dialogs, and both the success and invalid-email
 * events show one dialog that navigates up when it closes.
 */
package com.jalrirel.android.usersetup.ui.requestresetpassword

import android.app.AlertDialog
import android.widget.Button

import androidx.appcompat.widget.AppCompatEditText
import androidx.navigation.fragment.NavHostFragment

import com.jalrirel.android.controllers.LoadingDialogFragment
import com.jalrirel.android.framework.controller.BaseFragment
import com.jalrirel.android.logger.Logger
import com.jalrirel.android.usersetup.engagement.UserSetupEngagement
import com.jalrirel.android.usersetup.ui.UserSetupActivity
import com.jalrirel.android.usersetup.ui.requestresetpassword.RequestResetPasswordViewModel.Event
import com.jalrirel.android.usersetup.ui.requestresetpassword.RequestResetPasswordViewModel.State
import com.jalrirel.android.utils.ChainEditTextActionsMixin

import java.util.Locale

import com.jalrirel.two.R

class ForgotPasswordFragment : BaseFragment(), ChainEditTextActionsMixin {
    override val layoutId = R.layout.fragment_forgot_password

    companion object {
        private const val TAG_LOADING = "loading_dialog"
    }

    private val viewModel: RequestResetPasswordViewModel by bindViewModel()

    private val engagement: UserSetupEngagement by bindEventTracking()

    private var loadingDialog: LoadingDialogFragment? = null

    private val logger: Logger by instance()

    private val emailEditText
        get() = requireView().findViewById<AppCompatEditText>(R.id.fragment_forgot_password_email)

    private val getStartedButton
        get() = requireView().findViewById<Button>(R.id.fragment_forgot_password_get_started_button)

    private fun isValidEmail(email: String): Boolean {
        return email.isNotEmpty() && email.toLowerCase(Locale.getDefault()).matches("[^@ ]+@[^@ ]+[^@. ]\\.[a-z]+".toRegex())
    }

    private fun attemptRequestResetPassword() {
        val email = emailEditText.text.toString()
        if (!isValidEmail(email)) {
            logger.i("tries to reset password with an invalid email")
            // The error is shown on the field itself, and returning here means the view model is
            // never called with an address that fails the check.
            emailEditText.error = resources.getString(R.string.error_invalid_email)
            return
        }
        logger.i("attempting reset password request")
        viewModel.onEmailSubmitted(email)
    }

    private fun navigateBack() {
        NavHostFragment.findNavController(this).navigateUp()
    }

    private fun onEvent(event: Event) {
        when (event) {
            Event.RequestResetFailed.NetworkError -> showNetworkErrorDialog()
            // InvalidEmail gets the same dialog and message as Successful, so the screen closes in
            // both cases.
            Event.RequestResetFailed.InvalidEmail -> showEjectionDialog()
            is Event.Successful -> showEjectionDialog()
        }
    }

    private fun onStateChange(state: State) {
        when (state) {
            State.Loading -> {
                // If a dialog with this tag is already attached, it is reused instead of stacking
                // a second one. Only the field is updated.
                val existing = childFragmentManager.findFragmentByTag(TAG_LOADING) as? LoadingDialogFragment
                if (existing != null) {
                    this.loadingDialog = existing
                    return
                }
                val loadingDialog = LoadingDialogFragment.newInstance()
                loadingDialog.show(
                    childFragmentManager,
                    TAG_LOADING
                )
                this.loadingDialog = loadingDialog
            }
            is State.Showing -> {
                (loadingDialog ?: childFragmentManager.findFragmentByTag(TAG_LOADING) as? LoadingDialogFragment)?.dismiss()
                loadingDialog = null
            }
        }
    }

    private fun showEjectionDialog() {
        AlertDialog.Builder(requireContext()).apply {
            setMessage(R.string.request_reset_password_dialog_message)
            setPositiveButton(
                R.string.ok
            ) { _, _ -> navigateBack() }
            // Cancelling the dialog also navigates up, so the user leaves the screen the same way
            // as with OK.
            setOnCancelListener { navigateBack() }
            setCancelable(true)
        }.create()
            .show()
    }

    private fun showNetworkErrorDialog() {
        AlertDialog.Builder(requireContext()).apply {
            setTitle(R.string.error_title)
            setMessage(R.string.network_error_message)
            // A null listener only closes the dialog, which leaves the user on this screen to try
            // again.
            setPositiveButton(R.string.ok, null)
            setCancelable(true)
        }.create()
            .show()
    }

    override fun onResume() {
        super.onResume()
        engagement.sawForgotPassword()
        (activity as? UserSetupActivity)?.giveToolbarTitle(R.string.forgot_password_title)
    }

    override fun onStart() {
        super.onStart()
        logger.i("started request password reset")
        // The keyboard chain and the button both go through attemptRequestResetPassword, so
        // validation runs on either path.
        chainEditTexts(listOf(emailEditText)) {
            attemptRequestResetPassword()
        }
        getStartedButton.setOnClickListener { attemptRequestResetPassword() }
        // These subscriptions are made again on each start, so state and events are handled only
        // between onStart and onStop.
        disposeOnStop(viewModel.stateStream.subscribe { state ->
            onStateChange(state)
        })
        disposeOnStop(viewModel.eventStream.subscribe { event ->
            onEvent(event)
        })
    }
}
