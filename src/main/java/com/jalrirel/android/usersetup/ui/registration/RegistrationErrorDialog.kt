/*
 * Turns a registration failure into an error dialog. showFromEvent resolves the error to a string
 * resource through getMessageRes, loads that text from the context's resources, and passes it to
 * showErrorDialog, which builds and shows a titled AlertDialog. The object holds no state, so each
 * call opens a new dialog.
 */
package com.jalrirel.android.usersetup.ui.registration

import android.app.AlertDialog
import android.content.Context
import com.jalrirel.android.user.UserClient.RegisterResponse.RegistrationError
import com.jalrirel.android.user.UserClient.RegisterResponse.RegistrationError.AccountAlreadyExists
import com.jalrirel.android.user.UserClient.RegisterResponse.RegistrationError.ExpiredActivationCode
import com.jalrirel.android.user.UserClient.RegisterResponse.RegistrationError.InvalidEmail
import com.jalrirel.android.user.UserClient.RegisterResponse.RegistrationError.InvalidPhoneNumber
import com.jalrirel.android.user.UserClient.RegisterResponse.RegistrationError.InvalidSensorCode
import com.jalrirel.android.user.UserClient.RegisterResponse.RegistrationError.NetworkError
import com.jalrirel.android.user.UserClient.RegisterResponse.RegistrationError.UnprocessableActivationCode
import com.jalrirel.android.user.UserClient.RegisterResponse.RegistrationError.WeakOrInvalidPassword
import com.jalrirel.two.R

internal object RegistrationErrorDialog {
    fun showFromEvent(context: Context, event: RegistrationError) {
        val message = context.resources.getString(getMessageRes(event))

        showErrorDialog(context, message)
    }

    /**
     * Because it is an expression, this when must cover every RegistrationError case, so a new
     * error type will not compile until it gets a message here. NetworkError is matched by type,
     * so any instance of it gets the same message.
     */
    private fun getMessageRes(e: RegistrationError): Int =
        when (e) {
            is NetworkError -> R.string.register_network_error
            AccountAlreadyExists -> R.string.email_already_taken
            WeakOrInvalidPassword -> R.string.error_invalid_password
            InvalidEmail -> R.string.error_invalid_email
            InvalidSensorCode -> R.string.invalid_sensor_code
            InvalidPhoneNumber -> R.string.error_invalid_phone
            ExpiredActivationCode -> R.string.error_expired_activation_code
            UnprocessableActivationCode -> R.string.error_unprocessable_activation_code
        }

    /**
     * A null OK listener still dismisses the dialog, and being cancelable lets back close it too.
     */
    private fun showErrorDialog(context: Context, message: String) =
        AlertDialog.Builder(context)
            .setTitle(R.string.error_title)
            .setMessage(message)
            .setPositiveButton(R.string.ok, null)
            .setCancelable(true)
            .create()
            .show()
}
