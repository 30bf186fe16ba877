/*
 * Collects a VIN from the user, passes it to the view model, and returns the loaded vehicle
 * details to the caller as a serialized activity result. View-model states observed from onStart
 * drive the screen: loading disables submit, waiting and errors re-enable it, errors open a retry
 * or support dialog, and success writes the result and finishes.
 */
package com.jalrirel.android.vinentry.internal

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.widget.Button
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.AppCompatEditText
import androidx.appcompat.widget.Toolbar
import com.jalrirel.android.appsupport.AppSupportLauncher
import com.jalrirel.android.appsupport.SupportTopic
import com.jalrirel.android.framework.activityresult.ResultData
import com.jalrirel.android.framework.controller.BaseActivity
import com.jalrirel.android.framework.controller.addArguments
import com.jalrirel.android.serialization.SerializationService
import com.jalrirel.android.vindetailsselect.VinDetails
import com.jalrirel.android.vinentry.R
import org.kodein.di.instance

internal class VinEntryActivity : BaseActivity() {

    private val viewModel: VinEntryViewModel by dependencyProvider.instance()
    private val vinValidator: UIVinValidator by dependencyProvider.instance()
    private val support: AppSupportLauncher by dependencyProvider.instance()
    private val serializer: SerializationService by dependencyProvider.instance()

    /**
     * These getters call findViewById on every access instead of caching, so they only find views
     * after setContentView in onCreate has run.
     */
    private val toolbar: Toolbar get() = findViewById(R.id.toolbar)
    private val vinEditText: AppCompatEditText get() = findViewById(R.id.vin_edit_text)
    private val submitButton: Button get() = findViewById(R.id.ok_button)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_vin_entry)
        giveToolbarBackButton(toolbar)
    }

    override fun onStart() {
        super.onStart()
        // onStart runs again each time the activity comes back to the foreground, so earlier
        // observers are cleared first; otherwise every state would be handled once per restart.
        viewModel.stateLiveData.removeObservers(this)
        viewModel.stateLiveData.observe(this) { this.onState(it) }
    }

    private fun onState(state: VinEntryViewModel.State) {
        when (state) {
            is VinEntryViewModel.State.AwaitingVinEntry ->
                enableSubmit()

            is VinEntryViewModel.State.LoadingVinDetails ->
                disableSubmit()

            is VinEntryViewModel.State.VinDetailsLoadError -> {
                // Submit is re-enabled before the dialog opens, so the user can edit the VIN and
                // resubmit after dismissing it.
                enableSubmit()
                handleLoadError(state)
            }

            is VinEntryViewModel.State.VinDetailsLoadSuccess ->
                onSuccessfulVinDetailsLoad(state.vinDetails)
        }
    }

    /**
     * Reasons other than NETWORK and BAD_VIN show no dialog, and the user only gets the re-enabled
     * submit button back.
     */
    private fun handleLoadError(error: VinEntryViewModel.State.VinDetailsLoadError) {
        when (error.reason) {
            VinEntryViewModel.State.VinDetailsLoadError.ErrorReason.NETWORK ->
                showNetworkErrorRetryDialog(error.enteredVin)

            VinEntryViewModel.State.VinDetailsLoadError.ErrorReason.BAD_VIN ->
                showInvalidVinDialog(error.enteredVin)

            else -> Unit
        }
    }

    private fun showNetworkErrorRetryDialog(enteredVin: String) {
        // Retry resends the VIN that failed, not the current text of the field, so edits made
        // after the error are ignored by this button.
        AlertDialog.Builder(this)
            .setMessage(R.string.network_error_message)
            .setCancelable(true)
            .setPositiveButton(R.string.retry) { _, _ -> viewModel.networkErrorRetry(enteredVin) }
            .setNegativeButton(R.string.cancel, null)
            .create()
            .show()
    }

    private fun showInvalidVinDialog(enteredVin: String) {
        AlertDialog.Builder(this)
            .setMessage(R.string.invalid_vin_dialog)
            .setPositiveButton(R.string.ok, null)
            .setNegativeButton(R.string.app_support) { _, _ -> goToInvalidVinAppSupport(enteredVin) }
            .setCancelable(true)
            .create()
            .show()
    }

    private fun goToInvalidVinAppSupport(enteredVin: String) =
        support.launch(this, InvalidVinSupportTopic(enteredVin))

    private fun enableSubmit() {
        submitButton.isEnabled = true
        // The VIN is read when the button is clicked, not when it is enabled, so the latest text
        // is the one submitted.
        submitButton.setOnClickListener { attemptSubmitVin(vinEditText.text?.toString()) }
    }

    private fun disableSubmit() {
        submitButton.isEnabled = false
        submitButton.setOnClickListener(null)
    }

    private fun onSuccessfulVinDetailsLoad(vinDetails: VinDetails) {
        // RESULT_OK plus the serialized details are exactly what parseActivityResultData checks
        // for and reads back on the caller's side.
        setResult(
            RESULT_OK,
            Intent().addArguments(VinEntryIO.getResultIntentArguments(vinDetails, serializer))
        )
        finish()
    }

    private fun attemptSubmitVin(nullableVin: String?) {
        // Null text and rejected text both lead to the toast; with the Impl validator, "   " is
        // blank and never reaches the view model, while "abc" is passed on.
        val vin = nullableVin?.takeIf { vinValidator.isAcceptableToSendToServer(it) }
        if (vin != null) {
            viewModel.vinEntered(vin)
        } else {
            showEnterVinToast()
        }
    }

    private fun showEnterVinToast() {
        Toast.makeText(this, R.string.please_enter_a_valid_vin, Toast.LENGTH_SHORT).show()
    }

    class InvalidVinSupportTopic(private val enteredVin: String) : SupportTopic {
        override fun getSubject(context: Context) = "VIN: $enteredVin flagged invalid"
    }

    companion object {
        fun getLaunchIntent(context: Context, lastUserEnteredVin: String?): Intent =
            Intent(context, VinEntryActivity::class.java)
                .addArguments(VinEntryIO.getLaunchIntentArgs(lastUserEnteredVin))

        /**
         * Returns null when the user backed out or no intent came back, and throws if an OK result
         * carries no serialized details.
         */
        fun parseResultData(resultData: ResultData, serializer: SerializationService): VinDetails? =
            VinEntryIO.parseActivityResultData(resultData, serializer)
    }
}
