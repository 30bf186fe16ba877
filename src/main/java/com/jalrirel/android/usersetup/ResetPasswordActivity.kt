/*
 * Runs a reset-password screen where the user types a new password twice, checks it locally, and
 * passes it to the view model. Once started, the activity observes the view model's state LiveData
 * and turns each state into UI: a loading dialog, an error dialog, or a move to the splash screen.
 * Closing an error dialog is reported back to the view model. The companion reads the reset token
 * from an incoming intent's URI.
 */
package com.jalrirel.android.usersetup

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.widget.Toast
import androidx.annotation.StringRes
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.Observer
import com.jalrirel.android.controllers.LoadingDialogFragment
import com.jalrirel.android.extensions.bindDiAware
import com.jalrirel.android.extensions.checkContainsValidPassword
import com.jalrirel.android.extensions.getStringOrEmpty
import com.jalrirel.android.extensions.requireNonNullString
import com.jalrirel.android.extensions.trackViewedPage
import com.jalrirel.android.mixpanel.Mixpanel
import com.jalrirel.android.splashscreen.SplashScreenActivity
import com.jalrirel.android.utils.chainEditTexts
import com.jalrirel.two.R
import com.jalrirel.two.databinding.ActivityResetPasswordBinding
import org.kodein.di.instance

class ResetPasswordActivity : AppCompatActivity() {
    private val diAware = bindDiAware()
    private val viewModel: ResetPasswordViewModelFoo by diAware.instance()
    private val mixpanel: Mixpanel by diAware.instance()

    private val binding by lazy { ActivityResetPasswordBinding.inflate(layoutInflater) }
    private var loadingDialog: LoadingDialogFragment? = null
    /**
     * One Observer kept in a field; each state it receives goes through onState, which picks the
     * UI reaction.
     */
    private val stateObserver = Observer<ResetPasswordViewModelFoo.State> { onState(it) }


    /**
     * Same steps as goToSplash: a successful change and a missing token both open
     * SplashScreenActivity with true and close this screen.
     */
    private fun goToMain() {
        SplashScreenActivity.launch(this, true)
        finish()
    }

    private fun goToSplash() {
        SplashScreenActivity.launch(this, true)
        finish()
    }

    private fun onNoTokenAvailable() {
        Toast.makeText(
            applicationContext,
            getString(R.string.no_reset_token_provided),
            Toast.LENGTH_LONG
        ).show()
        goToSplash()
    }

    private fun onState(state: ResetPasswordViewModelFoo.State) {
        // The when covers all four states, and each branch does one thing.
        when (state) {
            is ResetPasswordViewModelFoo.State.Loading -> setLoading()
            is ResetPasswordViewModelFoo.State.NoPasswordTokenAvailable -> onNoTokenAvailable()
            is ResetPasswordViewModelFoo.State.AwaitingPasswordEntry -> setAwaitingPasswordEntry(
                state
            )
            is ResetPasswordViewModelFoo.State.PasswordSuccessfullyChanged -> goToMain()
        }
    }

    private fun setAwaitingPasswordEntry(state: ResetPasswordViewModelFoo.State.AwaitingPasswordEntry) {
        turnOffLoadingDialog()
        // A null error just removes the loading dialog; a dialog is shown only when the state
        // carries an error.
        state.error?.let { showErrorDialog(this, toErrorMessageRes(it)) }
    }

    /**
     * Being cancelable, the dialog can also close by back press or an outside tap, and the dismiss
     * listener still reports it to the view model.
     */
    private fun showErrorDialog(context: Context, @StringRes messageRes: Int) {
        AlertDialog.Builder(context)
            .setTitle(R.string.reset_password_error_dialog_title)
            .setMessage(messageRes)
            .setPositiveButton(R.string.ok) { _, _ -> viewModel.userAcknowledgedErrorDialog() }
            .setOnDismissListener { viewModel.userAcknowledgedErrorDialog() }
            .setCancelable(true)
            .create()
            .show()
    }


    /**
     * The when over the enum must cover every constant, so a new ResetPasswordError needs a
     * message resource here before this compiles.
     */
    private fun toErrorMessageRes(error: ResetPasswordViewModelFoo.State.AwaitingPasswordEntry.ResetPasswordError): Int {
        return when (error) {
            ResetPasswordViewModelFoo.State.AwaitingPasswordEntry.ResetPasswordError.NETWORK_ERROR -> R.string.network_error_message
            ResetPasswordViewModelFoo.State.AwaitingPasswordEntry.ResetPasswordError.WEAK_OR_INVALID_PASSWORD -> R.string.error_invalid_password
            ResetPasswordViewModelFoo.State.AwaitingPasswordEntry.ResetPasswordError.TOKEN_EXPIRED -> R.string.reset_password_error_dialog_invlid_token_message
        }
    }

    private fun turnOnLoadingDialog() {
        // The fragment is kept in loadingDialog so turnOffLoadingDialog can dismiss it later.
        loadingDialog =
            LoadingDialogFragment.newInstance().apply { show(supportFragmentManager, "loading_dialog") }
    }

    /**
     * The && chain stops at the first failing check, so only that field shows an error, and the
     * match test runs only when both fields hold valid passwords.
     */
    private fun validateAllFields(): Boolean {
        return binding.passwordEditText.checkContainsValidPassword() &&
            binding.passwordConfirmEditText.checkContainsValidPassword() && validatePasswordsMatch(binding)
    }

    private fun validatePasswordsMatch(binding: ActivityResetPasswordBinding): Boolean {
        // For example, "abc123" against "abc124" puts the mismatch error on the confirm field,
        // moves focus there and returns false.
        return if (!doPasswordsMatch(binding)) {
            binding.passwordConfirmEditText.error =
                getString(R.string.error_password_mismatch)
            binding.passwordConfirmEditText.requestFocus()
            false
        } else {
            true
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)

        binding.toolbar.apply {
            setSupportActionBar(this)
            supportActionBar?.setDisplayHomeAsUpEnabled(true)
            setNavigationOnClickListener {
                onBackPressed()
            }
        }

        chainEditTexts(
            binding.passwordEditText,
            binding.passwordConfirmEditText
        ) {
            // Runs when the user finishes the last chained field, so submitting from the keyboard
            // goes through the same validation as the button.
            attemptSubmitForm()
        }

        binding.submitButton.setOnClickListener {
            attemptSubmitForm()
        }
    }

    override fun onResume() {
        super.onResume()
        trackPageView()
    }

    override fun onStart() {
        super.onStart()

        // Tied to this activity's lifecycle, so states arrive only while it is at least started.
        // The observer is one instance, which LiveData adds once: a later start finds it
        // registered and does not hand it the state it already handled again.
        viewModel.stateLiveData.observe(this, stateObserver)
    }

    private fun attemptSubmitForm() {
        if (validateAllFields()) {
            // Runs only after validation has passed, so the password field has been checked before
            // its text is read.
            viewModel.passwordSubmitted(binding.passwordEditText.requireNonNullString())
        }
    }

    private fun doPasswordsMatch(binding: ActivityResetPasswordBinding): Boolean {
        // Empty text counts as "", so two empty fields would match, but validateAllFields checks
        // both passwords before this comparison.
        return binding.passwordEditText.getStringOrEmpty() == binding.passwordConfirmEditText.getStringOrEmpty()
    }

    private fun setLoading() {
        turnOnLoadingDialog()
    }

    companion object {
        fun getToken(intent: Intent): String? {
            // Returns null when the intent has no data URI or no such query parameter; a URI
            // containing reset_password_token=abc gives "abc".
            return intent.data?.getQueryParameter("reset_password_token")

        }
    }

    private fun trackPageView() {
        mixpanel.trackViewedPage("Reset Password")
    }

    private fun turnOffLoadingDialog() {
        // Does nothing if no loading dialog was ever shown.
        loadingDialog?.dismiss()
    }

}
