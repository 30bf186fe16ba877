/*
 * A settings row that opens an activation-code entry dialog when clicked, sends the entered code
 * to the view model, and shows the outcome to the user. Both the click handler and the event
 * subscription are set in onAttachedToWindow. The subscription is passed to disposeOnDetach, so
 * results are only shown while the view is attached. A Subscribed event shows a toast, and each
 * Error event shows an alert dialog.
 */
package com.jalrirel.android.settings.ui.activatepremium

import android.content.Context
import android.util.AttributeSet
import android.widget.Toast
import androidx.annotation.StringRes
import androidx.appcompat.app.AlertDialog
import com.jalrirel.android.framework.controller.Arguments
import com.jalrirel.android.framework.controller.emptyArguments
import com.jalrirel.android.settings.data.utils.UserFieldDialogHelper
import com.jalrirel.android.settings.ui.BaseSettingView
import com.jalrirel.android.settings.ui.activatepremium.ActivatePremiumSettingViewModel.Event
import com.jalrirel.android.usersetup.utils.Validation
import com.jalrirel.two.R
import org.kodein.di.Instance
import org.kodein.type.generic

class ActivatePremiumSettingView(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : BaseSettingView(context, attrs, defStyleAttr) {

    // View model resolved from the dependency provider, created with empty arguments
    private val viewModel: ActivatePremiumSettingViewModel by emptyArguments().let { arguments ->
        dependencyProvider.Instance(
            generic<Arguments>(),
            generic<ActivatePremiumSettingViewModel>(),
            null
        ) { arguments }
    }

    /**
     * A success shows a short toast through the application context, while every Error subtype
     * goes through toMessageRes into a dialog.
     */
    private fun onEvent(event: ActivatePremiumSettingViewModel.Event) {
        when (event) {
            Event.Subscribed ->
                Toast.makeText(
                    context.applicationContext,
                    R.string.premium_sell_congratulations,
                    Toast.LENGTH_SHORT
                ).show()

            is Event.Error ->
                showErrorDialog(toMessageRes(event))
        }
    }

    @StringRes
    private fun toMessageRes(error: Event.Error): Int =
        when (error) {
            Event.Error.InvalidCode -> R.string.invalid_activation_code_message
            Event.Error.NetworkError -> R.string.network_error_message
            Event.Error.AlreadyTaken -> R.string.activation_code_taken_message
        }

    /**
     * The dialog uses the view's own context, unlike the toast. Its OK button has no action beyond
     * closing the dialog, and the back key can also cancel it.
     */
    private fun showErrorDialog(@StringRes message: Int) {
        AlertDialog.Builder(context)
            .setMessage(message)
            .setPositiveButton(R.string.ok, null)
            .setCancelable(true)
            .show()
    }

    override val titleTextRes: Int
        get() = R.string.activate_premium_redeem

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()

        // Each click opens a new edit dialog that checks for a blank field and shows the
        // required-field error. The value given to onChange is passed unchanged to the view model.
        setOnClicked {
            UserFieldDialogHelper.showEditFieldDialog(
                context = context,
                titleId = R.string.activate_premium_redeem,
                emptyErrorId = R.string.error_field_required,
                emptyTextId = null,
                validatePrediction = listOf(Validation.BlankField),
                onChange = { value ->
                    viewModel.onActivationCodeSubmitted(value)
                }
            )
        }

        // Subscribing again on each attach is safe only because the previous subscription is
        // handed to disposeOnDetach. Otherwise, repeated attach cycles would stack handlers, and
        // each event would show twice.
        disposeOnDetach(viewModel.eventStream.subscribe(::onEvent))
    }

    companion object {

        fun getInstance(context: Context): ActivatePremiumSettingView =
            ActivatePremiumSettingView(context)
    }
}
