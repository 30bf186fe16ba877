/*
 * Runs a login screen in which typed email and password are checked locally, then submitted to a
 * shared UserSetupViewModel whose login-state LiveData decides what is shown. Loading opens a
 * loading dialog, and AwaitingSubmission closes it, may prefill an email and may raise an error
 * dialog. LoggedIn passes the user to userSetupActivity, if present. Dismissing any error dialog
 * reports back through acknowledgedFormSubmitError, and the links and buttons only forward
 * navigation requests to the view model.
 */
package com.jalrirel.android.usersetup.internal

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.annotation.StringRes
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer

import com.jalrirel.android.controllers.LoadingDialogFragment
import com.jalrirel.android.extensions.bindDiAware
import com.jalrirel.android.extensions.checkContainsValidEmail
import com.jalrirel.android.extensions.checkContainsValidPassword
import com.jalrirel.android.extensions.requireNonNullString
import com.jalrirel.android.extensions.toEditable
import com.jalrirel.android.extensions.turnAllTextIntoALink
import com.jalrirel.android.user.UserClient
import com.jalrirel.android.user.UserClient.LoginResponse.Failure.LoginErrorReason.INVALID_PASSWORD
import com.jalrirel.android.user.UserClient.LoginResponse.Failure.LoginErrorReason.NETWORK_ERROR
import com.jalrirel.android.user.UserClient.LoginResponse.Failure.LoginErrorReason.NO_USER_FOUND
import com.jalrirel.android.usersetup.R
import com.jalrirel.android.usersetup.UserSetupUIInjectables
import com.jalrirel.android.usersetup.UserSetupViewModel
import com.jalrirel.android.usersetup.databinding.FragmentLoginBinding
import com.jalrirel.android.utils.chainEditTexts

import org.kodein.di.instance

class LoginFragment : Fragment() {

    private val diAware = bindDiAware()
    private val viewModel: UserSetupViewModel by diAware.instance()
    private val uiInjectables: UserSetupUIInjectables by diAware.instance()
    private val engagement: UserSetupEngagement by diAware.instance()

    /**
     * Assigned in onCreateView; reading it earlier throws UninitializedPropertyAccessException.
     */
    private lateinit var binding: FragmentLoginBinding

    /**
     * Holds the most recently shown loading dialog so a later AwaitingSubmission state can dismiss
     * it; null until the first Loading state.
     */
    private var loadingDialog: LoadingDialogFragment? = null

    private val loginStateObserver = Observer<UserSetupViewModel.LoginState> { onLoginState(it) }

    /**
     * Both the keyboard chain and the sign-in button end here, so a failed local check never
     * reaches the view model.
     */
    private fun attemptSignIn() {
        if(!validateFields(binding)) {
            return
        }
        viewModel.loginSubmitted(
            newEmail = binding.emailEditText.requireNonNullString(),
            password = binding.passwordEditText.requireNonNullString()
        )
    }

    /**
     * Every AwaitingSubmission dismisses first, including the first one when no dialog exists,
     * which the null-safe call tolerates. A suggested email replaces whatever the user had typed.
     */
    private fun onAwaitingSubmission(awaitingSubmission: UserSetupViewModel.LoginState.AwaitingSubmission) {
        turnOffLoadingDialog()
        awaitingSubmission.suggestedEmail?.let {
            binding.emailEditText.setText(it.toEditable())
        }
        awaitingSubmission.loginError?.let {
            // INVALID_PASSWORD gets a dialog that offers password recovery. Other reasons go
            // through toMessageRes: NETWORK_ERROR shows network_error_logging_in, and
            // NO_USER_FOUND shows invalid_login.
            if(it == INVALID_PASSWORD) {
                showForgotPasswordDialog()
            } else {
                showErrorDialog(it.toMessageRes())
            }
        }
    }

    private fun onLoginState(state: UserSetupViewModel.LoginState) {
        when(state) {
            is UserSetupViewModel.LoginState.AwaitingSubmission -> onAwaitingSubmission(state)
            UserSetupViewModel.LoginState.Loading -> turnOnLoadingDialog()
            is UserSetupViewModel.LoginState.LoggedIn -> userSetupActivity?.setLoggedInUserAndExit(state.user)
        }
    }

    /**
     * The dismiss listener fires on any dismissal, whether by OK, back or a touch outside, so the
     * error is acknowledged whichever way the dialog closes.
     */
    private fun showErrorDialog(@StringRes errorMessageRes: Int) {
        AlertDialog.Builder(requireContext()).apply {
            setTitle(R.string.error_title)
            setMessage(errorMessageRes)
            setPositiveButton(R.string.ok, null)
            setCancelable(true)
            setOnDismissListener {
                viewModel.acknowledgedFormSubmitError()
            }
        }.show()
    }

    private fun showForgotPasswordDialog() {
        AlertDialog.Builder(requireContext()).apply {
            setTitle(R.string.invalid_login)
            // The button closes the dialog after the click, so the dismiss listener also runs and
            // both view model calls happen.
            setNeutralButton(R.string.forgot_password_title) { _, _ ->
                viewModel.goToForgotPasswordRequested()
            }
            setPositiveButton(R.string.ok, null)
            setOnDismissListener {
                viewModel.acknowledgedFormSubmitError()
            }
            setCancelable(true)
        }.show()
    }

    /**
     * The when must cover every reason to yield an Int without an else, so adding a new reason
     * stops compilation until it is mapped here.
     */
    private fun UserClient.LoginResponse.Failure.LoginErrorReason.toMessageRes() = when(this) {
        NETWORK_ERROR -> R.string.network_error_logging_in
        INVALID_PASSWORD -> R.string.invalid_login
        NO_USER_FOUND -> R.string.invalid_login
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentLoginBinding.inflate(inflater)
        return binding.root
    }

    /**
     * Runs on every resume, so the engagement call repeats after returning from another screen,
     * and focus goes back to the email field.
     */
    override fun onResume() {
        super.onResume()
        engagement.sawLogin()
        binding.emailEditText.requestFocus()
        userSetupActivity?.showToolbar()
    }

    override fun onStart() {
        super.onStart()
        // Login state is handled only from onStart on, and the fragment itself is the lifecycle
        // owner. The observer is one instance, which LiveData adds once: a later start finds it
        // registered and does not hand it the state it already handled again.
        viewModel.loginStateLD.observe(this, loginStateObserver)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // attemptSignIn is the action handed to chainEditTexts for the email and password fields.
        chainEditTexts(
            listOf(
                binding.emailEditText,
                binding.passwordEditText
            )
        ) {
            attemptSignIn()
        }
        binding.signInButton.setOnClickListener {
            attemptSignIn()
        }
        binding.registerNewAccountLink.turnAllTextIntoALink {
            viewModel.goToRegistrationRequested()
        }
        binding.forgotPasswordLink.turnAllTextIntoALink {
            viewModel.goToForgotPasswordRequested()
        }
        // The banner image comes from injected UI configuration rather than from the layout.
        uiInjectables.bannerImage.bindToImageView(binding.bannerImage)
    }

    private fun turnOnLoadingDialog() {
        // Each Loading state shows a new dialog under the tag loading_dialog in the child fragment
        // manager and overwrites the stored reference.
        loadingDialog = LoadingDialogFragment.newInstance().apply {
            show(childFragmentManager, "loading_dialog")
        }
    }

    private fun turnOffLoadingDialog() {
        loadingDialog?.dismiss()
    }

    /**
     * Because && short-circuits, an invalid email skips the password check, and false is returned
     * without evaluating the second field.
     */
    private fun validateFields(
            binding: FragmentLoginBinding,
    ) = binding.emailEditText.checkContainsValidEmail() && binding.passwordEditText.checkContainsValidPassword()

    companion object

}
