/*
 * Runs a password-reset screen opened by an intent whose data URI carries a reset token. onCreate
 * leaves at once for the splash screen when the token is missing. Otherwise it builds the form,
 * and both the submit button and the keyboard action on the chained fields validate both
 * passwords, check that they match and pass the password to the view model. From onStart the
 * activity follows the view model's state stream, which switches between spinner and form, and its
 * event stream, which leads to navigation, dialogs or a field error.
 */
package com.jalrirel.android.usersetup.ui.password

import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.RelativeLayout
import android.widget.Toast

import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.Toolbar
import androidx.core.widget.NestedScrollView

import com.jalrirel.android.appsupport.AppSupportLauncher
import com.jalrirel.android.appsupport.ResetPasswordTokenExpiredSupportTopic
import com.jalrirel.android.framework.controller.BaseActivity
import com.jalrirel.android.onboarding.SplashScreenActivity
import com.jalrirel.android.usersetup.engagement.UserSetupEngagement
import com.jalrirel.android.usersetup.ui.registration.form.validatingedittexts.PasswordValidatingEditText
import com.jalrirel.android.utils.ChainEditTextActionsMixin

import com.jalrirel.two.R

class ResetPasswordActivity : BaseActivity(), ChainEditTextActionsMixin {



    private val viewModel: ResetPasswordViewModel by bindViewModel()

    private val supportLauncher: AppSupportLauncher by bindPresenter()

    private val engagement: UserSetupEngagement by bindEventTracking()



    /**
     * Built fresh on each access; its order (password, then confirmation) sets the order in which
     * chainEditTexts links the fields.
     */
    private val editTexts get() = listOf(passwordEditText, passwordConfirmEditText)

    private fun areAllFieldsValid(): Boolean {
        // all stops at the first false, so when the password field fails, the confirmation field
        // is not validated and shows no error of its own.
        return editTexts.all { editText ->
            editText.validateWithError()
        }
    }

    private fun attemptSubmitForm() {
        // The match check runs only once both fields pass validation; only the first field's value
        // is sent, since both are then equal.
        if (areAllFieldsValid() && doPasswordsMatch()) {
            viewModel.submitNewPassword(passwordEditText.requireValidValue())
        }
    }

    private fun checkIfTokenIsAvailable(): Boolean {
        // Null when the intent has no data URI or the URI lacks the token parameter.
        if (getToken(intent) == null) {
            Toast.makeText(
                applicationContext,
                getString(R.string.no_reset_token_provided),
                Toast.LENGTH_LONG).show()
            goToRequestResetPassword()
            // False tells onCreate to skip the layout setup, since the activity is already
            // finishing.
            return false
        }
        return true
    }

    private fun doPasswordsMatch(): Boolean {
        // Compares the raw text, so a trailing space in one field makes the passwords differ.
        return passwordEditText.text.toString() == passwordConfirmEditText.text.toString()
    }

    /**
     * These getters call findViewById on every access, so they only resolve after setContentView
     * in onCreate.
     */
    private val passwordConfirmEditText: PasswordValidatingEditText
        get() = findViewById(R.id.reset_password_confirm_edit_text)

    private val passwordEditText: PasswordValidatingEditText
        get() = findViewById(R.id.reset_password_edit_text)

    private val progressSpinner: RelativeLayout
        get() = findViewById(R.id.progress_spinner)

    private val resetPasswordForm: NestedScrollView
        get() = findViewById(R.id.reset_password_form)

    private val submitButton: Button
        get() = findViewById(R.id.submit_button)

    private val toolbar: Toolbar
        get() = findViewById(R.id.toolbar)

    private fun goToMain() {
        SplashScreenActivity.launch(this,true)
        finish()
    }

    private fun goToRequestResetPassword() {
        SplashScreenActivity.launch(this, true)
        finish()
    }

    private fun launchAppSupport() {
        supportLauncher.launch(this, ResetPasswordTokenExpiredSupportTopic)

    }

    /**
     * Each event maps to exactly one reaction; a weak or invalid password sets an inline error and
     * leaves the form in place.
     */
    private fun onEvent(event: ResetPasswordViewModel.Events) {
        when (event) {
            ResetPasswordViewModel.Events.PasswordChanged -> goToMain()
            ResetPasswordViewModel.Events.TokenExpired -> showTokenExpiredDialog()
            ResetPasswordViewModel.Events.ShowNetworkErrorMessage -> showNetworkErrorDialog()
            ResetPasswordViewModel.Events.ShowWeakOrInvalidPasswordMessage -> passwordEditText.error = getString(R.string.error_invalid_password)
        }
    }

    private fun onStateChanged(state: ResetPasswordViewModel.State) {
        if (state.loading) {
            setLoading()
        } else {
            setShowingForm()
        }
    }

    /**
     * INVISIBLE rather than GONE keeps the form's layout space, so the screen does not shift while
     * loading.
     */
    private fun setLoading() {
        this.progressSpinner.visibility = View.VISIBLE
        this.resetPasswordForm.visibility = View.INVISIBLE
    }

    private fun setShowingForm() {
        this.progressSpinner.visibility = View.INVISIBLE
        this.resetPasswordForm.visibility = View.VISIBLE
    }

    private fun showNetworkErrorDialog() {
        AlertDialog.Builder(this).apply {
            setTitle(R.string.reset_password_error_dialog_title)
            setMessage(R.string.network_error_message)
            setPositiveButton(R.string.ok, null)
            // Try again reruns the full validation and submit with whatever the fields hold now.
            setNegativeButton(R.string.try_again){ _:DialogInterface, _:Int -> attemptSubmitForm() }
            setCancelable(true)
        }.create().show()
    }

    private fun showTokenExpiredDialog() {
        AlertDialog.Builder(this).apply {
            setTitle(R.string.reset_password_error_dialog_title)
            setMessage(R.string.reset_password_error_dialog_invlid_token_message)
            // The positive button opens the expired-token support topic, and the negative one
            // leaves for the splash screen.
            setPositiveButton(R.string.app_support){ _:DialogInterface, _:Int -> launchAppSupport() }
            setNegativeButton(R.string.reset_password_error_dialog_option_request_new){ _:DialogInterface, _:Int -> goToRequestResetPassword() }
        }.create().show()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Returning right after super.onCreate means no layout or listeners are set up once the
        // token check has finished the activity.
        if (!checkIfTokenIsAvailable()) return
        setContentView(R.layout.activity_reset_password)
        giveToolbarBackButton(toolbar)
        chainEditTexts(editTexts){
            attemptSubmitForm()
        }
        submitButton.setOnClickListener {
            attemptSubmitForm()
        }
    }

    override fun onResume() {
        super.onResume()
        engagement.sawResetPassword()
    }

    override fun onStart() {
        super.onStart()
        // Subscriptions are made on each start and handed to disposeOnStop, so the screen gets new
        // state and events again after every restart.
        disposeOnStop(viewModel.stateStream.subscribe(this::onStateChanged))
        disposeOnStop(viewModel.eventStream.subscribe(this::onEvent))
    }

    companion object {
        fun getToken(intent: Intent): String? {
            // For a URI ending in ?reset_password_token=abc this returns "abc"; this activity only
            // checks whether it is present.
            return intent.data?.getQueryParameter("reset_password_token")
        }
    }
}
