/*
 * Runs the sign-in screen. It checks the email and password locally before handing them to the
 * view model. It then reacts to the view model's streams: state shows or removes a loading dialog,
 * and events either finish the host activity with the signed-in user, show an error dialog or
 * navigate to password reset. Both streams are subscribed in onStart and handed to disposeOnStop,
 * so they are subscribed again on each start. Each view is looked up on every access, so the
 * fragment keeps no view references across view recreation.
 */
package com.jalrirel.android.usersetup.ui.login

import android.app.Activity
import android.app.AlertDialog
import android.content.DialogInterface
import android.os.Bundle
import android.text.SpannableStringBuilder
import android.view.View
import android.widget.Button

import androidx.appcompat.widget.AppCompatEditText
import androidx.core.util.PatternsCompat
import androidx.fragment.app.DialogFragment
import androidx.navigation.fragment.NavHostFragment

import com.jalrirel.android.controllers.LoadingDialogFragment
import com.jalrirel.android.framework.controller.BaseFragment
import com.jalrirel.android.logger.Logger
import com.jalrirel.android.serialization.SerializationService
import com.jalrirel.android.user.User
import com.jalrirel.android.usersetup.engagement.UserSetupEngagement
import com.jalrirel.android.usersetup.ui.UserSetupActivity
import com.jalrirel.android.usersetup.ui.UserSetupConfig
import com.jalrirel.android.utils.ChainEditTextActionsMixin
import com.jalrirel.android.views.HyperlinkTextView
import com.jalrirel.two.R

import org.kodein.di.instance

internal class LoginFragment :
    BaseFragment(),
    ChainEditTextActionsMixin {
    private val viewModel: LoginViewModel by bindViewModel()
    private val engagement: UserSetupEngagement by bindEventTracking()
    private val config: UserSetupConfig by bindPresenter()
    private val logger: Logger by dependencyProvider.instance()
    private val serializationService: SerializationService by dependencyProvider.instance()
    /**
     * Holds the loading dialog this fragment showed. It can be null while a dialog restored by the
     * fragment manager is still on screen, which is why the code also finds the dialog by its tag.
     */
    private var loadingDialog: DialogFragment? = null

    override val layoutId = R.layout.fragment_login
    override fun onResume() {
        super.onResume()
        engagement.sawLogin()
        // Runs on every resume, so focus moves back to the email field even when the user last
        // left it in the password field.
        emailEditText.requestFocus()
        (activity as? UserSetupActivity)?.giveToolbarTitle(R.string.login_activity_title)
    }

    override fun onStart() {
        super.onStart()
        logger.i("starting login")
        // The subscriptions are released on stop, so state and events are only handled while the
        // fragment is started.
        disposeOnStop(viewModel.stateStream.subscribe(::onStateStreamItem))
        disposeOnStop(viewModel.eventStream.subscribe(::onEventStreamItem))
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?
    ) {
        super.onViewCreated(view, savedInstanceState)
        // Prefills the email only when the config supplies one; otherwise the field keeps whatever
        // it held.
        suggestedEmail?.let { emailEditText.setText(SpannableStringBuilder.valueOf(it)) }
        chainEditTexts(listOf(emailEditText, passwordEditText), ::attemptSignIn)
        signInButton.setOnClickListener(::onSignInButtonClick)
        registerNewAccountLink.setOnLinkClickListener { _, _, _ -> goToRegistration() }
        forgotPasswordLink.setOnLinkClickListener { _, _, _ -> viewModel.onForgotPasswordClicked() }
    }

    private fun attemptSignIn() {
        val email = emailEditText.text.toString()
        val password = passwordEditText.text.toString()
        // Email is checked first, so if both fields are invalid only the email error appears. The
        // password error shows on a later attempt.
        when {
            !isValidEmail(email) -> onEmailInvalid()
            !isValidPassword(password) -> onPasswordInvalid()
            else -> viewModel.onLoginClicked(email, password)
        }
    }

    private fun goToRegistration() {
        NavHostFragment.findNavController(this).navigate(R.id.go_to_registration)
    }

    /**
     * The address is lowercased with the default locale only for the match; the text sent to the
     * view model keeps its original case.
     */
    private fun isValidEmail(email: String) =
        PatternsCompat.EMAIL_ADDRESS.matcher(email.toLowerCase(java.util.Locale.getDefault())).matches()

    /**
     * Only length counts here; for example "abcdefg" (7 characters) is rejected and "abcdefgh" (8)
     * is accepted.
     */
    private fun isValidPassword(password: String) =
        password.isNotEmpty() && password.length >= 8

    private fun onEmailInvalid() {
        emailEditText.error = getString(R.string.error_invalid_email)
        emailEditText.requestFocus()
    }

    private fun onPasswordInvalid() {
        passwordEditText.error = getString(R.string.error_invalid_password)
        passwordEditText.requestFocus()
    }

    private val suggestedEmail get() = config.email

    /**
     * These getters call requireView, which throws outside the view's lifetime, so they can only
     * be used between onViewCreated and view destruction.
     */
    private val emailEditText: AppCompatEditText get() = requireView().findViewById(R.id.etEmail)
    private val passwordEditText: AppCompatEditText get() = requireView().findViewById(R.id.etPassword)
    private val signInButton: Button get() = requireView().findViewById(R.id.btnSignIn)
    private val forgotPasswordLink: HyperlinkTextView get() = requireView().findViewById(R.id.forgotPasswordLink)
    private val registerNewAccountLink: HyperlinkTextView get() = requireView().findViewById(R.id.registerNewAccountLink)

    private fun onStateStreamItem(state: LoginViewModel.State) {
        onStateChange(state)
    }

    private fun onEventStreamItem(event: LoginViewModel.Event) {
        onEvent(event)
    }

    private fun onSignInButtonClick(view: View) {
        attemptSignIn()
    }

    // The dialog closes itself; nothing else to do.
    private fun onErrorDialogOkClick(
        di: DialogInterface,
        i: Int
    ) {
    }

    private fun onEvent(event: LoginViewModel.Event) {
        when (event) {
            is LoginViewModel.Event.UserFound -> {
                engagement.loggedIn(event.user)
                // Also finishes the host activity, so nothing else on this screen runs after a
                // successful sign-in.
                setResultUser(user = event.user)
            }

            LoginViewModel.Event.LoginFailed.IncorrectCredentials ->
                showErrorDialog(R.string.invalid_login)

            LoginViewModel.Event.LoginFailed.NetworkIssue ->
                showErrorDialog(R.string.network_error_logging_in)

            LoginViewModel.Event.ForgotPassword ->
                NavHostFragment.findNavController(this).navigate(R.id.forgot_password)
        }
    }

    private fun onStateChange(state: LoginViewModel.State) {
        // The held reference is preferred, and the tagged fragment is the fallback, so a dialog
        // restored after recreation is still dismissed.
        when (state) {
            is LoginViewModel.State.ShowingSignInPage -> {
                (loadingDialog ?: childFragmentManager.findFragmentByTag("loading_fragment") as? DialogFragment)?.dismiss()
                // Clearing the reference lets the next LoadingSignIn either find a restored dialog
                // or create a new one.
                loadingDialog = null
            }
            LoginViewModel.State.LoadingSignIn -> {
                // The state is handed over again on each start, so a dialog already shown is kept
                // rather than a second one stacked on it.
                val existing = childFragmentManager.findFragmentByTag("loading_fragment") as? DialogFragment
                if (existing != null) {
                    loadingDialog = existing
                    return
                }
                loadingDialog = LoadingDialogFragment.newInstance()
                // The tag must match the one used for lookups above, or restored dialogs would
                // never be found and dismissed.
                loadingDialog?.show(childFragmentManager, "loading_fragment")
            }
        }
    }

    private fun setResultUser(
        user: User
    ) {
        // The user is packed into the result intent through the serialization service. RESULT_OK
        // tells the caller that sign-in succeeded.
        val data =
            UserSetupActivity.getLoggedInResultIntent(user, serializationService)
        requireActivity().apply {
            setResult(Activity.RESULT_OK, data)
            finish()
        }
    }

    private fun showErrorDialog(message: Int) {
        // The message is a string resource id. The dialog is cancelable, so it can also be closed
        // with back, and any of these ways of closing it just returns to the sign-in form.
        AlertDialog.Builder(requireContext())
            .setTitle(R.string.error_title)
            .setMessage(message)
            .setPositiveButton(R.string.ok, ::onErrorDialogOkClick)
            .setCancelable(true)
            .create()
            .show()
    }

    companion object
}
