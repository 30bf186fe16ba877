/*
 * Opens the dialer prefilled with a number, or shows an alert when no app can handle it.
 * startPhoneCall builds a tel: intent and checks that it resolves to an activity. It then either
 * starts the intent or falls back to the dialog.
 */
package com.jalrirel.android.utils

import android.content.Context
import android.content.Intent
import android.net.Uri

import com.jalrirel.android.core.R

import androidx.appcompat.app.AlertDialog

class PhoneCallHelper() {

    private fun toPhoneCallIntent(phoneNumber: String): Intent {
        // ACTION_DIAL only opens the dialer with the number filled in; it places no call and needs
        // no call permission.
        return Intent(Intent.ACTION_DIAL, Uri.parse("tel:$phoneNumber"))
    }

    private fun canResolveActivity(intent: Intent, context: Context): Boolean {
        return intent.resolveActivity(context.packageManager) != null
    }

    private fun showUnsupportedDialog(context: Context, phoneNumber: String) {
        val message = context.getString(R.string.phone_call_not_supported_message, phoneNumber)

        // Alert with title, message and an OK button without a listener
        AlertDialog.Builder(context)
            .setTitle(R.string.phone_call_not_supported_title)
            .setMessage(message)
            .setPositiveButton(R.string.ok, null)
            .create()
            .show()
    }

    fun startPhoneCall(context: Context, phoneNumber: String) {
        val intent = toPhoneCallIntent(phoneNumber)

        if (canResolveActivity(intent, context)) {
            context.startActivity(intent)
        } else {
            showUnsupportedDialog(context, phoneNumber)
        }
    }
}
