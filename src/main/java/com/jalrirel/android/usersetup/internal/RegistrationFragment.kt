/*
 * Shows the registration form, sends user input to the shared view model, and renders the view
 * model's registration state. onCreateView gets a binding from the injectables and stores it in
 * uiInterface, and every later view access goes through ruii. onViewCreated connects form
 * submission and the login link to view model calls. onStart subscribes to registrationStateLD,
 * and onRegistrationState dispatches each state: Loading shows a spinner, AwaitingSubmission hides
 * it and may show an error or prefill fields, and Registered passes the user to the host activity.
 */
package com.jalrirel.android.usersetup.internal

import android.app.AlertDialog
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.StringRes
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import com.jalrirel.android.controllers.LoadingDialogFragment
import com.jalrirel.android.extensions.bindDiAware
import com.jalrirel.android.extensions.turnAllTextIntoALink
import com.jalrirel.android.user.UserClient.RegisterResponse.Failure
import com.jalrirel.android.user.UserClient.RegisterResponse.Failure.RegistrationErrorReason
import com.jalrirel.android.usersetup.R
import com.jalrirel.android.usersetup.UserSetupUIInjectables
import com.jalrirel.android.usersetup.UserSetupViewModel
import org.kodein.di.instance

internal class RegistrationFragment : Fragment() {

  companion object

  private val diAware = bindDiAware()
  private val viewModel by diAware.instance<UserSetupViewModel>()
  private val engagement by diAware.instance<UserSetupEngagement>()
  private val injectables by diAware.instance<UserSetupUIInjectables>()
  private val registrationStateObserver =
      Observer<UserSetupViewModel.RegistrationState> { onRegistrationState(it) }

  /**
   * Set in onCreateView and cleared in onDestroy; outside that window it is null.
   */
  private var uiInterface: UserSetupUIInjectables.RegistrationUIInterface? = null
  private val ruii: UserSetupUIInjectables.RegistrationUIInterface
    get() {
      // Fails fast if the view binding is used before onCreateView has run or after onDestroy has
      // cleared it.
      return uiInterface ?: throw IllegalStateException("No binding interface available!!")
    }

  @StringRes
  private fun getMessageRes(reason: Failure.RegistrationErrorReason): Int {
    // The when is an expression over the enum with no else branch, so a new reason without a
    // message mapping fails to compile.
    return when (reason) {
      RegistrationErrorReason.NETWORK_ERROR -> R.string.register_network_error
      RegistrationErrorReason.ACCOUNT_ALREADY_EXISTS -> R.string.email_already_taken
      RegistrationErrorReason.WEAK_OR_INVALID_PASSWORD -> R.string.error_invalid_password
      RegistrationErrorReason.INVALID_EMAIL -> R.string.error_invalid_email
      RegistrationErrorReason.INVALID_SENSOR_CODE -> R.string.invalid_sensor_code
      RegistrationErrorReason.INVALID_PHONE_NUMBER -> R.string.error_invalid_phone
      RegistrationErrorReason.EXPIRED_ACTIVATION_CODE -> R.string.error_expired_activation_code
      RegistrationErrorReason.INVALID_ACTIVATION_CODE -> R.string.error_unprocessable_activation_code
    }
  }


  private fun onAwaitingSubmission(state: UserSetupViewModel.RegistrationState.AwaitingSubmission) {
    // Clears any spinner left from an earlier Loading state before an error dialog is shown; this
    // does nothing if no Loading state was ever seen.
    turnOffLoadingDialog()

    val reason = state.registrationErrorReason

    if (reason != null) {
      // If the fragment has no context, no dialog is shown, so acknowledgedFormSubmitError is not
      // called for this reason.
      context?.let { context ->
        showErrorDialog(reason, context)
      }
    }

    ruii.formView.apply {
      // Each suggestion is applied only when present, so null values leave whatever the user typed
      // untouched.
      state.suggestedEmail?.let { setSuggestedEmail(it) }
      state.suggestedActivationCode?.let { setSuggestedActivationCode(it) }
    }
  }

  private fun onRegistrationState(state: UserSetupViewModel.RegistrationState) {
    when (state) {
      is UserSetupViewModel.RegistrationState.AwaitingSubmission -> onAwaitingSubmission(state)
      UserSetupViewModel.RegistrationState.Loading -> turnOnLoadingDialog()
      is UserSetupViewModel.RegistrationState.Registered -> onSuccessfulRegister(state)
    }
  }

  /**
   * Holds the last loading dialog shown so turnOffLoadingDialog can dismiss it; it stays null
   * until the first Loading state.
   */
  private var loadingDialog: LoadingDialogFragment? = null

  private fun showErrorDialog(reason: Failure.RegistrationErrorReason, context: Context) {
    val messageRes = getMessageRes(reason)

    val dialog = AlertDialog.Builder(context)
        .setTitle(R.string.error_title)
        .setMessage(messageRes)
        .setPositiveButton(R.string.ok, null)
        .setCancelable(true)
        .setOnDismissListener {
          // Runs however the dialog closes (OK, back, or a tap outside, since it is cancelable),
          // so the view model hears of each dismissal.
          viewModel.acknowledgedFormSubmitError()
        }
        .create()

    dialog.show()
  }

  private fun turnOnLoadingDialog() {
    loadingDialog = LoadingDialogFragment.newInstance()
    // Showing it through childFragmentManager ties the dialog to this fragment rather than to the
    // activity.
    loadingDialog?.show(childFragmentManager, "loading_dialog")
  }

  private fun turnOffLoadingDialog() {
    loadingDialog?.dismiss()
  }

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    setHasOptionsMenu(true)
  }

  override fun onCreateView(
      inflater: LayoutInflater,
      container: ViewGroup?,
      savedInstanceState: Bundle?
  ): View? {
    // A new binding is made on each view creation and replaces any earlier one.
    uiInterface = injectables.getRegistrationBinding(inflater)

    return ruii.rootView
  }

  override fun onDestroy() {
    uiInterface = null
    super.onDestroy()
  }

  override fun onResume() {
    super.onResume()
    // Runs on every resume, so coming back to this screen reports it again.
    engagement.sawRegistration()
    getUserSetupActivity()?.showToolbar()
  }

  override fun onStart() {
    super.onStart()

    // LiveData hands the latest state to a new observer when it becomes active. The observer is
    // one instance, which LiveData adds once, so a later start does not show a pending error or
    // loading state again.
    viewModel.registrationStateLD.observe(this, registrationStateObserver)
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    ruii.formView.apply {
      onValidFormSubmitted {
        // The form view calls this only for a valid form; the outcome comes back later as a state
        // on registrationStateLD.
        viewModel.registrationSubmitted(it)
      }
    }

    ruii.loginLink.apply {
      turnAllTextIntoALink {
        viewModel.goToLoginRequested()
      }
    }
  }

  private fun onSuccessfulRegister(state: UserSetupViewModel.RegistrationState.Registered) {
    // If the fragment is not in the user setup activity, the call yields null and the registered
    // user is dropped.
    getUserSetupActivity()?.setRegisteredUserAndExit(state.user)
  }
}
