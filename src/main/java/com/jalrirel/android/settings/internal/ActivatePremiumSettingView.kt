/*
 * A settings row for redeeming an activation code. Tapping it opens a text-entry dialog and
 * forwards non-blank input to the view model. Each time the row is attached, it subscribes to the
 * view model's events. A success event shows a toast, and each error kind maps to its own message
 * in an error dialog. The subscription is disposed on detach, so events arrive only while the view
 * is attached.
 */
package com.jalrirel.android.settings.internal

import android.content.Context
import android.util.AttributeSet
import android.widget.Toast
import androidx.annotation.StringRes
import androidx.appcompat.app.AlertDialog
import com.jalrirel.android.arguments.emptyPrimitiveArgs
import com.jalrirel.android.settings.data.utils.UserFieldDialogHelper
import com.jalrirel.android.settings.ui.BaseSettingView
import com.jalrirel.two.R
import org.kodein.di.android.x.bindViewModel

class ActivatePremiumSettingView(
  context: Context,
  attrs: AttributeSet? = null,
  defStyleAttr: Int = 0
): BaseSettingView(context, attrs, defStyleAttr) {
  @get:StringRes
  override val titleTextRes: Int get() = R.string.activate_premium_redeem
  
  /**
   * Bound with empty arguments, so the view model gets no input from this view beyond submitted
   * codes.
   */
  private val viewModel by bindViewModel<ActivatePremiumSettingViewModel>(emptyPrimitiveArgs())
  
  override fun onAttachedToWindow() {
    super.onAttachedToWindow()
    
    // Installed on every attach, which replaces the handler if the view is attached again.
    setOnClicked {
      UserFieldDialogHelper.showEditFieldDialog(
        context,
        titleRes = R.string.activate_premium_redeem,
        errorMessageRes = R.string.error_field_required,
        defaultValue = null,
        textValidation = { !it.isBlank() },
        onSelected = { viewModel.onActivationCodeSubmitted(it) }
      )
    }
    
    // Re-subscribes on each attach, and disposeOnDetach ends the subscription on the matching
    // detach.
    viewModel.eventStream.subscribe(this::onEvent).disposeOnDetach()
  }
  
  private fun onEvent(event: ActivatePremiumSettingViewModel.Event) {
    when(event) {
      ActivatePremiumSettingViewModel.Event.Subscribed -> {
        // Uses the application context rather than the view's context.
        Toast.makeText(context.applicationContext, R.string.premium_sell_congratulations, Toast.LENGTH_SHORT).show()
      }
      is ActivatePremiumSettingViewModel.Event.Error -> {
        showErrorDialog(event.toMessageRes())
      }
    }
  }
  
  @StringRes
  private fun ActivatePremiumSettingViewModel.Event.Error.toMessageRes(): Int {
    return when(this) {
      ActivatePremiumSettingViewModel.Event.Error.InvalidCode -> R.string.invalid_activation_code_message
      ActivatePremiumSettingViewModel.Event.Error.NetworkError -> R.string.network_error_message
      ActivatePremiumSettingViewModel.Event.Error.AlreadyTaken -> R.string.activation_code_taken_message
    }
  }
  
  /**
   * The OK button has no listener and only dismisses the dialog; the dialog can also be cancelled.
   */
  private fun showErrorDialog(@StringRes message: Int) {
    AlertDialog.Builder(context)
      .setMessage(message)
      .setPositiveButton(R.string.ok, null)
      .setCancelable(true)
      .create()
      .show()
  }
  
  companion object {
    fun getInstance(context: Context) = ActivatePremiumSettingView(context)
  }
}
